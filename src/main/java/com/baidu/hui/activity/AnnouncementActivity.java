/*
 * Lists announcements in a pull-to-refresh list with paging, swipe-to-delete and an edit mode for
 * deleting several at once. onCreate builds the request clients, then the views, then the list
 * content, and the first page request goes out from initContent. List and delete responses arrive
 * through listResponseListener and deleteResponseListener. Edit mode is switched only through
 * setEditMode, which blocks swipe touches, toggles the adapter's select mode and slides the bottom
 * bar. onDestroy removes pending runnables, cancels requests matched by requestFilter and detaches
 * both response listeners.
 */
package com.baidu.hui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.baidu.hui.App;
import com.baidu.hui.NetworkState;
import com.baidu.hui.R;
import com.baidu.hui.ViewTag;
import com.baidu.hui.adapter.AnnouncementAdapter;
import com.baidu.hui.adapter.SelectionListener;
import com.baidu.hui.base.BaseActivity;
import com.baidu.hui.common.ToastHelper;
import com.baidu.hui.customview.SwipeDismissTouchListener;
import com.baidu.hui.customview.TransLationView;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.green.AnnouncementItem;
import com.baidu.hui.json.messagelist.MessageListRequestPackager;
import com.baidu.hui.json.messagelist.del.MessageDelListRequestpager;
import com.baidu.hui.announcement.AnnouncementDeleteCallback;
import com.baidu.hui.announcement.AnnouncementDeleteTask;
import com.baidu.hui.announcement.AnnouncementListTask;
import com.baidu.hui.announcement.AnnouncementPageCallback;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.Callback;
import com.baidu.hui.util.DeleteListJson;
import com.baidu.hui.util.RefreshLayout;
import com.baidu.hui.util.ServerConfig;
import com.baidu.hui.util.StatUtils;

import java.util.ArrayList;

public class AnnouncementActivity extends BaseActivity {

    RelativeLayout emptyLayout;
    private AnnouncementListTask requestClient;
    private AnnouncementDeleteTask messageRequestClient;
    AnnouncementAdapter adapter;
    TextView editTextView;
    /**
     * The page number of the last page loaded; loadNextPage asks for the page after it.
     */
    int currentPage = 1;
    Callback loadListener = new AnnouncementLoadMoreListener(this);
    Handler handler = new Handler();
    boolean editMode;
    private LinearLayout bottomBar;
    Button selectAllButton;
    View footerView;
    ArrayList<AnnouncementItem> announcementItems;
    private AnimatorSet animatorSet;
    ListView listView;
    /**
     * Both offsets are read from dimension resources in initContent and passed to refreshLayout
     * when edit mode ends a load-more.
     */
    int topOffset;
    int filterOffset;
    RefreshLayout refreshLayout;
    Button deleteButton;
    private App app;
    ToastHelper userManager;
    CacheManager dataManager;
    static final String logTag = AnnouncementActivity.class.getSimpleName();

    /**
     * Every page request goes through requestClient tagged with logTag, so cancelRequests with
     * requestFilter can find it later.
     */
    private void requestPage(int currentPager, int pagerSize, String order, String orderField) {
        String url = "/facade/app/announcement/page";
        MessageListRequestPackager messageRequest = new MessageListRequestPackager(currentPager, pagerSize, order, orderField);
        requestClient.sendTaggedRequest(url, messageRequest, logTag);
    }

    /**
     * Wraps the single id in a one-element array so it shares the request format used for bulk
     * deletes. The ids also go into DeleteListJson for the response handling.
     */
    void deleteMessage(long id) {
        long MsgID[] = {
                id
        };
        String url = "/facade/message/delete";

        MessageDelListRequestpager msgdelete = new MessageDelListRequestpager(MsgID);
        messageRequestClient.sendTaggedRequest(url, msgdelete, new DeleteListJson(logTag, MsgID));
    }

    /**
     * An empty list sends nothing and leaves the adapter's selection as it is. Otherwise the ids
     * are copied into a long array, for example [5, 9] becomes {5, 9}, and the selection is
     * cleared right after the request is sent.
     */
    void deleteSelected(ArrayList<Long> deleteIds) {
        long[] MsgIDs;
        if (deleteIds.size() > 0) {
            MsgIDs = new long[deleteIds.size()];
            for (int i = 0; i < deleteIds.size(); ++i) {
                MsgIDs[i] = deleteIds.get(i);
            }
            deleteMessages(MsgIDs);
            adapter.clearSelection();
        }
    }

    private void deleteMessages(long[] aIDs) {
        String url = "/facade/message/delete";
        MessageDelListRequestpager msgdelete = new MessageDelListRequestpager(aIDs);
        messageRequestClient.sendTaggedRequest(url, msgdelete, new DeleteListJson(logTag, aIDs));
    }

    private void bindViews() {
        ((TransLationView) findViewById(R.id.system_notice_imageview_back)).setOnClickListener(backClickListener);
        editTextView = (TextView) findViewById(R.id.system_notice_textview_edit);
        editTextView.setOnClickListener(editClickListener);
        editTextView.setTextColor(Color.GRAY);
        emptyLayout = (RelativeLayout) findViewById(R.id.system_notice_empty_layout);
        emptyLayout.setVisibility(View.GONE);
        Button emptySwipeButton = (Button) findViewById(R.id.button_system_notice_null);
        emptySwipeButton.setOnClickListener(emptyButtonListener);
        bottomBar = (LinearLayout) findViewById(R.id.system_notice_activity_bottombar);
        selectAllButton = (Button) findViewById(R.id.system_notice_all_select_btn);
        selectAllButton.setOnClickListener(selectAllListener);
        findViewById(R.id.system_notice_cancle_btn).setOnClickListener(cancelListener);
        deleteButton = (Button) findViewById(R.id.system_notice_delete_btn);
        deleteButton.setOnClickListener(deleteListener);
        footerView = new View(this);
        // The footer is a blank 100-pixel-high view that takes the full list width.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 100);
        footerView.setLayoutParams(params);
    }

    private void initClients() {
        requestClient = new AnnouncementListTask(this);
        requestClient.setListener(listResponseListener);

        messageRequestClient = new AnnouncementDeleteTask(this);
        messageRequestClient.setListener(deleteResponseListener);
    }

    private View.OnClickListener selectAllListener = new AnnouncementSelectAllListener(this);

    private View.OnClickListener deleteListener = new AnnouncementDeleteClickListener(this);
    private SwipeDismissTouchListener editController = new SwipeDismissTouchListener(
            new AnnouncementSwipeListener(this)
    );

    Runnable delayedRefreshTask = new AnnouncementBackRunnable(this);

    View.OnClickListener backClickListener = new AnnouncementBackClickListener(this);

    private SelectionListener adapterCallback = new AnnouncementSelectionListener(this);

    private View.OnClickListener editClickListener = new AnnouncementEditToggleListener(this);

    private View.OnClickListener cancelListener = new AnnouncementCancelListener(this);

    private Runnable emptyRetryTask = new AnnouncementFinishTask(this);

    AnnouncementLoadListener emptyStateHandler = new AnnouncementEditListener(this);

    private View.OnClickListener emptyButtonListener = new AnnouncementGoMainClickListener(this);

    /**
     * Pages hold 16 items sorted descending by "cTime".
     */
    final void loadFirstPage() {
        requestPage(1, 16, "desc", "cTime");
    }

    /**
     * This method does not change currentPage. When currentPage is 3, it requests page 4.
     */
    final void loadNextPage() {
        requestPage(currentPage + 1, 16, "desc", "cTime");
    }

    /**
     * Hides the list and refresh layout, shows the empty layout, clears the cached announcements
     * and leaves edit mode. The bottom bar is slid away even if it is already hidden.
     */
    final void showEmptyState() {
        listView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyStateHandler.onLoadStart();
        animateBottomBar(bottomBar, false);
        refreshLayout.setVisibility(View.GONE);
        dataManager.clearAnnouncementItems();
        setEditMode(false);
    }

    public void initContent(Bundle savedInstanceState) {
        listView = (ListView) findViewById(R.id.list_system_notice);
        // The footer is added before setAdapter and removed right after it, so the list starts
        // without it.
        listView.addFooterView(footerView, null, false);
        refreshLayout = (RefreshLayout) findViewById(R.id.swipe_layout);
        refreshLayout.setPullDownAnimationEnable(false);
        topOffset = (int) getResources().getDimension(R.dimen.progress__collection_top_offset);
        filterOffset = (int) getResources().getDimension(R.dimen.progress__filter_top_offset);
        refreshLayout.setColorScheme(R.color.swipe_color_1, R.color.swipe_color_2, R.color.swipe_color_3, R.color.swipe_color_4);
        refreshLayout.setOnLoadListener(getLoadListener());
        // With no network the list is hidden but the first page is still requested. Otherwise the
        // loading view is dismissed and the refresh spinner is shown at the top offset while the
        // request runs.
        int type = ServerConfig.getNetworkType();
        if (type == NetworkState.NO_NETWORK.getValue()) {
            listView.setVisibility(View.GONE);
            loadFirstPage();
        } else {
            dismissLoading();
            loadFirstPage();
            refreshLayout.setProgressViewOffset(false, 0, (int) getResources().getDimension(R.dimen.top_offset));
            refreshLayout.setRefreshing(true);
        }
        refreshLayout.setTag(ViewTag.MESSAGE_ITEM);
        refreshLayout.setOnRefreshListener(new AnnouncementRefreshListener(this));
        adapter = new AnnouncementAdapter(LayoutInflater.from(this), dataManager);
        listView.setAdapter(adapter);
        listView.removeFooterView(footerView);
        listView.setOnItemClickListener(itemClickListener);
        // Swiping a row away deletes it, as on the message screen.
        editController.attach(listView);
        listView.setOnTouchListener(editController);
        listView.setOnScrollListener(editController.createScrollListener());
        adapter.setSelectionListener(adapterCallback);
    }

    /**
     * Any running animation is cut short with zero duration and dropped first, so two slides never
     * fight. When showing a bar that sits at translation 0, it is first pushed down by its
     * measured height so it slides up into view. For example, a 120-pixel bar starts at 120 and
     * reaches 0 in 200 ms. Hiding animates to the measured height.
     */
    public void animateBottomBar(View target, boolean show) {
        if (animatorSet != null) {
            animatorSet.setDuration(0L);
            animatorSet.cancel();
            animatorSet = null;
        }
        if (show && target.getTranslationY() == 0.0F)
            target.setTranslationY(target.getMeasuredHeight());
        ObjectAnimator anim = new ObjectAnimator();
        anim.setTarget(target);
        anim.setPropertyName("translationY");
        anim.setFloatValues(show ? 0f : target.getMeasuredHeight());
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
        }
        animatorSet.addListener(new FooterAnimatorListener(this, show, target));
        animatorSet.play(anim);
        animatorSet.setDuration(200L);
        animatorSet.start();
    }

    /**
     * Entering edit mode ends any load-more, using the two offsets, and disables load-more until
     * edit mode is left.
     */
    public void applyEditMode(boolean show) {
        adapter.setSelectMode(show);
        adapter.notifyDataSetChanged();
        if (show) {
            refreshLayout.onLoadComplete(false, topOffset, filterOffset);
            refreshLayout.setEnableLoadMore(false);
            animateBottomBar(bottomBar, true);
        } else {
            refreshLayout.setEnableLoadMore(true);
            animateBottomBar(bottomBar, false);
        }
    }

    public Callback getLoadListener() {
        return loadListener;
    }

    /**
     * Swipe-to-delete touches are blocked while editing so that row swipes do not compete with
     * selection. The edit button's label is then switched to match the new mode.
     */
    public void setEditMode(boolean edit) {
        editController.setTouchBlocked(edit);
        editMode = edit;
        applyEditMode(edit);
        if (edit) {
            editTextView.setText(getString(R.string.message_edit_complete));
        } else {
            editTextView.setText(getString(R.string.message_edit));
        }
    }

    /**
     * Nothing is reloaded unless the network check passes. The check may show a toast. On success
     * the list listener is set again, because unregisterListeners may have cleared it.
     */
    @Override
    protected void onRetry() {
        StatUtils.recordEvent(this, "1606", "AnnouncementActivity_noNetWork_onClick", 1);
        boolean isNetworkAvailable = ServerConfig.isNetworkAvailableShowingToast();
        if (isNetworkAvailable) {
            dismissLoading();
            listView.setVisibility(View.VISIBLE);
            requestClient.setListener(listResponseListener);
            loadFirstPage();
            refreshLayout.setRefreshing(true);
        }
    }

    /**
     * Requests are cancelled before the listeners are nulled. The casts give the null argument the
     * listener type each client expects.
     */
    public void unregisterListeners() {
        requestClient.cancelRequests(requestFilter);
        messageRequestClient.cancelRequests(requestFilter);
        requestClient.setListener((AnnouncementPageCallback) null);
        messageRequestClient.setListener((AnnouncementDeleteCallback) null);
    }

    private AnnouncementDeleteCallback deleteResponseListener = new AnnouncementDeleteResponseListener(this);

    private AnnouncementPageCallback listResponseListener = new AnnouncementLoadCallback(this);

    @Override
    protected boolean shouldEnableSwipeBack() {
        return true;
    }

    /**
     * Back leaves edit mode first; only a second back closes the screen.
     */
    @Override
    public void onBackPressed() {
        StatUtils.recordEvent(this, "1617", "AnnouncementActivity_back_onBackPressed", 1);
        if (editMode) {
            setEditMode(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The order matters: initContent requests the first page through the clients from initClients,
     * and it uses footerView from bindViews. dataManager must also be set before initContent
     * passes it to the adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement);
        dataManager = CacheManager.getInstance();
        app = (App) this.getApplication();
        userManager = AppUtil.getHandler();
        initClients();
        bindViews();
        initContent(savedInstanceState);
    }

    private RequestQueue.RequestFilter requestFilter = new AnnouncementRequestFilter(this);

    AdapterView.OnItemClickListener itemClickListener = new AnnouncementItemClickListener(this);

    /**
     * Pending runnables are removed before super.onDestroy so none of them runs against a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(emptyRetryTask);
        handler.removeCallbacks(delayedRefreshTask);
        unregisterListeners();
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
    }
}
