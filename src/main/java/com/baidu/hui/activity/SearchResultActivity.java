/*
 * Shows search results in up to three paged tabs (selected, discover, promotion), opened either
 * for a typed keyword or for a fixed source. The sourceType extra picks the mode: -1 shows an
 * editable search box with the shared keyword history, and any other value shows a plain title
 * bar. setupPages then decides which fragments from the shared CollectionManager fill the
 * ViewPager. doSearch stores the keyword and pushes it into all three fragments. handleBack runs
 * on every back press and either restores the last results, returns the keyword to the caller with
 * result 1001, or just closes.
 */
package com.baidu.hui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.hui.R;
import com.baidu.hui.adapter.FragmentListAdapter2;
import com.baidu.hui.adapter.SearchHistoryAdapter;
import com.baidu.hui.common.CollectionManager;
import com.baidu.hui.green.SearchHistory;
import com.baidu.hui.green.SearchHistoryDao;
import com.baidu.hui.util.AppDatabaseHelper;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.StatUtils;
import com.baidu.voicerecognition.android.ui.BaiduASRDigitalDialog;
import com.baidu.voicerecognition.android.ui.DialogRecognitionListener;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends DetailFragmentContainerActivity {
    /**
     * Set in initContent from a dimension resource and left package-visible.
     */
    int indicatorLeftMargin;
    View speechButton;
    View deleteButton;
    /**
     * Stays null when the screen opens with a title bar, since only initSearchEdit creates it;
     * handleBack checks for that.
     */
    ListView    historyList;
    SearchHistoryAdapter historyAdapter;
    SearchHistoryDao searchHistoryDao;
    EditText    searchEdit;
    /**
     * Keyword of the last completed search. handleBack puts it back into the box when the user
     * leaves the history list without searching.
     */
    String      searchTitle;
    View        indicatorView;
    private         View navigationBar;
    private         View selectedTitle;
    private         View discoverTitle;
    private         View promotionTitle;
    private View    cancelButton;
    private BaiduASRDigitalDialog mDialog = null;
    // 语音识别对话框主题
    private int     mCurrentTheme = 16777217;
    ViewPager       viewPager;
    /**
     * Pages in ViewPager order; popDetailFragment walks them to find the visible one. Null until
     * setupPages runs.
     */
    private List<Fragment> fragments;
    // The tab (0 selected, 1 discover, 2 promotion) that each page shows.
    int[]           pageTabs = {0, 1, 2};

    View.OnKeyListener keyListener     = new SearchResultKeyListener(this);
    Handler            handler          = new Handler();

    private View.OnClickListener deleteClickListener = new SearchResultClearClickListener(this);

    /**
     * 标题tab点击事件，用于切换不同碎片
     */
    private View.OnClickListener tabClickListener = new SearchResultTabClickListener(this);

    @Override
    protected int getContainerId() {
        return R.id.search_result_detail_fragment_container;
    }

    public void initContent() {
        // getExtras() must not be null; both SearchHistoryActivity.submitSearch and createIntent
        // add extras. The -1 default is what a submitSearch launch reads, since it adds no
        // sourceType.
        int sourceType = getIntent().getExtras().getInt("sourceType", -1);

        if (-1 == sourceType) {
            initSearchEdit();
        } else {
            initTitleBar();
        }

        indicatorView = findViewById(R.id.search_navigation_bra_indicator);
        navigationBar = findViewById(R.id.search_navigation_bar);
        selectedTitle = findViewById(R.id.search_navigation_selected_title);
        discoverTitle = findViewById(R.id.search_navigation_discover_title);
        promotionTitle = findViewById(R.id.search_navigation_promotion_title);

        selectedTitle.setOnClickListener(tabClickListener);
        discoverTitle.setOnClickListener(tabClickListener);
        promotionTitle.setOnClickListener(tabClickListener);

        indicatorLeftMargin = getResources().getDimensionPixelSize(R.dimen.search_indicator_left_margin);
        setupPages(sourceType);
        // Called after setupPages so the adapter exists; its page count of 1, 2 or 3 sets the
        // indicator width.
        updateIndicatorWidth(viewPager.getAdapter().getCount());
        setSwipeBackEdgeSize(50);
    }

    @Override
    protected boolean shouldEnableSwipeBack() {
        return true;
    }

    /**
     * 根据来源类型取得要显示的碎片，保存到fragments
     * @param sourceType 来源类型
     */
    private void setupPages(int sourceType) {
        viewPager = (ViewPager) findViewById(R.id.search_result_view_pager);
        CollectionManager cm = AppUtil.getCollectionManager();

        fragments = new ArrayList<Fragment>();

        // Sources 2, 5 and 4 get two pages, with the missing tab and one divider hidden so the
        // visible tabs line up with the pages; 0, 1 and 3 get one; any other source gets all three.
        if (0 != sourceType && 1 != sourceType && 3 != sourceType) {
            // pageTabs stays {0, 1, 2}; only its first two entries matter for these two pages.
            if (2 == sourceType) {
                fragments.add(cm.getSelectedFragment());
                fragments.add(cm.getResultDiscoverFragment());
                navigationBar.findViewById(R.id.search_navigation_promotion_title).setVisibility(View.GONE);
                navigationBar.findViewById(R.id.search_navigation_divider_2).setVisibility(View.GONE);
            } else if (5 == sourceType) {
                fragments.add(cm.getResultDiscoverFragment());
                fragments.add(cm.getResultPromotionFragment());
                // pageTabs maps page index to tab index: here page 0 is discover (1) and page 1 is
                // promotion (2), so the right title is highlighted for each page.
                pageTabs = new int[]{1, 2};
                navigationBar.findViewById(R.id.search_navigation_selected_title).setVisibility(View.GONE);
                navigationBar.findViewById(R.id.search_navigation_divider_1).setVisibility(View.GONE);
            } else if (4 == sourceType) {
                fragments.add(cm.getSelectedFragment());
                fragments.add(cm.getResultPromotionFragment());
                // Page 0 is selected (tab 0) and page 1 is promotion (tab 2), skipping the hidden
                // discover tab.
                pageTabs = new int[]{0, 2};
                navigationBar.findViewById(R.id.search_navigation_discover_title).setVisibility(View.GONE);
                navigationBar.findViewById(R.id.search_navigation_divider_2).setVisibility(View.GONE);
            } else { //默认的搜索
                fragments.add(cm.getSelectedFragment());
                fragments.add(cm.getResultDiscoverFragment());
                fragments.add(cm.getResultPromotionFragment());
            }

            final FragmentListAdapter2 pagerAdapter = new FragmentListAdapter2(getSupportFragmentManager(), fragments);

            // Keeping as many offscreen pages as there are fragments means no page is torn down
            // while swiping.
            viewPager.setOffscreenPageLimit(fragments.size());
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(0);
            viewPager.setOnPageChangeListener(new SearchResultPageChangeListener(this));

            // Highlights the first visible tab. For source 5 this is tab 1, discover, because the
            // selected tab is hidden.
            selectTab(pageTabs[0]);
        } else if (0 == sourceType) {
            fragments.add(cm.getSelectedFragment());
            final FragmentListAdapter2 pagerAdapter = new FragmentListAdapter2(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
            navigationBar.setVisibility(View.GONE);  //只有一页，隐藏导航栏
        } else if (1 == sourceType) {
            fragments.add(cm.getResultDiscoverFragment());
            final FragmentListAdapter2 pagerAdapter = new FragmentListAdapter2(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
            navigationBar.setVisibility(View.GONE);
        } else if (3 == sourceType) {
            fragments.add(cm.getResultPromotionFragment());
            final FragmentListAdapter2 pagerAdapter = new FragmentListAdapter2(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
            navigationBar.setVisibility(View.GONE);
        }
    }

    private void updateIndicatorWidth(int totalCount) {
        ViewGroup.LayoutParams params = indicatorView.getLayoutParams();
        // Two pages get the two-tab width. One or three pages both get the three-tab width, and
        // with one page the bar is hidden anyway.
        if (totalCount == 2) {
            params.width = getResources().getDimensionPixelSize(R.dimen.search_indicator_count2_width);
        } else {
            params.width = getResources().getDimensionPixelSize(R.dimen.search_indicator_count3_width);
        }
        indicatorView.setLayoutParams(params);
    }

    /**
     * 选中对应的tab标题
     */
    final void selectTab(int index) {
        // Exactly one title is marked selected for 0, 1 or 2; any other index clears all three.
        selectedTitle.setSelected(index == 0);
        discoverTitle.setSelected(1 == index);
        promotionTitle.setSelected(2 == index);
    }

    /*
    * 非搜索来源：显示标题，隐藏搜索框*/
    private void initTitleBar() {
        // This local shadows the cancelButton field, which stays null in title-bar mode.
        View cancelButton = findViewById(R.id.common_imageview_back_titlebar);
        cancelButton.setOnClickListener(backClickListener);

        // Bundle.getString with a default also returns the default when the stored value is null.
        // createIntent always puts filterName, even when it is null.
        String filterName = getIntent().getExtras().getString("filterName", "搜索结果");
        TextView title = (TextView) findViewById(R.id.search_result_title);
        View editLayout = findViewById(R.id.search_result_edit_layout);

        editLayout.setVisibility(View.GONE);
        title.setText(filterName);
    }

    private TextWatcher textWatcher = new SearchTextWatcher(this);

    private View.OnClickListener editClickListener = new SearchFocusClickListener(this);

    private void initSearchEdit() {
        speechButton = findViewById(R.id.search_speech);
        speechButton.setOnClickListener(speechClickListener);

        cancelButton = findViewById(R.id.search_result_cancel);
        cancelButton.setOnClickListener(searchClickListener);

        deleteButton = findViewById(R.id.search_delete);
        deleteButton.setOnClickListener(deleteClickListener);

        searchEdit = (EditText) findViewById(R.id.search_result_edit);

        //搜索框显示上次搜索关键字
        searchTitle = getIntent().getExtras().getString("searchTitle");

        // A preloaded keyword shows the clear button in place of the voice button.
        if (!TextUtils.isEmpty(searchTitle)) {
            deleteButton.setVisibility(View.VISIBLE);
            speechButton.setVisibility(View.GONE);
            // The text is set before the watchers are attached later in this method, so preloading
            // does not trigger them.
            searchEdit.setText(searchTitle);
        }

        searchEdit.setOnKeyListener(keyListener);
        searchEdit.addTextChangedListener(textWatcher);
        searchEdit.setOnClickListener(editClickListener);
        // Builds the history list only in search-box mode; it needs searchEdit, found above.
        initHistoryList();
    }

    final void startVoiceSearch() {
        // Dismisses the previous dialog so only one is kept. Unlike SearchHistoryActivity, no stat
        // event is recorded here.
        if (mDialog != null) {
            mDialog.dismiss();
        }

        Bundle params = new Bundle();
        // 此处须填写在百度开放平台上申请得到的应用API Key
        params.putString("open_api_key", "YOUR_API_KEY");
        // 此处须填写在百度开放平台上申请得到应用Secret Key
        params.putString("open_secret_key", "YOUR_SECRET_KEY");
        params.putInt("BaiduASRDigitalDialog_theme", mCurrentTheme);
        // Built with this activity as the context; results go to recognitionListener.
        mDialog = new BaiduASRDigitalDialog(this, params);

        mDialog.setDialogRecognitionListener(recognitionListener);

        mDialog.getParams().putInt("prop", 20000);
        mDialog.getParams().putString("language", "cmn-Hans-CN");
        mDialog.getParams().putBoolean("start_tone_enable", true);
        mDialog.getParams().putBoolean("end_tone_enable", true);
        mDialog.getParams().putBoolean("tips_tone_enable", true);
        mDialog.show();
    }

    private DialogRecognitionListener recognitionListener = new SearchVoiceResultListener(this);

    private View.OnClickListener speechClickListener = new SearchBackClickListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new SearchHistoryItemClickListener2(this);

    private void initHistoryList() {
        historyList = (ListView) findViewById(R.id.search_list_history);
        historyList.setOnTouchListener(historyTouchListener);
        searchHistoryDao = AppDatabaseHelper.getSession(this).getSearchHistoryDao();
        historyAdapter = new SearchHistoryAdapter(this);
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(itemClickListener);
        // A second text watcher on the same box, alongside the one added in initSearchEdit; both
        // receive every change.
        searchEdit.addTextChangedListener(new SearchResultTextWatcher(this));
    }

    /**
     * 保存搜索历史，达到12条时删除最早的一条
     */
    private void saveSearchHistory(EditText editText) {
        // Same 12-row cap and move-to-newest logic as SearchHistoryActivity.saveSearchHistory,
        // writing to the same table through the same DAO type.
        QueryBuilder<SearchHistory> queryBuilder = searchHistoryDao.queryBuilder();

        if (searchHistoryDao.count() >= 12) {
            SearchHistory earlest = queryBuilder.orderAsc(SearchHistoryDao.Properties.Id).limit(1).unique();
            if (earlest != null) {
                searchHistoryDao.delete(earlest);
            }
        }

        String text = editText.getText().toString();
        if (text.trim().length() != 0) {
            SearchHistory history = new SearchHistory(null, text);
            //历史记录更新到最新
            queryBuilder.where(SearchHistoryDao.Properties.History.eq(text)).buildDelete().executeDeleteWithoutDetachingEntities();
            searchHistoryDao.insert(history);
            historyAdapter.notifyDataSetChanged();
        }
    }

    final void doSearch() {
        // History is saved first, reading the text straight from the box.
        saveSearchHistory(searchEdit);
        // Recorded as the last completed search so handleBack can restore it.
        searchTitle = searchEdit.getText().toString();
        // Hiding the history list marks that results are on show, which handleBack reads to decide
        // whether to finish.
        historyList.setVisibility(View.GONE);

        // All three fragments get the keyword, whatever pages setupPages chose to show.
        AppUtil.getCollectionManager().getSelectedFragment().setSearchTitle(searchTitle);
        AppUtil.getCollectionManager().getResultDiscoverFragment().applySearchTitle(searchTitle);
        AppUtil.getCollectionManager().getResultPromotionFragment().setSearchTitle(searchTitle);

        hideKeyboard();
    }

    private View.OnTouchListener historyTouchListener = new SearchResultTouchListener(this);

    private View.OnClickListener backClickListener = new SearchResultDelayedClickListener(this);

    private View.OnClickListener searchClickListener = new SearchResultSearchClickListener(this);

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // searchEdit is null in title-bar mode, so the keyboard is hidden only when a search box
        // exists.
        if (searchEdit != null) {
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }

    Runnable clearTask = new SearchResultSearchTask(this);

    /**
     * Builds the intent for a fixed-source result screen. type becomes sourceType, so any value
     * other than -1 opens the screen with a title bar showing title.
     */
    public static Intent createIntent(Context context, int type, String title, int totalCategory, int totalSellerId) {
        Intent searchResultIntent = new Intent(context, SearchResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("sourceType", type);
        bundle.putString("filterName", title);
        bundle.putInt("categoryId", totalCategory);
        bundle.putInt("merchantId", totalSellerId);
        searchResultIntent.putExtras(bundle);
        return searchResultIntent;
    }

    final void handleBack() {
        // The checks below run only when popDetailFragment() returns true; otherwise this back
        // press does nothing more.
        if (popDetailFragment()) {
            hideKeyboard();
            // Title-bar mode has no history list, so back just closes.
            if (historyList != null) {
                // Results are showing: the fragments are refreshed and the current keyword is
                // returned with result 1001. SearchHistoryActivity.onActivityResult then puts it
                // into its own box.
                if (historyList.getVisibility() == View.GONE) {
                    AppUtil.getCollectionManager().getSelectedFragment().refresh();
                    AppUtil.getCollectionManager().getResultDiscoverFragment().noopHook();
                    AppUtil.getCollectionManager().getResultPromotionFragment().onEmptyHook();
                    setResult(1001, new Intent().putExtra("searchKeyWord", searchEdit.getText().toString()));
                    finish();
                } else {
                    // The history list is open: back restores the last searched keyword and hides
                    // the list instead of leaving.
                    searchEdit.setText(searchTitle);
                    historyList.setVisibility(View.GONE);
                }
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean popDetailFragment() {
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                // The visible page gets a page-start stat before the pop.
                if (fragment.getUserVisibleHint()) {
                    StatUtils.onPageStart(fragment.getClass().getSimpleName());
                }
            }
        }
        return super.popDetailFragment();
    }

    @Override
    public void onBackPressed() {
        // Every back press goes through handleBack instead of the default finish.
        handleBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first because initContent looks up its views.
        setContentView(R.layout.activity_search_result);
        initContent();
    }
}
