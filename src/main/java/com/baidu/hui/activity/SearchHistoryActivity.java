/*
 * Lets the user type or speak a search keyword, keeps recent keywords in a greenDAO table shown
 * through SearchHistoryAdapter, and hands a submitted keyword to SearchResultActivity. onCreate
 * finds the views before calling initViews, which needs historyList and searchEdit to exist.
 * submitSearch writes the history first and then opens the result screen. When that screen comes
 * back with result 1001, onActivityResult puts its keyword into the search box. Each listener and
 * task object receives this activity and calls back into its package-visible members.
 */
package com.baidu.hui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.hui.R;
import com.baidu.hui.adapter.SearchHistoryAdapter;
import com.baidu.hui.base.BaseActivity;
import com.baidu.hui.green.SearchHistory;
import com.baidu.hui.green.SearchHistoryDao;
import com.baidu.hui.util.AppDatabaseHelper;
import com.baidu.hui.util.StatUtils;
import com.baidu.voicerecognition.android.ui.BaiduASRDigitalDialog;
import com.baidu.voicerecognition.android.ui.DialogRecognitionListener;

import de.greenrobot.dao.query.QueryBuilder;

public class SearchHistoryActivity extends BaseActivity {
    SearchHistoryAdapter historyAdapter;
    SearchHistoryDao searchHistoryDao;
    EditText    searchEdit;
    ListView    historyList;
    View        deleteButton;
    View        speechButton;
    /**
     * Null until the first voice search; each later voice search dismisses the previous dialog
     * before replacing it.
     */
    private BaiduASRDigitalDialog mDialog = null;
    // 语音识别对话框主题
    private int mCurrentTheme = 16777217;

    /**
     * Same object as this, set in onCreate before initViews, which reads it to open the database
     * session.
     */
    private Activity activity;
    private Handler handler = new Handler();

    @Override
    protected boolean shouldEnableSwipeBack() {
        return true;
    }

    /**
     * 保存搜索历史，达到12条时删除最早的一条
     */
    private void saveSearchHistory(EditText editText) {
        // One builder serves both the oldest-row lookup and the duplicate delete below.
        QueryBuilder<SearchHistory> queryBuilder = searchHistoryDao.queryBuilder();

        // Keeps the table at about 12 rows: at 12 or more, the row with the lowest Id is dropped
        // first. For example, 12 stored rows plus a new keyword still leave 12 after the insert.
        if (searchHistoryDao.count() >= 12) {
            SearchHistory earlest = queryBuilder.orderAsc(SearchHistoryDao.Properties.Id).limit(1).unique();
            if (earlest != null) {
                searchHistoryDao.delete(earlest);
            }
        }

        String text = editText.getText().toString();
        // Blank or whitespace-only input is not stored, but the stored text is untrimmed, so " tv"
        // and "tv" are separate entries.
        if (text.trim().length() != 0) {
            // A null Id leaves the key for the database to assign on insert.
            SearchHistory history = new SearchHistory(null, text);
            //历史记录更新到最新
            queryBuilder.where(SearchHistoryDao.Properties.History.eq(text)).buildDelete().executeDeleteWithoutDetachingEntities();
            searchHistoryDao.insert(history);
            // Tells the adapter the data changed so the list redraws.
            historyAdapter.notifyDataSetChanged();
        }
    }

    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses searchEdit's window token, so onCreate must already have found searchEdit.
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }

    final void startVoiceSearch() {
        StatUtils.recordEvent(this, "1907", "searchHistoryActivity_speak_onClick", 1);
        // Only one recognition dialog is kept: any earlier one is dismissed before a new one
        // replaces mDialog.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        Bundle params = new Bundle();
        // 此处须填写在百度开放平台上申请得到的应用API Key
        params.putString("open_api_key", "YOUR_API_KEY");
        // 此处须填写在百度开放平台上申请得到应用Secret Key
        params.putString("open_secret_key", "YOUR_SECRET_KEY");
        params.putInt("BaiduASRDigitalDialog_theme", mCurrentTheme);

        // The dialog is built from the param bundle, and its own params are extended below before
        // show(); recognition results go to recognitionListener.
        mDialog = new BaiduASRDigitalDialog(activity, params);

        // 设置识别服务的语音监听
        mDialog.setDialogRecognitionListener(recognitionListener);

        // 设置识别参数
        mDialog.getParams().putInt("prop", 20000);
        mDialog.getParams().putString("language", "cmn-Hans-CN");
        mDialog.getParams().putBoolean("start_tone_enable", true);
        mDialog.getParams().putBoolean("end_tone_enable", true);
        mDialog.getParams().putBoolean("tips_tone_enable", true);
        mDialog.show();
    }

    private void initViews() {
        // Opens the search history DAO from the shared database session. SearchResultActivity
        // writes through the same DAO, which is why onResume redraws the list.
        searchHistoryDao = AppDatabaseHelper.getSession(activity).getSearchHistoryDao();
        historyAdapter = new SearchHistoryAdapter(this);
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(itemClickListener);
        searchEdit.addTextChangedListener(new SearchHistoryTextWatcher(this));
    }

    /**
     * History is saved while searchEdit still holds the text. This screen stays below the result
     * screen, which hands the last keyword back with result 1001.
     */
    final void submitSearch() {
        // Leaves the history list shown on this screen while the result screen is on top.
        historyList.setVisibility(View.VISIBLE);
        saveSearchHistory(searchEdit);
        // No sourceType extra is added, so SearchResultActivity reads its -1 default and opens in
        // search-box mode with this text preloaded.
        Intent searchResultIntent = new Intent(this, SearchResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("searchTitle", searchEdit.getText().toString());
        searchResultIntent.putExtras(bundle);
        // Request code 1 is not checked on return; onActivityResult acts on the result code alone.
        startActivityForResult(searchResultIntent, 1);
    }

    private View.OnTouchListener historyTouchListener = new SearchHistoryTouchListener(this);

    private View.OnClickListener deleteClickListener = new SearchClearClickListener(this);

    private DialogRecognitionListener recognitionListener = new VoiceResultsListener(this);

    Runnable hideKeyboardTask = new SearchHistorySearchTask(this);

    private View.OnClickListener speechClickListener = new SearchHistoryRefreshClickListener(this);

    private Runnable clearTask = new SearchHistoryBackTask(this);

    private View.OnClickListener cancelClickListener = new SearchHistoryCloseClickListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new SearchHistoryItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_history);

        // Set before initViews so the database session and the voice dialog get a non-null
        // context.
        activity = this;

        speechButton = findViewById(R.id.search_speech);
        speechButton.setOnClickListener(speechClickListener);

        deleteButton = findViewById(R.id.search_delete);
        deleteButton.setOnClickListener(deleteClickListener);

        findViewById(R.id.search_history_cancel).setOnClickListener(cancelClickListener);

        searchEdit = (EditText) findViewById(R.id.search_history_edit);
        searchEdit.setOnKeyListener(new SearchHistoryKeyListener(this));

        historyList = (ListView) findViewById(R.id.list_history);

        initViews();
        historyList.setOnTouchListener(historyTouchListener);
    }

    @Override
    protected void onDestroy() {
        // Removes any queued runs of both tasks from handler so they cannot touch views after the
        // activity is destroyed.
        handler.removeCallbacks(this.hideKeyboardTask);
        handler.removeCallbacks(this.clearTask);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatUtils.onActivityPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatUtils.onActivityResume(this);
        // History may have changed while another screen was on top, so the list is redrawn on
        // every resume.
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 1001 is handled. SearchResultActivity.handleBack sends it with the
        // keyword that was last in its box; any other result leaves this box as it is.
        switch (resultCode) {
            case 1001:
                if (data != null) {
                    searchEdit.setText(data.getStringExtra("searchKeyWord"));
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Focus returns to the search box each time the screen becomes visible.
        searchEdit.requestFocus();
    }
}
