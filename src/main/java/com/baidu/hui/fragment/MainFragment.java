/*
 * Runs the home deal list. onCreateView() builds the requesters, asks for the hot-topic page, sets
 * up the list, pull-to-refresh layout and header banner, and starts a first-page load unless saved
 * state is being restored. List pages are fetched 16 at a time from "/facade/hui/selected/list",
 * filtered by the category or merchant chosen in MainActivity. Responses go to listener objects
 * built around this fragment. Like, dislike and favor taps update the SNS counts held in
 * CacheManager and the current CheapItemLayout. The page number and item ids survive recreation
 * through the saved-state Bundle, and banner auto-paging follows onResume() and onPause().
 */
package com.baidu.hui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.RequestQueue;
import com.baidu.hui.FavorStatus;
import com.baidu.hui.LikeStatus;
import com.baidu.hui.CollectAction;
import com.baidu.hui.NetworkState;
import com.baidu.hui.R;
import com.baidu.hui.TargetType;
import com.baidu.hui.ViewTag;
import com.baidu.hui.activity.DetailFragmentContainerActivity;
import com.baidu.hui.activity.LoginActivity;
import com.baidu.hui.activity.MainActivity;
import com.baidu.hui.adapter.CheapListAdapter;
import com.baidu.hui.common.ToastHelper;
import com.baidu.hui.customview.CheapItemLayout;
import com.baidu.hui.customview.FinishCallback;
import com.baidu.hui.customview.HomeHeader;
import com.baidu.hui.customview.NetworkErrorView;
import com.baidu.hui.customview.NoMoreDataView;
import com.baidu.hui.customview.SwipeMenuCallback;
import com.baidu.hui.customview.SwipeMenuTouchListener;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.data.UserInfoListener;
import com.baidu.hui.data.UserSession;
import com.baidu.hui.green.HuiItem;
import com.baidu.hui.green.SNSCount;
import com.baidu.hui.json.cms.HottopicRequestPackager;
import com.baidu.hui.json.collect.CollectionOperateRequestPackager;
import com.baidu.hui.json.searchlist.SearchListRequestPackager;
import com.baidu.hui.request.CmsCallback;
import com.baidu.hui.request.CmsRequester;
import com.baidu.hui.request.CollectionOperateCallback;
import com.baidu.hui.request.CollectionOperateRequester;
import com.baidu.hui.request.LikeRequest;
import com.baidu.hui.request.SimpleSearchListListener;
import com.baidu.hui.request.SimpleSearchListRequest;
import com.baidu.hui.request.SnsCountListener;
import com.baidu.hui.request.SnsCountRequest;
import com.baidu.hui.util.AccountSdk;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.Callback;
import com.baidu.hui.util.LikeRequestInfo;
import com.baidu.hui.util.LongListUtil;
import com.baidu.hui.util.ListAnimationManager;
import com.baidu.hui.util.RefreshLayout;
import com.baidu.hui.util.ServerConfig;
import com.baidu.hui.util.StatUtils;
import com.baidu.sapi2.callback.GetUserInfoCallback;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.h;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页
 *
 */

public class MainFragment extends ViewPagerPvFragment {
    /**
     * 当前类的Name，用作请求标记
     */
    public static final String TAG = MainFragment.class.getSimpleName();

    /** 是否已经打开了商品详情页面或表达详情页面 */
    public static boolean detailOpened = false;
    /**
     * All four requesters are created in initRequesters() during onCreateView(), so they are null
     * before the view exists.
     */
    private CmsRequester cmsRequester;
    private SimpleSearchListRequest searchRequester;
    private SnsCountRequest viewRequester;
    private CollectionOperateRequester storeOperator;
    private HomeHeader homeHeader;
    boolean headerAdded;
    boolean footerAdded;
    /**
     * Item id that onActivityResult() passes back to onFavorClick() once a login started with
     * request code 10004 succeeds.
     */
    long pendingFavorId;
    /**
     * Number of full 16-item pages in the cache, kept at -1 until initViews() computes it.
     * Load-more asks for pageNum + 1, and values below 2 make updateContentState() refresh the
     * last-update time.
     */
    int pageNum = -1;
    private LayoutInflater layoutInflater;
    MainActivity mainActivity;
    NoMoreDataView footerView;
    private View rootView;
    RefreshLayout refreshLayout;
    private NetworkErrorView loadingOverlay;
    private Toolbar toolbar;
    ListView listView;
    CheapListAdapter adapter;
    CacheManager dataManager;
    ImageView goTopImage;
    CheapItemLayout cheapItemLayout;
    ToastHelper toastHelper;
    private SwipeMenuTouchListener scrollHelper;
    int headerCount;
    LikeRequestInfo scrollManager;
    private View noResultLayout;
    /**
     * Passed to every setProgressViewOffset() call before the spinner is shown. The start is 0 and
     * the end comes from R.dimen.progress_top_offset, both set in onCreateView().
     */
    int refreshStartOffset;
    int refreshEndOffset;
    private ConvenientBanner banner;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them from
     * saved state.
     */
    public MainFragment() {
    }

    /**
     * These callback fields are built when the fragment is constructed, each holding a reference
     * to this fragment, so they already exist when onCreateView() wires them into requesters and
     * views.
     */
    GetUserInfoCallback loginCallback = new MainUserInfoCallback(this);

    h bannerSlideListener = new MainBannerSlideListener(this);

    Callback dataListener = new LoadMoreCallback(this);

    /**
     * Page size is fixed at 16, the same divisor initViews() uses to turn cached ids into pageNum.
     * A null id array means no filter of that kind is sent. The request is tagged with TAG, the
     * simple class name.
     */
    private void requestSelectedList(int pageNum, long[] categoryIds, long[] merchantIds,
                                     long[] excludeIds, long sort) {
        SearchListRequestPackager pack =
                new SearchListRequestPackager(null, categoryIds, merchantIds,
                        pageNum, 16, null, sort,
                        excludeIds);
        searchRequester.sendTaggedRequest("/facade/hui/selected/list", pack, TAG);
    }


    View.OnClickListener seeAllClickListener = new NoResultClickListener(this);

    /**
     * Handler bound to the looper of the thread that constructs the fragment. The runnables posted
     * on it are removed in onDestroyView().
     */
    Handler handler = new Handler();

    SwipeMenuCallback scrollListener = new ItemActionCallback(this);

    private SnsCountListener favorCallback = new SnsCountCallback(this);

    private CollectionOperateCallback collectCallback = new CollectCallback(this);

    /**
     * 根据是否有数据切换列表与错误页的显示，并结束刷新状态
     */
    final void updateContentState() {
        // With no cached ids, the error overlay is placed below the option layout and both the
        // list and the refresh layout are hidden. Otherwise the overlay is removed and both are
        // shown again.
        if (dataManager.getCachedHuiItemIds().size() == 0) {
            showLoading(R.id.main_option_layout);
            listView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            if (this.pageNum < 2) {
                if (null != mainActivity) {
                    mainActivity.updateLastUpdateTime(false);
                }
            }
            dismissLoading();
            listView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        // getResources() needs an attached activity, so the toast is skipped once the fragment is
        // detached.
        if (null != getActivity()) {
            toastHelper.showToast(getResources().getString(R.string.toast_server_error));
        }
        // Both indicators are cleared on every path, so neither a load-more nor a pull-to-refresh
        // spinner is left running.
        refreshLayout.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    private View.OnTouchListener toolbarTouchListener = new MainTouchListener(this);

    private CmsCallback hottopicCallback = new CmsPrefsCallback(this);

    /**
     * Reads the stored last update time, or 0 if none was ever saved, and sends it with the
     * hot-topic request. Needs mainActivity and cmsRequester, which is why onCreateView() calls
     * initRequesters() first.
     */
    private void requestHottopic() {
        long lastUpdateTime =
                mainActivity.getSharedPreferences("BaiduHuiProperties", Context.MODE_PRIVATE).getLong(
                        "tofu_pageLastUpdateTime", 0L);
        cmsRequester.sendPathRequest(ServerConfig.mallDispatcherUrl, "/cms/getPage?hottopic",
                new HottopicRequestPackager(lastUpdateTime));
    }

    final void setupBanner() {
        if (null == mainActivity) {
            return;
        }
        // The header is added only when load() reports content and fewer than two header views are
        // already on the list.
        int preLength = listView.getHeaderViewsCount();
        boolean hasContent = homeHeader.load(mainActivity);
        if (preLength < 2 && hasContent) {
            listView.addHeaderView(homeHeader);
        }
        // The banner is read even when the header was not added this time. A null result means the
        // header has no banner, and then no paging is set up.
        banner = homeHeader.getBanner();
        if (null != banner) {
            if (!banner.isTurning()) {
                // Started only if not already turning. It pages every 5000 ms. onResume() restarts it and
                // onPause() stops it.
                banner.startTurning(5000L);
            }
            banner.setOnHorizontalSlideListener(bannerSlideListener);
        }
    }

    final void addFooter() {
        // The footer appears only when the adapter has more than 5 rows, for example 6 rows adds
        // it and 5 does not. It is added with null data and isSelectable false, so tapping it does
        // nothing.
        if (adapter.getCount() > 5) {
            footerView = new NoMoreDataView(getActivity());
            listView.addFooterView(footerView, null, false);
        }
    }

    Runnable scrollToTopRunnable = new MainRefreshRunnable2(this);
    Runnable dismissRunnable = new MainRefreshRunnable(this);


    /**
     * 初始化请求
     */
    private void initRequesters() {
        // Must run after mainActivity is set and before requestHottopic() or refreshData(),
        // because those send through these requesters. Each requester gets its listener from the
        // fields created at construction.
        itemRequester = new LikeRequest(mainActivity);
        cmsRequester = new CmsRequester(mainActivity);
        cmsRequester.setListener(hottopicCallback);
        storeOperator = new CollectionOperateRequester(mainActivity);
        storeOperator.setListener(collectCallback);
        viewRequester = new SnsCountRequest(getActivity());
        viewRequester.setListener(favorCallback);
        searchRequester = new SimpleSearchListRequest(getActivity());
        searchRequester.setListener(searchCallback);
    }

    private RequestQueue.RequestFilter requestFilter = new MainRequestFilter(this);
    LikeRequest itemRequester;

    /**
     * Clears any error overlay, makes the list visible, jumps to the first row and requests page
     * 1. That request excludes the ids already cached.
     */
    final void refreshData() {
        StatUtils.recordEvent(getActivity(), "1006",
                "mainFragment_data_refresh", 1);
        dismissLoading();
        refreshLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        listView.setSelection(0);
        requestList(false);
    }

    private AdapterView.OnItemClickListener itemClickListener = new MainItemClickListener(this);

    private FinishCallback refreshListener = new MainSwipeRefreshListener(this);

    private View.OnClickListener goTopClickListener = new MainScrollTopClickListener(this);

    /**
     * Records the same statistic key as refreshData(), then requests the page after pageNum.
     */
    final void loadMore() {
        StatUtils.recordEvent(getActivity(), "1006",
                "mainFragment_data_refresh", 1);
        requestList(true);
    }

    private Runnable pendingRunnable = new MainStopLoadingRunnable(this);
    private void initViews(View view, Bundle savedInstanceState) {
        listView = (ListView) view.findViewById(R.id.listview);
        goTopImage = (ImageView) view.findViewById(R.id.go_top_image);
        //设置ListView滚动减速因子
        float scrollFactor = 9600.0F / ViewConfiguration.get(getHostContext())
                .getScaledMaximumFlingVelocity();
        if (scrollFactor < 0.6F) {
            scrollFactor = 0.6F;
        }
        if (scrollFactor > 1.0F) {
            scrollFactor = 1.0F;
        }
        listView.setVelocityScale(scrollFactor);
        // 根据工具栏移动而移动
        toolbar = (Toolbar) getActivity().findViewById(R.id.action_bar);
        //设置列表动画
        ListAnimationManager.initListAnimator(getActivity(), listView, toolbar, null,
                toolbar.getLayoutParams().height,
                getResources().getDimensionPixelOffset(R.dimen.main_toolbar_height));
        toolbar.setOnTouchListener(toolbarTouchListener);

        refreshLayout = (RefreshLayout) view.findViewById(R.id.swipe_layout);
        refreshLayout.setColorScheme(R.color.swipe_color_1, R.color.swipe_color_2,
                R.color.swipe_color_3, R.color.swipe_color_4);
        // The activity's back listener is shared with the swipe-menu touch listener set up below.
        refreshLayout.setAutoHideListener(mainActivity.getBackListener());
        refreshLayout.setGoTopImageVisibilityListener(new PageChangeCallback(this));

        // pageNum is derived by integer division: 35 cached ids give 35 / 16 = 2, and 0 ids give
        // 0.
        ArrayList<Long> idList = dataManager.getMainCommentIds();
        pageNum = idList.size() / 16;
        adapter = new CheapListAdapter(this);
        adapter.setIds(idList);
        // Offline with an empty cache, the error overlay with its retry action replaces the list.
        // In every other case the list stays visible.
        if (NetworkState.NO_NETWORK.getValue() == ServerConfig.getNetworkType()
                && idList.size() == 0) {
            showLoading(R.id.main_option_layout);
            listView.setVisibility(View.GONE);
        } else {
            dismissLoading();
            if (null == savedInstanceState) {
                // Only on a fresh start. When state is restored, onViewStateRestored() refills the list from the
                // saved ids instead of from the network.
                refreshLayout.setProgressViewOffset(false, refreshStartOffset, refreshEndOffset);
                refreshLayout.setRefreshing(true);
                //刷新数据
                refreshData();
            }
        }
        refreshLayout.setTag(ViewTag.MAIN_FRAGMENT);
        refreshLayout.setOnRefreshListener(refreshListener);
        //listview增加适配器
        if (null == listView.getAdapter()) {
            listView.setAdapter(adapter);
        }
        listView.setOnItemClickListener(itemClickListener);

        // The same listener is attached to the list and installed as its touch listener.
        // resetScrollState() closes its open menu.
        scrollHelper = new SwipeMenuTouchListener(scrollListener, mainActivity.getBackListener());
        scrollHelper.attachListView(listView);
        listView.setOnTouchListener(scrollHelper);
        goTopImage.setOnClickListener(goTopClickListener);

    }

    /** 首页数据回调 */
    private SimpleSearchListListener searchCallback = new MainDataCallback(this);


    /**
     * 请求列表数据
     *
     * @param load
     *  若为true则加载更多数据，否则刷新数据
     */
    private void requestList(boolean load) {
        // If the network check fails, both indicators are stopped and no request is sent.
        if (!ServerConfig.isNetworkAvailableShowingToast()) {
            refreshLayout.setLoading(false);
            refreshLayout.setRefreshing(false);
            return;
        }
        // A refresh asks for page 1 and excludes every cached id. A load-more asks for pageNum + 1
        // with an empty exclude array, for example pageNum 2 requests page 3.
        int pageNumber = 1;
        long[] excludeIds = {};
        if (load) {
            pageNumber = pageNum + 1;
        } else {
            ArrayList<Long> currentIds = dataManager.getAllHuiItemIds();
            excludeIds = new long[currentIds.size()];
            for (int i = 0; i < currentIds.size(); i++) {
                excludeIds[i] = currentIds.get(i);
            }
        }
        // Hook runs before the filters are read from the activity.
        onBeforeRequest();
        long categoryFilter = mainActivity.getCategoryFilterId();
        long merchantFilter = mainActivity.getMerchantFilterId();
        long orderBy = mainActivity.getHomeSortId();
        long[] categoryIds = {categoryFilter}, merchantIds = {merchantFilter};
        // Only a filter that is set alone is sent. Category 5 with merchant 0 sends categoryIds
        // {5}, and merchant 7 with category 0 sends merchantIds {7}. When both are 0 or both are
        // set, neither filter is sent.
        if (0L == categoryIds[0]
                && 0L != merchantIds[0]) {
            requestSelectedList(pageNumber, null, merchantIds, excludeIds, orderBy);
        } else if (0L != categoryIds[0]
                && 0L == merchantIds[0]) {
            requestSelectedList(pageNumber, categoryIds, null, excludeIds, orderBy);
        } else {
            requestSelectedList(pageNumber, null, null, excludeIds, orderBy);
        }
    }

    void setNoResultVisible(boolean visible) {
        // A fade-in runs only when visible is requested and the network type is not NO_NETWORK. A
        // fade-out is skipped when the layout is already GONE.
        if (visible && ServerConfig.getNetworkType() != NetworkState.NO_NETWORK.getValue()) {
            fadeView(noResultLayout, 0, 1);
        } else {
            if (noResultLayout.getVisibility() != View.GONE) {
                fadeView(noResultLayout, 1, 0);
            }
        }
    }

    @Override
    protected void onRetry() {
        // Called from the base class on retry. The statistic is always recorded, but the spinner
        // and reload start only when the network is available.
        StatUtils.recordEvent(getActivity(), "1008",
                "mainFragment_noNetwork_click", 1);
        if (ServerConfig.isNetworkAvailableShowingToast()) {
            refreshLayout.setProgressViewOffset(false, refreshStartOffset, refreshEndOffset);
            refreshLayout.setRefreshing(true);
            refreshData();
        }
    }

    /**
     * Called before sending list request, could be overridden by subclasses.
     */
    public void onBeforeRequest() {
    }

    /**
     * 重置上下滑动的状态
     */
    public void resetScrollState() {
        // Safe to call before initViews(), when scrollHelper is still null.
        if (null != scrollHelper) {
            scrollHelper.closeMenu();
        }
    }

    public void onAfterRequest() {
    }

    @Override
    public void dismissLoading() {
        // The overlay is moved back to translation 0 before it is detached from the list
        // container.
        if (null != loadingOverlay) {
            RelativeLayout container =
                    (RelativeLayout) rootView.findViewById(R.id.main_list_view_container);
            loadingOverlay.setTranslationY(0.0F);
            container.removeView(loadingOverlay);
        }
    }

    /**
     * 延时执行scheduleRunnable
     */
    public void scheduleRefresh() {
        // Posts scheduleRunnable after a 300 ms delay on the fragment's handler.
        handler.postDelayed(scheduleRunnable, 300L);
    }

    public void refreshWithSpinner() {
        // Does nothing until initViews() has created refreshLayout.
        if (null != refreshLayout) {
            refreshLayout.setProgressViewOffset(false, refreshStartOffset, refreshEndOffset);
            refreshLayout.setRefreshing(true);
            refreshData();
        }
    }

    private Runnable scheduleRunnable = new MainReloadRunnable(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // mainActivity, dataManager and toastHelper are assigned first because initRequesters(),
        // initViews() and setupBanner() all use them.
        setHasOptionsMenu(true);
        layoutInflater = inflater;
        rootView =
                layoutInflater.inflate(R.layout.fragment_main, container, false);
        mainActivity = (MainActivity) this.getActivity();
        dataManager = CacheManager.getInstance();
        toastHelper = AppUtil.getHandler();
        noResultLayout = rootView.findViewById(R.id.main_filter_no_result_layout);
        // A null listener still marks the layout clickable, so taps on it are consumed instead of
        // reaching the list beneath.
        noResultLayout.setOnClickListener(null);
        noResultLayout.findViewById(R.id.main_see_all_items_button).setOnClickListener(
                seeAllClickListener);
        AppUtil.getCollectionManager().register(this);
        // Set before initViews(), which may show the spinner with these offsets on a fresh start.
        refreshStartOffset = 0;
        refreshEndOffset =
                (int) getResources().getDimension(R.dimen.progress_top_offset);

        homeHeader = new HomeHeader(mainActivity);
        initRequesters();
        requestHottopic();
        initViews(rootView, savedInstanceState);
        setupBanner();
        return rootView;
    }

    @Override
    public void showLoading(int resId) {
        if (null != getActivity()) {
            dismissLoading();
            RelativeLayout container =
                    (RelativeLayout) rootView.findViewById(R.id.main_list_view_container);
            loadingOverlay = new NetworkErrorView(getActivity());
            loadingOverlay.setBackgroundResource(R.color.white);
            // Placing the overlay below the given view leaves that view, such as the option bar,
            // uncovered.
            loadingOverlay.setTranslationY(getActivity().findViewById(resId).getMeasuredHeight());
            container.addView(loadingOverlay);
            setNoResultVisible(false);
            // Retry on the overlay goes through RefreshCallback built with this fragment.
            loadingOverlay.setRetryListener(new RefreshCallback(this));
        }
    }

    public com.baidu.hui.util.Callback getDataListener() {
        return dataListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10004 is the one onFavorClick() uses to start LoginActivity. On return, if
        // the user is logged in, the user info is reloaded without a listener and the pending
        // favor is retried. Other codes are ignored.
        UserSession userSession = AccountSdk.getCurrentUser();
        switch (requestCode) {
            case 10004: {
                if (userSession.isLogin2()) {
                    userSession.loadUserInfo((UserInfoListener) null);
                    onFavorClick(pendingFavorId);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * likeStatus and dislikeStatus are stored as the like and unlike numbers, and likeStatus1 as
     * the new status. The count is written to the cache before the visible item layout, if any, is
     * updated.
     */
    public void updateLikeCount(int likeStatus, int dislikeStatus, SNSCount sns, int likeStatus1) {
        sns.setLikeNum(likeStatus);
        sns.setUnlikeNum(dislikeStatus);
        sns.setLikeStatus(likeStatus1);
        dataManager.insertSnsCount(sns);
        if (null != cheapItemLayout) {
            cheapItemLayout.updateVotes(likeStatus1, likeStatus, dislikeStatus);
        }
    }

    public void notifyAdapterChanged() {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * @param promId 点赞商品id
     */
    public void onLikeClick(long promId) {
        // From DISLIKE, likes go up by 1 and unlikes down by 1, for example 10/3 becomes 11/2.
        // From CANCEL, only likes rise. Any other status, such as an existing like, shows the
        // already-marked toast.
        if (ServerConfig.isNetworkAvailableShowingToast()) {
            SNSCount count = dataManager.getSnsCount(promId, TargetType.YOUHUI.getValue());
            int status = count.getLikeStatus();
            int newStatus = LikeStatus.LIKE.getValue();
            if (status == LikeStatus.DISLIKE.getValue()) {
                updateLikeCount(count.getLikeNum() + 1, count.getUnlikeNum() - 1, count,
                        newStatus);
            } else if (status == LikeStatus.CANCEL.getValue()) {
                updateLikeCount(count.getLikeNum() + 1, count.getUnlikeNum(), count, newStatus);
            } else {
                toastHelper.showToast(getResources().getString(R.string.toast_have_marked));
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Pending runnables are removed so none of them touches views after they are destroyed.
        // mainActivity is cleared, which is why setupBanner() and updateContentState() check it
        // for null.
        handler.removeCallbacks(resetRunnable);
        handler.removeCallbacks(hideRunnable);
        handler.removeCallbacks(scrollToTopRunnable);
        handler.removeCallbacks(dismissRunnable);
        if (null != pendingRunnable) {
            handler.removeCallbacks(pendingRunnable);
        }
        mainActivity = null;
        super.onDestroyView();
    }

    public void onDislikeClick(long id) {
        // Mirrors onLikeClick(). From LIKE, likes go down by 1 and unlikes up by 1. From CANCEL,
        // only unlikes rise. An existing dislike shows the already-marked toast.
        if (ServerConfig.isNetworkAvailableShowingToast()) {
            SNSCount count = dataManager.getSnsCount(id, TargetType.YOUHUI.getValue());
            int status = count.getLikeStatus();
            int newStatus = LikeStatus.DISLIKE.getValue();
            if (status == LikeStatus.LIKE.getValue()) {
                updateLikeCount(count.getLikeNum() - 1, count.getUnlikeNum() + 1, count,
                        newStatus);
            } else if (status == LikeStatus.CANCEL.getValue()) {
                updateLikeCount(count.getLikeNum(), count.getUnlikeNum() + 1, count, newStatus);
            } else {
                toastHelper.showToast(getResources().getString(R.string.toast_have_marked));
            }
        }
    }

    /**
     * @param promId 收藏或取消收藏的商品id
     */
    public void onFavorClick(final long promId) {
        /*
         * 统计收藏点击
         */
        StatUtils.recordEvent(getActivity(), "1016", "mainFragment_favor_click", 1);
        // Checks run in order: network, login, then session token, then account block. Only when
        // all pass is the favor state toggled.
        UserSession userSession = AccountSdk.getCurrentUser();
        if (!ServerConfig.isNetworkAvailableShowingToast()) {/* do nothing */
        } else if (!userSession.isLogin2()) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(intent, 10004);
        } else {
            String bduss = userSession.getBduss();
            boolean refresh = true;
            // With no session token, user info is requested through loginCallback. If that request
            // cannot start, the session is cleared and login is reopened with code 10004.
            if (TextUtils.isEmpty(bduss)) {
                if (!userSession.requestUserInfo(loginCallback)) {
                    toastHelper.showToast(R.string.toast_bduss_null);
                    userSession.clear();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 10004);
                }
            } else if (AppUtil.isAccountBlocked()) {
                toastHelper.showToast(getResources().getString(R.string.toast_account_block));
            } else {
                AccountSdk.getCurrentUser().setBduss(bduss);
                SNSCount count = dataManager.getSnsCount(promId, TargetType.YOUHUI.getValue());
                // Toggles by the cached status. With favorNum 4 and UNCOLLECTED, an ADD request is
                // sent and the layout and cache both show 5. Otherwise a DEL request is sent and
                // both show 3. The new count is then stored with putSnsCount().
                if (FavorStatus.UNCOLLECTED.getValue() == count.getFavorStatus()) {
                    CollectionOperateRequestPackager pack =
                            new CollectionOperateRequestPackager(TargetType.YOUHUI.getValue(),
                                    Long.valueOf(promId), CollectAction.ADD.getValue());
                    storeOperator.sendTaggedRequest("/facade/store/operate", pack, TAG);
                    count.setFavorStatus(FavorStatus.COLLECTED.getValue());
                    cheapItemLayout.updateFavorCount(refresh, count.getFavorNum() + 1);
                    count.setFavorNum(count.getFavorNum() + 1);
                } else {
                    CollectionOperateRequestPackager pack =
                            new CollectionOperateRequestPackager(TargetType.YOUHUI.getValue(),
                                    Long.valueOf(promId), CollectAction.DEL.getValue());
                    storeOperator.sendTaggedRequest("/facade/store/operate", pack, TAG);
                    count.setFavorStatus(FavorStatus.UNCOLLECTED.getValue());
                    cheapItemLayout.updateFavorCount(false, count.getFavorNum() - 1);
                    count.setFavorNum(count.getFavorNum() - 1);
                }
                dataManager.putSnsCount(count);
            }
        }
    }


    /**
     * Both runnables are removed in onDestroyView().
     */
    Runnable resetRunnable = new MainBannerShowRunnable(this);
    Runnable hideRunnable = new MainBannerHideRunnable(this);

    /**
     * Runs a 500 ms alpha animation. FadeAnimationListener2 receives the view and endAlpha, to
     * apply the final state when the animation ends.
     */
    public void fadeView(final View view, float alpha, final float endAlpha) {
        if (null != view) {
            AlphaAnimation animation = new AlphaAnimation(alpha, endAlpha);
            animation.setDuration(500L);
            animation.setAnimationListener(new FadeAnimationListener2(this, view, endAlpha));
            view.startAnimation(animation);
        }
    }

    public void refreshAfterFadeIn(View view, boolean refresh) {
        // Closes any open swipe menu first. Only when refresh is true does it show the spinner at
        // the standard offsets and reload page 1.
        resetScrollState();
        if (refresh) {
            refreshLayout.setProgressViewOffset(false, refreshStartOffset, refreshEndOffset);
            refreshLayout.setRefreshing(true);
            refreshData();
        }
    }

    public void refreshAfterFadeOut(View v, boolean refresh) {
        // Same sequence as refreshAfterFadeIn(): close the swipe menu, then optionally show the
        // spinner and refresh.
        resetScrollState();
        if (refresh) {
            refreshLayout.setProgressViewOffset(false, refreshStartOffset, refreshEndOffset);
            refreshLayout.setRefreshing(true);
            refreshData();
        }
    }

    public void refreshAfterFade(View v, boolean refresh) {
        // Same sequence as refreshAfterFadeIn(), close the swipe menu, then optionally show the
        // spinner and refresh.
        resetScrollState();
        if (refresh) {
            refreshLayout.setProgressViewOffset(false, refreshStartOffset, refreshEndOffset);
            refreshLayout.setRefreshing(true);
            refreshData();
        }
    }

    public void openItemDetail(HuiItem item) {
        // The flag is set before the host check, so it stays true even when the detail is not
        // shown.
        detailOpened = true;
        int type;
        // Item types 3 and 4 use type 2 with ExpDetailFragment arguments, and every other type
        // uses type 1 with ItemDetailFragment, for example type 3 → 2 and type 1 → 1. The detail
        // opens only if the host is a DetailFragmentContainerActivity.
        if (item.getItemType() >= 3
                && item.getItemType() <= 4) {
            type = 2;
        } else {
            type = 1;
        }
        Bundle args = (type == 1) ?
                ItemDetailFragment.buildArgumentsFromItem(item)
                : ExpDetailFragment.buildArguments(item);
        if (getActivity() instanceof DetailFragmentContainerActivity) {
            ((DetailFragmentContainerActivity) getActivity()).showDetailFragment(args, type);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Runs after onCreateView(), so refreshLayout, listView and adapter exist here. On a fresh
        // start the Bundle is null and nothing is restored.
        if (null != savedInstanceState) {
            refreshLayout.setProgressViewOffset(false, refreshStartOffset, refreshEndOffset);
            listView.setVisibility(View.VISIBLE);
            // Restored together with the "ids" array written in onSaveInstanceState(). pageNum falls back to 0 when
            // it is absent. The cache replaces its ids when the restored page is 1.
            pageNum = savedInstanceState.getInt("pageNum", 0);
            long[] promIds =
                    savedInstanceState.getLongArray("ids");
            // Load-more is enabled so the restored list can keep paging from the saved pageNum.
            refreshLayout.setEnableLoadMore(true);
            List<Long> ids = LongListUtil.toLongList(promIds);
            dataManager.updateHuiItemIds(ids,
                    1 == pageNum);
            // The adapter takes the cache's id list after the update, not the raw saved array.
            adapter.setIds(dataManager.getCachedHuiItemIds());
            adapter.notifyDataSetChanged();
        }
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("pageNum", pageNum);
        // Saved under the same keys that onViewStateRestored() reads back.
        long[] promIds = LongListUtil.toPrimitiveArray(adapter.getIds());
        outState.putLongArray("ids", promIds);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rows are rebound on every resume, so cached counts changed while the fragment was paused
        // are drawn again.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        // Paging restarts only if a banner exists and is stopped, which pairs with the stop in
        // onPause().
        if (null != banner && !banner.isTurning()) {
            banner.startTurning(5000L);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paging stops while the fragment is not in the foreground.
        if (null != banner && banner.isTurning()) {
            banner.stopTurning();
        }
    }
}
