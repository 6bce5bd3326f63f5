/*
 * Shows discover items in a pull-to-refresh list with an optional showcase header, fetching pages
 * through a DiscoverListRequester and the header through a DiscoverShowCaseRequest, both under one
 * fixed tag. Item ids come from the CacheManager singleton and are handed to DiscoverAdapter2.
 * currentPage starts as the cached id count divided by 16, and requestPage uses it for the next
 * page, while refreshFromTop restarts at page 1 with the cached ids attached. The showcase
 * response is kept as a string in shared preferences and parsed by loadShowCase into the header.
 * Offline with nothing cached, a NetworkErrorView covers the list, and the saved bundle carries
 * the page and ids across recreation.
 */
package com.baidu.hui.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.RequestQueue;
import com.baidu.hui.App;
import com.baidu.hui.NetworkState;
import com.baidu.hui.R;
import com.baidu.hui.ViewTag;
import com.baidu.hui.activity.MainActivity;
import com.baidu.hui.adapter.DiscoverAdapter2;
import com.baidu.hui.customview.DiscoverSelectedView;
import com.baidu.hui.customview.FinishCallback;
import com.baidu.hui.customview.ListViewScrollListener;
import com.baidu.hui.customview.NetworkErrorView;
import com.baidu.hui.customview.NoMoreDataView;
import com.baidu.hui.customview.OnHorizontalSlideListener;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.green.DiscoverItem;
import com.baidu.hui.common.ToastHelper;
import com.baidu.hui.json.discovery.DiscoverListRequestPackager;
import com.baidu.hui.request.DiscoverListCallback;
import com.baidu.hui.request.DiscoverListRequester;
import com.baidu.hui.request.DiscoverShowCaseCallback;
import com.baidu.hui.request.DiscoverShowCaseRequest;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.Callback;
import com.baidu.hui.util.DiscoverItemSerializer;
import com.baidu.hui.util.ListAnimationManager;
import com.baidu.hui.util.LongListUtil;
import com.baidu.hui.util.RefreshLayout;
import com.baidu.hui.util.ServerConfig;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFragment extends ViewPagerPvFragment {

    MainActivity mainActivity;
    private View rootView;
    DiscoverAdapter2 adapter;
    ListView listView;
    View footerSpacer;
    private DiscoverSelectedView headerView;
    RefreshLayout refreshLayout;
    ImageView goTopImage;
    NoMoreDataView loadMoreFooter;
    CacheManager userDataStore;
    private ToastHelper toastHelper;
    /**
     * refreshStart and refreshEnd are the spinner's start and end offsets, set in onCreateView to
     * 0 and the progress_top_offset dimension.
     */
    int scrollOffset, refreshStart, refreshEnd;
    private NetworkErrorView networkErrorView;
    private View noResultView;
    private DiscoverListRequester discoverSender;
    private DiscoverShowCaseRequest showcaseSender;
    /**
     * A fixed tag shared by both senders and by every instance of this fragment.
     */
    private final String requestTag = "MainDiscoverFragment";

    DiscoverShowCaseCallback showcaseCallback = new DiscoverFragmentDataListener(this);

    OnHorizontalSlideListener slideHandler = new DiscoverHorizontalSlideListener(this);

    /**
     * -1 until setupListView computes it from the cached ids; for example, 40 cached ids give 40 /
     * 16 = 2.
     */
    int currentPage = -1;
    /**
     * A no-argument Handler binds to the looper of the thread that creates the fragment.
     */
    Handler handler = new Handler();
    /**
     * onDestroyView removes all four tasks from handler.
     */
    Runnable hideTopTask = new DiscoverAdapterUpdater(this);
    Runnable showTopTask = new DiscoverHideLoadingTask(this);
    Runnable refreshTask = new DiscoverShowLoadingTask(this);
    Runnable scrollTask = new DiscoverLoadFailTask(this);
    /**
     * The same filter is passed to cancelRequests on both senders.
     */
    private RequestQueue.RequestFilter discoverFilter = new DiscoverRequestFilter(this);
    private View.OnClickListener goTopClickListener = new DiscoverScrollTopClickListener(this);
    private Callback loadListener = new DiscoverPullRefreshListener(this);
    View.OnClickListener seeAllClickListener = new DiscoverNoResultClickListener(this);
    DiscoverListCallback discoverCallback = new DiscoverPageLoadListener(this);
    private FinishCallback refreshListener = new DiscoverRefreshListener(this);

    /**
     * Both senders use the application instance and get their listeners at once, before
     * setupListView can send a request.
     */
    private void initSenders() {
        discoverSender = new DiscoverListRequester(App.getInstance());
        discoverSender.setListener(discoverCallback);

        showcaseSender = new DiscoverShowCaseRequest(App.getInstance());
        showcaseSender.setListener(showcaseCallback);
    }

    /**
     * Requests one page of discover items.
     *
     * @param pageNum    - page number to request
     * @param locationId - first filter ids, or null
     * @param categoryId - second filter ids, or null
     * @param collectIds - ids sent along with a first-page request
     */
    private void requestDiscoverList(int pageNum, long[] locationId, long[] categoryId, long[] collectIds) {
        // Each request asks for 16 items, passes the two filter arrays and the ids, and ends with
        // the string "updateTime".
        DiscoverListRequestPackager packager = new DiscoverListRequestPackager("", locationId, categoryId, true,
                collectIds, pageNum, 16, null, "updateTime");
        discoverSender.sendTaggedRequest("/facade/hui/app/dscv/list", packager, requestTag);
    }

    /**
     * Stores the raw response string under "discoverShowCase"; commit writes it synchronously on
     * the calling thread.
     */
    void saveShowCase(String shoCaseResponse) {
        SharedPreferences pref = getHostContext().getSharedPreferences("BaiduHuiProperties",
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("discoverShowCase", shoCaseResponse);
        editor.commit();
    }

    /**
     * Shows or hides the showcase header above the list
     *
     * @param blnShow   should the header be shown
     * @param selectEDs items shown in the header
     */
    void updateHeader(boolean blnShow, DiscoverItem[] selectEDs) {
        // Unlike the other preference reads here, this uses getActivity(), so the fragment must be
        // attached when it is called.
        SharedPreferences pref = getActivity().getSharedPreferences("BaiduHuiProperties",
                Activity.MODE_PRIVATE);
        String newsFlashSwitch = pref.getString("discover_newsflash_recommend", "");

        // An empty or "0" switch removes the header whatever blnShow says.
        if (TextUtils.isEmpty(newsFlashSwitch) || newsFlashSwitch.equals("0")) {// 关闭开关
            if (listView != null && headerView != null) {
                listView.removeHeaderView(headerView);
            }
        } else {// open the banner
            if (listView != null && headerView != null) {
                if (blnShow) {
                    // The header is removed before it is added again, so repeated calls never
                    // stack it twice.
                    listView.removeHeaderView(headerView);
                    listView.addHeaderView(headerView);
                    headerView.setItems(selectEDs);
                } else {
                    listView.removeHeaderView(headerView);
                }
            }
        }
    }

    private void requestShowcase() {
        // The showcase request carries no body.
        showcaseSender.sendTaggedRequest("/facade/hui/app/dscv/showcase", null, requestTag);
    }

    /**
     * Clears the error view, shows the list scrolled to the top, and requests page 1 and the
     * showcase together.
     */
    final void refreshFromTop() {
        dismissLoading();
        refreshLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        listView.setSelection(0);
        requestPage(false);
        requestShowcase();
    }

    final void loadNextPage() {
        requestPage(true);
    }

    /**
     * Adds the end-of-list footer once the list has more than five items
     */
    final void addLoadMoreFooter() {
        // With 5 or fewer items no footer is added; with 6 a new NoMoreDataView is appended as a
        // non-selectable footer.
        if (adapter.getCount() > 5) {
            loadMoreFooter = new NoMoreDataView(getActivity());
            listView.addFooterView(loadMoreFooter, null, false);
        }
    }

    final void onLoadFinished() {
        // With no cached ids, the error view replaces the list. Otherwise the last update time is
        // refreshed only while currentPage is below 2, which covers -1, 0 and 1. Both spinners
        // stop on every path.
        if (userDataStore.getDiscoverItemIdsAll().size() == 0) {
            showLoading(R.id.main_option_layout);
            listView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            if (currentPage < 2 && mainActivity != null) {
                mainActivity.updateLastUpdateTime(false);
            }

            dismissLoading();
            listView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
        }

        if (getActivity() != null) {
            toastHelper.showToast(getResources().getString(R.string.toast_server_error));
        }

        refreshLayout.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    private String readShowCase() {
        SharedPreferences pref = getHostContext().getSharedPreferences("BaiduHuiProperties",
                Activity.MODE_PRIVATE);
        // Returns an empty string when nothing has been saved, which loadShowCase treats as having
        // no header.
        return pref.getString("discoverShowCase", "");
    }

    final void loadShowCase() {
        String showCaseText = readShowCase();

        if (!TextUtils.isEmpty(showCaseText)) {
            //parse data
            DiscoverItem[] selectEDs = DiscoverItemSerializer.deserialize(showCaseText, DiscoverItem[].class);

            if (headerView != null) {
                if (3 < selectEDs.length) {
                    updateHeader(true, selectEDs);
                } else {
                    updateHeader(false, null);
                }
            }
        } else {
            updateHeader(false, null);
        }
    }

    private void setupListView(View root, Bundle savedInstance) {
        listView = (ListView) root.findViewById(R.id.filter_discovery_listview);
        refreshLayout = (RefreshLayout) root.findViewById(R.id.filter_discovery_swipe_layout);
        // The spinner range is set before the first possible setRefreshing call below.
        refreshLayout.setCustomStartAndEnd(false, refreshStart, refreshEnd);
        refreshLayout.setVisibility(View.VISIBLE);
        Toolbar toolbar = (Toolbar) mainActivity.findViewById(R.id.action_bar);
        // Scrolling the list is tied to the toolbar through its height and the main_toolbar_height
        // dimension.
        ListAnimationManager.initListAnimator(mainActivity, listView, toolbar, null, toolbar.getLayoutParams().height,
                getResources().getDimensionPixelOffset(R.dimen.main_toolbar_height));

        footerSpacer = new View(getHostContext());
        footerSpacer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources()
                .getDimensionPixelSize(R.dimen.filter_discovery_divider_height)));
        // The spacer is added before setAdapter below, which makes the list wrap the adapter so
        // the header and NoMoreDataView can be added later.
        listView.addFooterView(footerSpacer);

        headerView = new DiscoverSelectedView(getHostContext());
        // The header is created here but only attached to the list by updateHeader.
        headerView.setOnHorizontalSlideListener(slideHandler);

        ArrayList<Long> itemIds = userDataStore.getDiscoverItemIds();
        // Integer division counts full pages only: 20 ids give 1, and 15 give 0.
        currentPage = itemIds.size() / 16;
        adapter = new DiscoverAdapter2(this);
        adapter.setIds(itemIds);
        refreshLayout.setAutoHideListener(mainActivity.getBackListener());
        refreshLayout.setOnLoadListener(getLoadListener());
        refreshLayout.setGoTopImageVisibilityListener(new DiscoverIndexListener(this));
        refreshLayout.setColorScheme(R.color.swipe_color_1,
                R.color.swipe_color_2,
                R.color.swipe_color_3,
                R.color.swipe_color_4);

        int networkState = ServerConfig.getNetworkType();

        // Offline with nothing cached shows the error view. Otherwise a fresh start triggers a
        // full reload with the spinner, and a restore is handled in onViewStateRestored.
        if (NetworkState.NO_NETWORK.getValue() == networkState && itemIds.size() == 0) {
            showLoading(R.id.main_option_layout);
            refreshLayout.setVisibility(View.GONE);
        } else {
            dismissLoading();
            if (savedInstance == null) {
                refreshLayout.setCustomStartAndEnd(false, refreshStart, refreshEnd);
                refreshLayout.setRefreshing(true);
                refreshFromTop();
            }
        }
        refreshLayout.setTag(ViewTag.MAIN_DICOVER_FRAGMENT);
        refreshLayout.setOnRefreshListener(refreshListener);

        // Set only once, so a list that already has an adapter keeps it.
        if (listView.getAdapter() == null) {
            listView.setAdapter(adapter);
        }
        // The same back listener serves both the refresh layout's auto-hide and this touch
        // listener.
        listView.setOnTouchListener(new ListViewScrollListener(listView, mainActivity.getBackListener()));
    }

    private void requestPage(boolean single) {
        // Offline, both spinners stop and nothing is sent. Callers such as refreshOnShow and
        // refreshIfReady rely on this instead of checking the network themselves.
        if (!ServerConfig.isNetworkAvailable()) {
            refreshLayout.setLoading(false);
            refreshLayout.setRefreshing(false);
            return;
        }

        // Matching requests still pending on both senders are cancelled before a new page is
        // requested.
        registerDiscoverFilter();
        registerShowcaseFilter();
        long[] favorIds = new long[0];
        int pageToLoad;

        // A single next page sends an empty id array. A full reload sends every cached id, unboxed
        // in order, with page 1.
        if (single) {
            pageToLoad = currentPage + 1;
        } else {
            ArrayList<Long> favoriteList = userDataStore.getDiscoverItemIdsCached();
            favorIds = new long[favoriteList.size()];

            for (int i = 0; i < favoriteList.size(); i++) {
                favorIds[i] = favoriteList.get(i).longValue();
            }

            pageToLoad = 1;
        }

        long promoCategoryId = mainActivity.getPromotionCategoryId();
        long filterSortSelectId = mainActivity.getSortFilterId();
        long[] promotionIds = new long[]{promoCategoryId};
        long[] categoryIds = new long[]{filterSortSelectId};

        // A 0 id means no filter for that slot. Example: promotion 7 and sort 0 calls
        // requestDiscoverList(page, {7}, null, favorIds).
        if (0L == promoCategoryId && 0L == filterSortSelectId) {
            requestDiscoverList(pageToLoad, null, null, favorIds);
        } else if (0L == filterSortSelectId) {
            requestDiscoverList(pageToLoad, promotionIds, null, favorIds);
        } else if (0L == promoCategoryId) {
            requestDiscoverList(pageToLoad, null, categoryIds, favorIds);
        } else {
            requestDiscoverList(pageToLoad, promotionIds, categoryIds, favorIds);
        }
    }

    void toggleNoResultView(boolean blnShow) {
        // Showing happens only when online. A show request made offline falls to the hide branch
        // and fades the view out if it is visible.
        if (blnShow && ServerConfig.getNetworkType() != NetworkState.NO_NETWORK.getValue()) {
            fadeView(noResultView, 0f, 1f);
        } else if (noResultView.getVisibility() != View.GONE) {
            fadeView(noResultView, 1f, 0f);
        }
    }

    @Override
    protected void onRetry() {
        if (ServerConfig.isNetworkAvailable()) {
            refreshLayout.setProgressViewOffset(false, refreshStart, refreshEnd);
            refreshLayout.setRefreshing(true);
            refreshFromTop();
        }
    }

    @Override
    public void dismissLoading() {
        // Returns when the view is gone or no error view was ever created; otherwise it resets the
        // translation and detaches the error view from the container.
        if (null == rootView || null == networkErrorView) {
            return;
        }
        RelativeLayout errorLayout = (RelativeLayout) rootView.findViewById(R.id.main_discover_list_view_container);
        networkErrorView.setTranslationY(0f);
        errorLayout.removeView(networkErrorView);
    }

    public void registerDiscoverFilter() {
        discoverSender.cancelRequests(discoverFilter);
    }

    public void registerShowcaseFilter() {
        showcaseSender.cancelRequests(discoverFilter);
    }

    public Callback getLoadListener() {
        return loadListener;
    }

    /**
     * Intentionally empty.
     */
    public void onVisibleHook() {
    }

    public void refreshIfReady() {
        // Does nothing until setupListView has assigned refreshLayout.
        if (refreshLayout != null) {
            refreshLayout.setProgressViewOffset(false, refreshStart, refreshEnd);
            refreshLayout.setRefreshing(true);
            refreshFromTop();
        }
    }

    public void loadShowCaseItems() {
        loadShowCase();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main_discovery_layout, container, false);
        mainActivity = (MainActivity) getActivity();
        userDataStore = CacheManager.getInstance();
        toastHelper = AppUtil.getHandler();
        goTopImage = (ImageView) rootView.findViewById(R.id.go_top_image);
        goTopImage.setOnClickListener(goTopClickListener);
        noResultView = rootView.findViewById(R.id.main_filter_no_result_layout);
        noResultView.setOnClickListener(null);
        noResultView.findViewById(R.id.main_see_all_items_button).setOnClickListener(seeAllClickListener);
        AppUtil.getCollectionManager().register(this);
        refreshStart = 0;
        refreshEnd = (int) getResources().getDimension(R.dimen.progress_top_offset);
        initSenders();

        setupListView(rootView, savedInstanceState);
        return rootView;
    }

    public void fadeView(final View view, float from, float to) {
        // A null view is ignored. The 500 ms fade's listener receives the target alpha so it can
        // settle the view when the animation ends.
        if (view == null) {
            return;
        }

        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(500);
        animation.setAnimationListener(new FadeAnimationListener(this, view, to));
        view.startAnimation(animation);
    }

    public void refreshOnShow(View viewRefresh, boolean blnRefresh) {
        // Runs the same reload as onRetry, leaving the offline check to requestPage.
        if (blnRefresh) {
            refreshLayout.setProgressViewOffset(false, refreshStart, refreshEnd);
            refreshLayout.setRefreshing(true);
            refreshFromTop();
        }
    }

    @Override
    public void showLoading(int layoutId) {
        if (null == getActivity() || null == rootView) {
            return;
        }

        // Any previous error view is removed first, so at most one is in the container. It is
        // shifted down by the measured height of the view given by layoutId, and the no-result
        // view is hidden.
        dismissLoading();
        RelativeLayout loadingLayout = (RelativeLayout) rootView.findViewById(R.id.main_discover_list_view_container);
        networkErrorView = new NetworkErrorView(getActivity());
        networkErrorView.setBackgroundResource(R.color.white);
        networkErrorView.setTranslationY(getActivity().findViewById(layoutId).getMeasuredHeight());
        loadingLayout.addView(networkErrorView);
        toggleNoResultView(false);

        networkErrorView.setRetryListener(new DiscoverResetListener(this));
    }

    public void refreshOnFocus(View viewTop, boolean hasFocus) {
        // Reloads only when focus is gained.
        if (hasFocus) {
            refreshLayout.setProgressViewOffset(false, refreshStart, refreshEnd);
            refreshLayout.setRefreshing(true);
            refreshFromTop();
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // currentPage defaults to 0. A restored page of 1 calls updateDiscoverItemIds with
            // true, and any other value calls it with false; the adapter then takes all cached
            // ids, and the list is redrawn without sending a request.
            refreshLayout.setCustomStartAndEnd(false, refreshStart, refreshEnd);
            listView.setVisibility(View.VISIBLE);
            currentPage = savedInstanceState.getInt("pageNum", 0);
            long[] ids = savedInstanceState.getLongArray("ids");
            refreshLayout.setEnableLoadMore(true);
            List<Long> idsList = LongListUtil.toLongList(ids);

            if (1 == currentPage) {
                userDataStore.updateDiscoverItemIds(idsList, true);
            } else {
                userDataStore.updateDiscoverItemIds(idsList, false);
            }

            adapter.setIds(userDataStore.getDiscoverItemIdsAll());
            footerSpacer.setBackgroundColor(getResources().getColor(R.color.main_filter_bar));
            adapter.notifyDataSetChanged();
        }
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the adapter's ids along with the page, so onViewStateRestored can rebuild the list
        // without a request.
        outState.putInt("pageNum", currentPage);
        List<Long> itemIds = adapter.getIds();
        long[] primitive = LongListUtil.toPrimitiveArray(itemIds);
        outState.putLongArray("ids", primitive);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(hideTopTask);
        handler.removeCallbacks(showTopTask);
        handler.removeCallbacks(refreshTask);
        handler.removeCallbacks(scrollTask);
        super.onDestroyView();
    }
}
