/*
 * Shows a paged, pull-to-refresh list of promotions matching the search title, category and
 * merchant read from the hosting activity's intent. onCreateView reads those parameters and the
 * spinner offsets, builds the request sender, then initViews wires the refresh layout and starts
 * the first load when online and not restoring. Every load goes through loadPage, which picks page
 * 1 or pageNum + 1 and the filter arrays before sending a tagged list request; results come back
 * through promotionRequestListener. A NetworkErrorView overlay is added over the list container by
 * showLoading and removed by dismissLoading. pageNum and promotionItems are saved in
 * onSaveInstanceState and rebuilt in onViewStateRestored.
 */
package com.baidu.hui.fragment;

import android.os.Bundle;
import android.os.Handler;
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
import com.baidu.hui.adapter.ResultPromotionAdapter;
import com.baidu.hui.customview.FinishCallback;
import com.baidu.hui.customview.NetworkErrorView;
import com.baidu.hui.customview.NoMoreDataView;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.green.PromotionItem;
import com.baidu.hui.json.promotion.PromotionListRequestPackager;
import com.baidu.hui.request.PromotionListListener;
import com.baidu.hui.request.PromotionListRequest;
import com.baidu.hui.common.ToastHelper;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.Callback;
import com.baidu.hui.util.RefreshLayout;
import com.baidu.hui.util.ServerConfig;
import com.baidu.hui.util.StatUtils;

import java.util.ArrayList;
import java.util.List;

public class ResultPromotionFragment extends ViewPagerPvFragment {
    /**
     * Tag attached to each list request sent by requestPromotionList.
     */
    private final String logTag = "ResultPromotionFragment";
    ImageView goTopImage;
    /**
     * Top and bottom spinner offsets; onCreateView sets them to 0 and the progress_top_offset
     * dimension before initViews first reads them.
     */
    int refreshStartOffset;
    int refreshEndOffset;
    RefreshLayout refreshLayout;
    ListView promotionListView;
    ResultPromotionAdapter promotionAdapter;
    NoMoreDataView loadingFooter;
    private View fragmentView;
    private NetworkErrorView overlayView;
    /**
     * Last page loaded, -1 before any load; loadPage asks for pageNum + 1 when loading more, e.g.
     * pageNum 3 gives page 4.
     */
    int pageNum = -1;
    /**
     * Items backing the adapter. onSaveInstanceState casts this to ArrayList, so it must always
     * hold an ArrayList, as every assignment in this class does.
     */
    List<PromotionItem> promotionItems;
    Handler handler = new Handler();
    /**
     * Both tasks run on handler. onDestroyView() removes them, so neither runs after onDestroyView().
     */
    Runnable adapterUpdateTask = new PromotionResultAdapterUpdater(this);
    Runnable stopRefreshTask = new ResultPromotionStopRunnable(this);
    private String searchTitle;
    private PromotionListRequest promotionRequestManager;
    private CacheManager dataManager;
    private ToastHelper toaster;
    int extraOffset;
    PromotionListListener promotionRequestListener = new ResultPromotionListener(this);
    private int categoryId;
    private int merchantId;
    private View.OnClickListener goTopClickListener = new ResultPromotionScrollToTopListener(this);
    private RequestQueue.RequestFilter requestCancelFilter = new ResultPromotionRequestFilter(this);
    private Callback loadListener = new ResultPromotionLoadMoreListener(this);
    private View noResultLayout;
    private FinishCallback swipeRefreshListener = new ResultPromotionRefreshListener(this);

    /**
     * Starts with an empty list so there is something to save even before any load completes.
     */
    public ResultPromotionFragment() {
        promotionItems = new ArrayList<PromotionItem>();
    }

    /**
     * Creates the request sender and attaches the listener once. onCreateView calls this before
     * initViews because initViews may already start a load.
     */
    private void initLoader() {
        promotionRequestManager = new PromotionListRequest(App.getInstance());
        promotionRequestManager.setListener(promotionRequestListener);
    }

    /**
     * Full refresh from page 1: removes any error overlay, shows the list and scrolls to the top
     * before requesting.
     */
    final void reload() {
        dismissLoading();
        refreshLayout.setVisibility(View.VISIBLE);
        promotionListView.setVisibility(View.VISIBLE);
        promotionListView.setSelection(0);
        loadPage(false);
    }

    final void loadMore() {
        loadPage(true);
    }

    /**
     * Adds a non-selectable no-more-data footer only when the adapter holds more than 5 rows, e.g.
     * 6 items get one and 5 get none. Each call adds a new footer view; setSearchTitle removes the
     * one stored in loadingFooter.
     */
    final void addFooterIfNeeded() {
        if (promotionAdapter.getCount() > 5) {
            loadingFooter = new NoMoreDataView(getActivity());
            promotionListView.addFooterView(loadingFooter, null, false);
        }
    }

    /**
     * Builds the request body with page size 16 and updateTime ordering, then sends it tagged with
     * logTag.
     */
    private void requestPromotionList(String queryString, int pageNum, long[] categoryId,
            long[] merchantId, long[] tagId) {
        PromotionListRequestPackager params =
                new PromotionListRequestPackager(queryString, categoryId, merchantId, tagId,
                        pageNum, 16, null, "updateTime");
        promotionRequestManager.sendTaggedRequest("/facade/hui/app/promo/list", params,
                logTag);
    }

    /**
     * With no rows, puts the error overlay below the search navigation bar and hides the list;
     * otherwise removes the overlay and shows the list. In both cases it shows the server-error
     * toast while attached and stops both the load-more and pull-down indicators.
     */
    final void updateEmptyState() {
        if (promotionAdapter.getCount() == 0) {
            showLoading(R.id.search_navigation_bar);
            promotionListView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            dismissLoading();
            promotionListView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        // getResources() needs an attached activity, so the toast is skipped once the fragment is
        // detached.
        if (getActivity() != null) {
            toaster.showToast(getResources().getString(R.string.toast_server_error));
        }
        refreshLayout.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    private void initViews(View fragmentRootView, Bundle savedInstanceState) {
        promotionListView = (ListView) fragmentRootView
                .findViewById(R.id.filter_promotion_listview);
        refreshLayout = (RefreshLayout) fragmentRootView
                .findViewById(R.id.filter_promotion_swipe_layout);
        refreshLayout.setPullDownAnimationEnable(false);
        refreshLayout.setProgressViewOffset(false, refreshStartOffset, refreshEndOffset);
        refreshLayout.setVisibility(View.VISIBLE);

        // A full-width footer (width -1 is MATCH_PARENT) of the divider height, in light grey,
        // closes off the list.
        View divider = new View(getHostContext());
        divider.setLayoutParams(new AbsListView.LayoutParams(-1, getResources().getDimensionPixelSize(
                R.dimen.filter_promotion_divider_height)));
        divider.setBackgroundColor(0xffefefef);
        promotionListView.addFooterView(divider);

        // Not attached to the list here. onViewStateRestored() attaches it when the list has no adapter.
        promotionAdapter = new ResultPromotionAdapter(this);

        refreshLayout.setOnLoadListener(getLoadListener());
        refreshLayout.setGoTopImageVisibilityListener(new ResultPromotionOffsetListener(this));
        refreshLayout.setColorScheme(R.color.swipe_color_1, R.color.swipe_color_2,
                R.color.swipe_color_3, R.color.swipe_color_4);

        // Offline, the error overlay is shown and nothing is requested. Online, the first load
        // runs only on a fresh start; on restore, onViewStateRestored() rebuilds the list from the saved items.
        if (ServerConfig.getNetworkType() == NetworkState.NO_NETWORK.getValue()) {
            showLoading(R.id.search_navigation_bar);
            refreshLayout.setVisibility(View.GONE);
        } else {
            dismissLoading();
            if (savedInstanceState == null) {
                reload();
                refreshLayout.setRefreshing(true);
            }
        }

        refreshLayout.setTag(ViewTag.RESULT_PROMOTION_FRAGMENT);
        refreshLayout.setOnRefreshListener(swipeRefreshListener);
    }

    /**
     * Load a specific page.
     * 
     * @param loadMore
     *            whether load more item(直接加载下一页) or load refresh items(刷新数据，下拉后首页开始).
     */
    private void loadPage(boolean loadMore) {
        if (ServerConfig.isNetworkAvailableShowingToast()) {
            int page;
            if (loadMore) {
                // Load-more continues from the last page, e.g. pageNum 3 requests page 4; a
                // refresh always requests page 1.
                page = pageNum + 1;
            } else {
                page = 1;
            }

            // Pending requests matched by requestCancelFilter are dropped first so an older
            // response does not arrive after this one.
            cancelRequests();

            // An id of 0 means no filter and is sent as null below. For example, categoryId 5 and
            // merchantId 0 send category [5] and no merchant. Tags are always an empty array, not
            // null.
            long[] category = new long[] { categoryId };
            long[] merchant = new long[] { merchantId };
            long[] tags = new long[] {};

            if (categoryId == 0 && merchantId == 0) {
                requestPromotionList(searchTitle, page, null, null, tags);
            } else if (merchantId == 0) {
                requestPromotionList(searchTitle, page, category, null, tags);
            } else if (categoryId == 0) {
                requestPromotionList(searchTitle, page, null, merchant, tags);
            } else {
                requestPromotionList(searchTitle, page, category, merchant, tags);
            }
        } else {
            // Offline, nothing is sent; both spinners are stopped so neither stays visible.
            refreshLayout.setLoading(false);
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * true fades the no-result layout in unless offline. false, or true while offline, fades it
     * out, but only when it is not already GONE.
     */
    void toggleNoResultLayout(boolean value) {
        if (value && ServerConfig.getNetworkType() != NetworkState.NO_NETWORK.getValue()) {
            fadeView(noResultLayout, 0, 1);
        } else {
            if (noResultLayout.getVisibility() != View.GONE) {
                fadeView(noResultLayout, 1, 0);
            }
        }
    }

    /**
     * Retry from the error overlay records the click, then, if online, shows the spinner at the
     * normal offsets and reloads page 1.
     */
    @Override
    protected void onRetry() {
        StatUtils.recordEvent(getActivity(), "1804",
                "searchResultActivity_noNetwork_onClick", 1);
        if (ServerConfig.isNetworkAvailableShowingToast()) {
            refreshLayout.setProgressViewOffset(false, refreshStartOffset, refreshEndOffset);
            refreshLayout.setRefreshing(true);
            reload();
        }
    }

    /**
     * Removes the overlay from the list container and clears its translation. It does nothing if
     * no overlay was ever made or the root view does not exist yet.
     */
    @Override
    public void dismissLoading() {
        if (overlayView != null && fragmentView != null) {
            RelativeLayout parent = (RelativeLayout) fragmentView
                    .findViewById(R.id.result_promotion_list_view_container);
            overlayView.setTranslationY(0.0f);
            parent.removeView(overlayView);
        }
    }

    public void cancelRequests() {
        promotionRequestManager.cancelRequests(requestCancelFilter);
    }

    public Callback getLoadListener() {
        return loadListener;
    }

    public void onEmptyHook() {

    }

    /**
     * Order matters here: offsets and intent extras are read before initLoader and initViews.
     * initViews may call reload, which needs the search title, the ids and the request sender.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View fragmentRoot = inflater.inflate(R.layout.fragment_result_promotion_layout,
                container, false);
        fragmentView = fragmentRoot;

        dataManager = CacheManager.getInstance();
        toaster = AppUtil.getHandler();

        goTopImage = (ImageView) fragmentRoot.findViewById(R.id.go_top_image);
        goTopImage.setOnClickListener(goTopClickListener);
        noResultLayout = fragmentRoot.findViewById(R.id.no_result_layout);
        noResultLayout.setOnClickListener(null);

        AppUtil.getCollectionManager().register(this);

        refreshStartOffset = 0;
        refreshEndOffset = (int) getResources().getDimension(R.dimen.progress_top_offset);
        Bundle data = getActivity().getIntent().getExtras();
        searchTitle = data.getString("searchTitle");
        // Missing ids default to 0, which loadPage treats as no filter.
        categoryId = data.getInt("categoryId", 0);
        merchantId = data.getInt("merchantId", 0);

        initLoader();
        initViews(fragmentRoot, savedInstanceState);

        return fragmentRoot;
    }

    /**
     * Runs a 500 ms alpha animation on the view and hands the view and its end alpha to
     * PromotionResultFadeListener. A null view is ignored.
     */
    public void fadeView(View targetView, float from, float to) {
        if (targetView != null) {
            AlphaAnimation anim = new AlphaAnimation(from, to);
            anim.setDuration(500L);
            anim.setAnimationListener(new PromotionResultFadeListener(this, targetView, to));
            targetView.startAnimation(anim);
        }
    }

    /**
     * Starts a new search: pageNum becomes 0, the list scrolls to the top and the no-more-data
     * footer is dropped. Load-more is then re-enabled and page 1 is requested with the spinner
     * shown.
     */
    public void setSearchTitle(String searchTitle) {
        this.searchTitle = searchTitle;
        pageNum = 0;
        promotionListView.setSelection(0);
        promotionListView.removeFooterView(loadingFooter);
        loadingFooter = null;
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setProgressViewOffset(false, refreshStartOffset, refreshEndOffset);
        refreshLayout.setRefreshing(true);
        reload();
    }

    /**
     * Adds a white NetworkErrorView to the list container, shifted down by the measured height of
     * the activity's refTopViewId view so it sits below that view. Any earlier overlay is removed
     * first, so only one is attached, and the no-result layout fades out under it.
     */
    @Override
    public void showLoading(int refTopViewId) {
        if (getActivity() != null && fragmentView != null) {
            dismissLoading();

            RelativeLayout parent = (RelativeLayout) fragmentView
                    .findViewById(R.id.result_promotion_list_view_container);
            overlayView = new NetworkErrorView(getActivity());
            overlayView.setBackgroundResource(R.color.white);
            overlayView.setTranslationY(getActivity().findViewById(refTopViewId).getMeasuredHeight());

                parent.addView(overlayView);
                toggleNoResultLayout(false);

            // Retry taps go to ResultPromotionRefreshHandler, which is built on this fragment.
            overlayView.setRetryListener(new ResultPromotionRefreshHandler(this));
        }
    }

    /**
     * On restore, brings back pageNum (0 if missing) and the saved items, falling back to an empty
     * list when none were saved. The list is shown from those items without sending a request.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            refreshLayout.setProgressViewOffset(false, refreshStartOffset, refreshEndOffset);
            promotionListView.setVisibility(View.VISIBLE);
            pageNum = savedInstanceState.getInt("pageNum", 0);
            refreshLayout.setEnableLoadMore(true);
            promotionItems = savedInstanceState.getParcelableArrayList("data");
            if (promotionItems == null) {
                promotionItems = new ArrayList<PromotionItem>();
            }
            if (promotionListView.getAdapter() == null) {
                promotionListView.setAdapter(promotionAdapter);
            }
            promotionAdapter.setItems(promotionItems);
            promotionAdapter.notifyDataSetChanged();
        }
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outstate) {
        outstate.putInt("pageNum", pageNum);
        outstate.putParcelableArrayList("data", (ArrayList<PromotionItem>) promotionItems);
        super.onSaveInstanceState(outstate);
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(adapterUpdateTask);
        handler.removeCallbacks(stopRefreshTask);
        super.onDestroyView();
    }

}
