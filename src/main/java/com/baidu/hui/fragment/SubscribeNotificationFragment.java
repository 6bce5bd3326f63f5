/*
 * Shows the notification items for the user's subscriptions in a paged, pull-to-refresh list.
 * onCreateView takes the SubscribeActivity, the DataManager singleton and the activity's
 * notification callback, creates the requester and builds the views. Building the views sends a
 * first-page request. Every request goes to the item-list server path tagged with requestTag, and
 * its result returns through listCallback. onDestroyView clears the activity and callbacks, so
 * methods that use them must not run after it.
 */
package com.baidu.hui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.RequestQueue;
import com.baidu.hui.NetworkState;
import com.baidu.hui.ViewTag;
import com.baidu.hui.R;
import com.baidu.hui.adapter.SubscribeNotificationAdapter;
import com.baidu.hui.activity.SubscribeActivity;
import com.baidu.hui.common.ToastHelper;
import com.baidu.hui.base.BaseFragment;
import com.baidu.hui.request.NotificationListCallback;
import com.baidu.hui.request.NotificationRequester;
import com.baidu.hui.data.DataManager;
import com.baidu.hui.json.subscribe.SubscribeItemListRequestPackager;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.DisplayUtil;
import com.baidu.hui.util.Callback;
import com.baidu.hui.util.ServerConfig;
import com.baidu.hui.util.RefreshLayout;

import java.util.UUID;

public class SubscribeNotificationFragment extends BaseFragment {
    private static final String TAG = SubscribeNotificationFragment.class.getSimpleName();

    ListView listView;
    private View footerView;
    SubscribeActivity activity;
    RefreshLayout refreshLayout;
    SubscribeNotificationAdapter adapter;
    RelativeLayout emptyLayout;
    String requestTag;
    DataManager dataManager;
    /**
     * pageNum is saved and restored with the instance state, and resetAndLoad() sets it to 0.
     * loadNextPage() asks for the page after it.
     */
    int pageNum;
    NotificationCallback pageCallback;
    ToastHelper statsTracker;
    int collectionTopOffset, filterTopOffset;
    private NotificationRequester listRequester;
    private Button emptyButton;

    // <editor-fold desc="Listener">
    /**
     * 拉取数据完成回调
     */
    private NotificationListCallback listCallback = new NotificationListCallbackImpl(this);

    /**
     * 空页面按钮点击
     */
    private View.OnClickListener emptyClickListener = new NotificationEmptyClickListener(this);

    /**
     * 请求过滤
     */
    private RequestQueue.RequestFilter requestFilter = new NotificationRequestFilter(this);

    /**
     * item点击
     */
    private AdapterView.OnItemClickListener itemClickListener = new NotificationItemClickListener(this);

    Callback loadListener = new NotificationLoadListener(this);
    // </editor-fold>

    // <editor-fold desc="负责各类view的展现或隐藏">
    final void showEmptyState() {
        listView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        // Needs pageCallback and activity, and both are set to null in onDestroyView().
        pageCallback.onEditTextDisabled();
        activity.updateEditState();
    }
    // </editor-fold>

    // <editor-fold desc="向服务器异步发送请求">
    private void initRequester() {
        listRequester = new NotificationRequester();
        // This callback stays attached until unbindCallbacks() sets it to null.
        listRequester.setCallback(listCallback);
    }

    /**
     * 请求首页
     */
    final void loadFirstPage() {
        requestPage(1);
    }

    /**
     * 请求下一页
     */
    final void loadNextPage() {
        // pageNum is not advanced here. For example, with pageNum 1 each call requests page 2.
        requestPage(pageNum + 1);
    }
    // </editor-fold>

    private void initViews(View rootView, Bundle savedInstanceState) {
        // 空页面按钮
        emptyButton = (Button) rootView.findViewById(R.id.subscribe_notification_empty_button);
        emptyButton.setOnClickListener(emptyClickListener);

        // 脚布局
        footerView = new View(activity);
        // A blank 50 dp row used as the list footer.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams
                .MATCH_PARENT, DisplayUtil.dpToPx(50.0F));

        footerView.setLayoutParams(params);
        // The footer must exist before setupList() adds it. emptyLayout is still null while
        // setupList() runs.
        setupList(rootView, savedInstanceState);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.subscribe_notification_empty_layout);
    }

    private void requestPage(int page) {
        listRequester.sendTaggedRequest("/facade/hui/app/subscribe/item/list", new SubscribeItemListRequestPackager(
                page, 16), requestTag);
    }

    private void setupList(View rootView, Bundle savedInstanceState) {
        listView = (ListView) rootView.findViewById(R.id.subscribe_notification_list);
        // The footer is added before setAdapter() and removed after it, so the list wraps its
        // adapter and can take a footer again later.
        listView.addFooterView(footerView, null, false);

        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.subscribe_swipe_layout);
        // Pull-down animation is on here, unlike the manage list.
        refreshLayout.setPullDownAnimationEnable(true);
        collectionTopOffset = (int) getResources().getDimension(R.dimen.progress__collection_top_offset);
        filterTopOffset = (int) getResources().getDimension(R.dimen.progress__filter_top_offset);
        refreshLayout.setColorScheme(R.color.swipe_color_1, R.color.swipe_color_2,
                R.color.swipe_color_3, R.color.swipe_color_4);
        refreshLayout.setOnLoadListener(getLoadListener());

        dataManager.loadNotificationList();
        // When the device is offline and nothing is cached, a request is still sent, but the list
        // and refresh layout stay hidden until onRetry() finds a network.
        if (ServerConfig.getNetworkType() == NetworkState.NO_NETWORK.getValue()
                && dataManager.getNotificationList().size() == 0) {
            loadFirstPage();
            listView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            dismissLoading();
            // Only a fresh creation loads here. A restored state reloads in onViewStateRestored().
            if (savedInstanceState == null) {
                loadFirstPage();
                // The spinner is placed at the top_offset dimension before being shown for the
                // first load.
                refreshLayout.setProgressViewOffset(false, 0, (int) getResources().getDimension(R.dimen.top_offset));
                refreshLayout.setRefreshing(true);
            }
        }
        refreshLayout.setTag(ViewTag.SUBSCRIBE_NOTIFICATION);
        adapter = new SubscribeNotificationAdapter(activity, dataManager);
        adapter.setData(dataManager.getNotificationList());
        listView.setAdapter(adapter);
        listView.removeFooterView(footerView);
        refreshLayout.setOnRefreshListener(new NotificationRefreshListener(this));
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void onRetry() {
        // Without a network, a retry does nothing.
        if (ServerConfig.isNetworkAvailable()) {
            dismissLoading();
            listView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
            loadFirstPage();
            refreshLayout.setRefreshing(true);
        }
    }

    public void resetAndLoad() {
        // Sends the same request as loadFirstPage() but also sets pageNum back to 0.
        pageNum = 0;
        listRequester.sendTaggedRequest("/facade/hui/app/subscribe/item/list", new SubscribeItemListRequestPackager(
                1, 16), requestTag);
    }

    public Callback getLoadListener() {
        return loadListener;
    }

    public void unbindCallbacks() {
        listRequester.setCallback((NotificationListCallback) null);
        pageCallback = null;
    }

    public void bindCallbacks() {
        // This method does not reattach callbacks. It cancels pending requests that requestFilter
        // accepts.
        listRequester.cancelRequests(requestFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only works inside SubscribeActivity, because of the cast.
        activity = (SubscribeActivity) getActivity();
        dataManager = DataManager.getInstance();
        statsTracker = AppUtil.getHandler();

        View rootView = inflater.inflate(R.layout.fragment_subscribe_notification, container,
                false);
        // pageCallback, dataManager and the requester must be set before initViews(), because
        // setupList() sends the first request.
        pageCallback = activity.getNotificationCallback();
        initRequester();
        initViews(rootView, savedInstanceState);

        // Creates a new random tag each time the view is created, for example
        // "SubscribeNotificationFragment" followed by a UUID.
        requestTag = TAG + UUID.randomUUID().toString();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // pageNum comes back from the saved Bundle, 0 if missing, but the reload still starts
            // from page 1.
            pageNum = savedInstanceState.getInt("pageNum", 0);
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setRefreshing(true);
            loadFirstPage();
        }
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the same "pageNum" key that onViewStateRestored() reads.
        outState.putInt("pageNum", pageNum);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // activity is cleared first and then the requester callback and pageCallback, so
        // showEmptyState() cannot be used from here on.
        activity = null;
        unbindCallbacks();
        super.onDestroyView();
    }
}
