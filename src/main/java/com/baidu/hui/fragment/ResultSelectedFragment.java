/*
 * Shows a paged, pull-to-refresh list of search results for the search title, category and
 * merchant taken from the hosting activity's intent. onCreateView builds the request sender and
 * reads the parameters and offsets. initViews then wires the refresh layout, list adapter and
 * listeners and, when online on a fresh start, clears the shared item cache and requests page 1.
 * loadFirstPage and loadNextPage share requestSearchList and filterIds, and responses arrive
 * through requestListener. Item ids live in the CacheManager item set rather than the saved
 * bundle, so only pageNum is saved and onViewStateRestored refills the adapter from the cache.
 */
package com.baidu.hui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.RequestQueue;
import com.baidu.hui.App;
import com.baidu.hui.NetworkState;
import com.baidu.hui.R;
import com.baidu.hui.ViewTag;
import com.baidu.hui.adapter.CheapItemAdapter;
import com.baidu.hui.customview.FinishCallback;
import com.baidu.hui.customview.NetworkErrorView;
import com.baidu.hui.customview.NoMoreDataView;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.json.searchlist.SearchListRequestPackager;
import com.baidu.hui.request.SearchListListener;
import com.baidu.hui.request.SearchListRequest;
import com.baidu.hui.common.ToastHelper;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.Callback;
import com.baidu.hui.util.RefreshLayout;
import com.baidu.hui.util.ServerConfig;
import com.baidu.hui.util.StatUtils;

public class ResultSelectedFragment extends ViewPagerPvFragment {

    /**
     * Tag attached to every list request this fragment sends.
     */
    static final String logTag = ResultSelectedFragment.class.getSimpleName();

    /**
     * Spinner offsets, taken from the collection and filter top-offset dimensions; onCreateView
     * sets them before initViews uses them.
     */
    private int refreshStartOffset;

    private int refreshEndOffset;

    RefreshLayout refreshLayout;

    CheapItemAdapter selectedAdapter;

    CacheManager dataManager;

    private SearchListRequest searchRequestManager;

    ListView resultListView;

    ImageView goTopImage;

    ViewGroup noResultLayout;

    /**
     * Last page loaded, -1 until set. loadNextPage proceeds only when this is above 0, so both -1
     * and the 0 set by setSearchTitle block load-more.
     */
    int pageNum = -1;

    NoMoreDataView loadingFooter;

    private View fragmentView;

    private NetworkErrorView overlayView;

    private String searchTitle = "";

    private App app;

    ToastHelper toaster;

    private int categoryId;

    private int merchantId;
    Handler handler = new Handler();
    private Callback loadListener = new ResultSelectedLoadMoreListener(this);
    /**
     * Removed in onDestroyView(), so it does not run after teardown.
     */
    Runnable loadingTask = new ResultSelectedStopRunnable(this);
    private SearchListListener requestListener = new ResultSelectedListener(this);

    /**
     * Listener for list item clicks.
     */
    private AdapterView.OnItemClickListener itemClickListener = new ResultSelectedItemClickListener(this);
    private RequestQueue.RequestFilter requestCancelFilter = new ResultSelectedRequestFilter(this);
    private FinishCallback swipeRefreshListener = new ResultSelectedRefreshListener(this);
    private View.OnClickListener goTopClickListener = new ResultSelectedScrollToTopListener(this);

    /**
     * Adds a non-selectable no-more-data footer only once the adapter has more than 5 rows, e.g. 6
     * rows get one and 5 get none.
     */
    final void addFooterIfNeeded() {
        if (selectedAdapter.getCount() > 5) {
            loadingFooter = new NoMoreDataView(getActivity());
            resultListView.addFooterView(loadingFooter, null, false);
        }
    }

    /**
     * Loads the first page of results for the current search title.
     */
    final void loadFirstPage() {
        // Always requests page 1 with market type 1 and no tag filter. A categoryId or merchantId
        // of 0 is sent as no filter.
        requestSearchList(searchTitle, 1, filterIds(categoryId), filterIds(merchantId), null, 1);
    }

    /**
     * Turns an id into a filter array: 0 gives null (no filter) and 7 gives {7}.
     */
    private static long[] filterIds(int id) {
        return id == 0 ? null : new long[] { id };
    }

    /**
     * Page size is 16 and the request is tagged with logTag.
     */
    private void requestSearchList(String queryString, int page, long[] categoryId,
            long[] merchantId, long[] tagId, long marketTypeId) {
        SearchListRequestPackager params = new SearchListRequestPackager(queryString, categoryId,
                merchantId, page, 16, null, marketTypeId, tagId);
        searchRequestManager.sendTaggedRequest("/facade/hui/selected/list", params,
                logTag);
    }

    /**
     * Requests pageNum + 1 with the same filters, e.g. pageNum 2 gives page 3. With pageNum 0 or
     * -1 it only stops the refresh spinner.
     */
    final void loadNextPage() {
        if (pageNum > 0) {
            requestSearchList(searchTitle, pageNum + 1, filterIds(categoryId), filterIds(merchantId), null, 1);
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * The first load may start before the adapter is created at the end of this method. The
     * adapter is set on the list in both the online and offline paths, so onViewStateRestored can
     * always fill it.
     */
    private void initViews(View fragmentRootView, Bundle savedInstanceState) {
        resultListView = (ListView) fragmentRootView.findViewById(R.id.filter_choice_result_listview);

        // Swipe layout init.
        refreshLayout = (RefreshLayout) fragmentRootView.findViewById(R.id.swipe_layout);
        refreshLayout.setPullDownAnimationEnable(false);
        refreshLayout.setProgressViewOffset(false, refreshStartOffset, refreshEndOffset);
        // No title bar.
        refreshLayout.setTitleBarHeight(0);

        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.setOnLoadListener(getLoadListener());
        refreshLayout.setGoTopImageVisibilityListener(new ResultSelectedVisibilityListener(this));
        refreshLayout.setColorScheme(R.color.swipe_color_1, R.color.swipe_color_2,
                R.color.swipe_color_3, R.color.swipe_color_4);
        // Offline, the list is hidden under the error overlay, no request listener is set and
        // nothing is sent; onRetry does both later.
        if (ServerConfig.getNetworkType() == NetworkState.NO_NETWORK.getValue()) {
            refreshLayout.setVisibility(View.GONE);
            showLoading(R.id.search_navigation_bar);
        } else {
            dismissLoading();

            searchRequestManager.setListener(requestListener);

            // Clear cached items only when there is no saved state.
            if (savedInstanceState == null) {
                dataManager.clearHuiItemSet();
            }

            // On restore, no request is made. onViewStateRestored() refills the adapter from the cached ids that
            // were kept above.
            if (savedInstanceState == null) {
                loadFirstPage();
                refreshLayout.setRefreshing(true);
            }
        }

        refreshLayout.setTag(ViewTag.FILTER_RESULT);
        refreshLayout.setOnRefreshListener(swipeRefreshListener);

        selectedAdapter = new CheapItemAdapter(this);
        resultListView.setAdapter(selectedAdapter);
        resultListView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Fades from the layout's current alpha, so a fade cut short at, say, 0.4 continues from 0.4
     * to 1 or 0 instead of jumping. Fading in is skipped while offline.
     */
    void toggleNoResultLayout(boolean value) {
        if (value && ServerConfig.getNetworkType() != NetworkState.NO_NETWORK.getValue()) {
            fadeView(noResultLayout, noResultLayout.getAlpha(), 1.0f);
        } else {
            if (noResultLayout.getVisibility() != View.GONE) {
                fadeView(noResultLayout, noResultLayout.getAlpha(), 0.0f);
            }
        }
    }

    /**
     * 点击重试时回调函数，实现点击重试的具体功能。
     */
    @Override
    protected void onRetry() {
        // Records the click. If online, it removes the overlay, shows the list, sets the request
        // listener (which the offline start skipped) and requests page 1.
        StatUtils.recordEvent(getActivity(), "1804",
                "searchResultActivity_noNetwork_onClick", 1);
        if (ServerConfig.isNetworkAvailableShowingToast()) {
            dismissLoading();
            refreshLayout.setVisibility(View.VISIBLE);
            searchRequestManager.setListener(requestListener);
            loadFirstPage();
            refreshLayout.setRefreshing(true);
        }
    }

    /**
     * Removes the overlay from the list container and clears its translation; it does nothing
     * before an overlay or the root view exists.
     */
    @Override
    public void dismissLoading() {
        if (overlayView != null && fragmentView != null) {
            RelativeLayout parent = (RelativeLayout) fragmentView
                    .findViewById(R.id.result_selected_list_view_container);
            overlayView.setTranslationY(0.0f);
            parent.removeView(overlayView);
        }
    }

    /**
     * Empty hook, run before the item cache is cleared in refresh() and during onDestroyView().
     */
    public void onBeforeClear() {

    }

    /**
     * Clears the shared item cache. dataManager stays null until onCreateView runs, hence the
     * check.
     */
    public void refresh() {
        onBeforeClear();
        if (dataManager != null) {
            dataManager.clearHuiItemSet();
        }
    }

    public Callback getLoadListener() {
        return loadListener;
    }

    /**
     * Cancels the pending requests on searchRequestManager that requestCancelFilter matches.
     */
    public void cancelRequests() {
        searchRequestManager.cancelRequests(requestCancelFilter);
    }

    /**
     * searchRequestManager, the offsets, the extras and noResultLayout are all set before
     * initViews, which sets the listener, may send the first request and may fade noResultLayout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View fragmentRoot = inflater
                .inflate(R.layout.fragment_selected_result, container, false);

        fragmentView = fragmentRoot;
        dataManager = CacheManager.getInstance();
        app = (App) getActivity().getApplication();
        searchRequestManager = new SearchListRequest(App.getInstance());

        // Get initial search parameters from the intent.
        Bundle data = getActivity().getIntent().getExtras();
        searchTitle = data.getString("searchTitle");
        categoryId = data.getInt("categoryId", 0);
        // Missing ids default to 0, which filterIds sends as no filter.
        merchantId = data.getInt("merchantId", 0);

        pageNum = -1;
        toaster = AppUtil.getHandler();
        noResultLayout = (ViewGroup) fragmentRoot.findViewById(R.id.no_result_layout);
        refreshStartOffset = (int) getResources().getDimension(R.dimen.progress__collection_top_offset);
        refreshEndOffset = (int) getResources().getDimension(R.dimen.progress__filter_top_offset);
        goTopImage = (ImageView) fragmentRoot.findViewById(R.id.go_top_image);
        goTopImage.setOnClickListener(goTopClickListener);

        AppUtil.getCollectionManager().register(this);

        initViews(fragmentRoot, savedInstanceState);

        return fragmentRoot;
    }

    /**
     * Runs a 500 ms alpha animation on the view and hands the view and its end alpha to
     * ResultSelectedAnimationListener. A null view is ignored.
     */
    public void fadeView(View targetView, float from, float to) {
        if (targetView != null) {
            AlphaAnimation anim = new AlphaAnimation(from, to);
            anim.setDuration(500L);
            anim.setAnimationListener(new ResultSelectedAnimationListener(this, targetView, to));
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
        resultListView.setSelection(0);
        resultListView.removeFooterView(loadingFooter);
        loadingFooter = null;
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setProgressViewOffset(false, refreshStartOffset, refreshEndOffset);
        refreshLayout.setRefreshing(true);
        loadFirstPage();
    }

    /**
     * Adds a white NetworkErrorView to the list container, shifted down by the measured height of
     * the activity's refTopViewId view. Any earlier overlay is removed first so only one is
     * attached, and the no-result layout fades out under it.
     */
    @Override
    public void showLoading(int refTopViewId) {
        if (getActivity() != null && fragmentView != null) {
            dismissLoading();

            RelativeLayout parent = (RelativeLayout) fragmentView
                    .findViewById(R.id.result_selected_list_view_container);
            overlayView = new NetworkErrorView(getActivity());
            overlayView.setBackgroundResource(R.color.white);
            overlayView.setTranslationY(getActivity().findViewById(refTopViewId).getMeasuredHeight());

                parent.addView(overlayView);
                toggleNoResultLayout(false);

            overlayView.setRetryListener(new ResultSelectedRefreshHandler(this));
        }
    }

    /**
     * Shows the list again and refills the adapter from the cache's item ids. pageNum comes back
     * from the bundle, 0 if absent, and load-more is re-enabled.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            refreshLayout.setVisibility(View.VISIBLE);
            selectedAdapter.setIds(dataManager.getHuiItemSetIds());
            selectedAdapter.notifyDataSetChanged();
            pageNum = savedInstanceState.getInt("pageNum", 0);
            refreshLayout.setEnableLoadMore(true);
        }
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Only pageNum is saved; the items themselves stay in the CacheManager item set.
     */
    @Override
    public void onSaveInstanceState(Bundle outstate) {
        outstate.putInt("pageNum", pageNum);
        super.onSaveInstanceState(outstate);
    }

    /**
     * Removes the pending task, runs the pre-clear hook and cancels matched pending requests
     * before the views are torn down.
     */
    @Override
    public void onDestroyView() {
        handler.removeCallbacks(loadingTask);
        onBeforeClear();
        cancelRequests();
        super.onDestroyView();
    }

}
