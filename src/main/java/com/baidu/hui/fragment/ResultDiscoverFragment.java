/*
 * Shows search results as a paged discover list, filtered by the searchTitle, categoryId or
 * merchantId read from the host activity's intent extras. onCreateView reads those extras and the
 * views, then bindViews adds a divider footer and, on a fresh start, loads page 1. Refresh, retry
 * and applySearchTitle go through resetList to page 1; load-more asks for pageNum + 1. Each fetch
 * cancels requests that requestFilter matches, and then requestDiscovery chooses the filter. The
 * loaded items, page number and first visible row are saved as state and restored in
 * onViewStateRestored, which also attaches the adapter.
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
import com.baidu.hui.adapter.DiscoverAdapter;
import com.baidu.hui.common.ToastHelper;
import com.baidu.hui.customview.FinishCallback;
import com.baidu.hui.customview.NetworkErrorView;
import com.baidu.hui.customview.NoMoreDataView;
import com.baidu.hui.green.DiscoverItem;
import com.baidu.hui.json.discovery.DiscoverListRequestPackager;
import com.baidu.hui.request.DiscoverListRequester;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.Callback;
import com.baidu.hui.util.RefreshLayout;
import com.baidu.hui.util.ServerConfig;
import com.baidu.hui.util.StatUtils;

import java.util.ArrayList;
import java.util.List;

public class ResultDiscoverFragment extends ViewPagerPvFragment {

    /**
     * Runnables that may be posted here are removed in onDestroyView.
     */
    Handler handler;
    ListView listView;
    DiscoverAdapter adapter;
    /**
     * Starts empty; replaced by the saved list in onViewStateRestored and written back in
     * onSaveInstanceState.
     */
    List<DiscoverItem> items;
    ImageView goTopImage;
    RefreshLayout refreshLayout;
    int refreshStartOffset;
    int refreshEndOffset;
    /**
     * Read from the intent extras with a default of 0; requestDiscovery treats 0 as no filter.
     */
    private int categoryId;
    private int merchantId;
    private DiscoverListRequester discoverRequest;
    private ToastHelper toaster;
    private View.OnClickListener goTopClickListener;
    private Callback loadListener;
    private FinishCallback refreshListener;
    private com.baidu.hui.request.DiscoverListCallback discoverResListener;
    private RequestQueue.RequestFilter requestFilter;
    private final String tag = "ResultDiscoverFragment";
    private NetworkErrorView overlayView;
    private View rootView;
    private View noResultLayout;
    NoMoreDataView footerView;

    Runnable refreshRunnable, loadRunnable;
    private final int firstPage = 1;
    /**
     * -1 until restored state or applySearchTitle sets it; load-more requests pageNum + 1.
     */
    int pageCounter, pageNum = -1;
    private String searchTitle;

    /**
     * Builds the item list, handler and every callback once, each callback holding this fragment.
     */
    public ResultDiscoverFragment() {
        items = new ArrayList<DiscoverItem>();
        refreshRunnable = new DiscoverAdapterUpdater2(this);
        handler = new DiscoverHandler(this);
        loadRunnable = new DiscoverRefreshDoneTask(this);
        discoverResListener = new DiscoverListCallback(this);
        requestFilter = new DiscoverRequestFilter2(this);
        goTopClickListener = new DiscoverScrollToTopListener(this);
        loadListener = new DiscoverLoadMoreListener(this);
        refreshListener = new DiscoverRefreshListener2(this);
    }

    /**
     * Must run before any fetch, since fetchDiscovery and attachRequestFilter use discoverRequest;
     * onCreateView calls it before bindViews.
     */
    private void initRequestManager() {
        discoverRequest = new DiscoverListRequester(App.getInstance());
        discoverRequest.setListener(discoverResListener);
    }

    /**
     * The shared reload path: removes the overlay, shows and scrolls the list to the top, and
     * requests the first page.
     */
    final void resetList() {
        dismissLoading();
        refreshLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        listView.setSelection(0);
        fetchDiscovery(false);
    }

    final void loadMore() {
        fetchDiscovery(true);
    }

    /**
     * Adds the no-more-data footer only above 5 rows; applySearchTitle removes it again.
     */
    final void addFooterIfNeeded() {
        if (adapter.getCount() > 5) {
            footerView = new NoMoreDataView(getActivity());
            listView.addFooterView(footerView, null, false);
        }
    }

    /**
     * Judges emptiness by the adapter's row count; with none, the overlay goes below
     * search_navigation_bar. Both branches end by stopping both spinners.
     */
    final void updateEmptyState() {
        if (adapter.getCount() == 0) {
            showLoading(R.id.search_navigation_bar);
            listView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            dismissLoading();
            listView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        if (getActivity() != null) {
            toaster.showToast(getResources().getString(R.string.toast_server_error));
        }
        refreshLayout.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    /**
     * Pull-down animation is turned off for this list; the adapter is built here but only attached
     * in onViewStateRestored.
     */
    private void bindViews(View view, Bundle savedState) {
        listView = (ListView) view.findViewById(R.id.filter_discovery_listview);

        refreshLayout = (RefreshLayout) view.findViewById(R.id.filter_discovery_swipe_layout);
        refreshLayout.setPullDownAnimationEnable(false);
        refreshLayout.setProgressViewOffset(false, refreshStartOffset, refreshEndOffset);
        refreshLayout.setVisibility(View.VISIBLE);

        // add divider as footer
        View footerLine = new View(getHostContext());
        // A full-width divider whose height comes from filter_discovery_divider_height, added as a
        // footer below the rows.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
            getResources().getDimensionPixelSize(R.dimen.filter_discovery_divider_height));
        footerLine.setLayoutParams(params);
        footerLine.setBackgroundColor(0xFFEFEFEF);
        listView.addFooterView(footerLine);

        adapter = new DiscoverAdapter(this);

        refreshLayout.setOnLoadListener(getLoadListener());
        refreshLayout.setGoTopImageVisibilityListener(new DiscoverVisibilityListener(
            this));
        refreshLayout.setColorScheme(R.color.swipe_color_1, R.color.swipe_color_2, R.color.swipe_color_3,
            R.color.swipe_color_4);

        // Offline, the overlay is shown whatever data may be restored later.
        if (ServerConfig.getNetworkType() == NetworkState.NO_NETWORK.getValue()) {
            refreshLayout.setVisibility(View.GONE);
            showLoading(R.id.search_navigation_bar);
        } else {
            dismissLoading();

            // No saved state: load the first page and show the spinner
            if (savedState == null) {
                // A fresh start requests page 1, then shows the refresh spinner.
                resetList();
                refreshLayout.setRefreshing(true);
            }
        }

        refreshLayout.setTag(ViewTag.RESULT_DISCOVER_FRAGMENT);
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    /**
     * When the network check fails, both spinners stop and nothing is sent. Page numbers follow
     * pageNum, e.g. after applySearchTitle sets pageNum 0, a load-more asks for page 1.
     */
    private void fetchDiscovery(boolean loadMore) {
        if (!ServerConfig.isNetworkAvailableShowingToast()) {
            refreshLayout.setLoading(false);
            refreshLayout.setRefreshing(false);
            return;
        }
        int page;
        if (loadMore) {
            page = pageNum + 1;
        } else {
            page = firstPage;
        }
        attachRequestFilter();
        requestDiscovery(searchTitle, page);
    }

    /**
     * Each fade starts from the layout's current alpha, so a fade that was cut short continues
     * without a jump.
     */
    void animateNoResult(boolean show) {
        if (show && ServerConfig.getNetworkType() != NetworkState.NO_NETWORK.getValue()) {
            fadeView(noResultLayout, noResultLayout.getAlpha(), 1);
        } else if (noResultLayout.getVisibility() != View.GONE) {
            fadeView(noResultLayout, noResultLayout.getAlpha(), 0);
        }
    }

    /**
     * The retry click is recorded as a statistics event even when the network check then fails.
     */
    @Override
    protected void onRetry() {
        StatUtils.recordEvent(getActivity(), "1804", "searchResultActivity_noNetwork_onClick", 1);
        if (ServerConfig.isNetworkAvailableShowingToast()) {
            refreshLayout.setProgressViewOffset(false, refreshStartOffset, refreshEndOffset);
            refreshLayout.setRefreshing(true);
            resetList();
        }
    }

    /**
     * Removes the overlay from its container and resets its offset; nothing happens before one
     * exists.
     */
    @Override
    public void dismissLoading() {
        if (overlayView != null && rootView != null) {
            RelativeLayout contentView = (RelativeLayout) rootView.findViewById(R.id.result_discover_list_view_container);
            overlayView.setTranslationY(0);
            contentView.removeView(overlayView);
        }
    }

    /**
     * Cancels queued requests that requestFilter matches.
     */
    public void attachRequestFilter() {
        discoverRequest.cancelRequests(requestFilter);
    }

    public Callback getLoadListener() {
        return loadListener;
    }

    /**
     * Hook function to do nothing
     */
    public void noopHook() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_result_discovery_layout, parent, false);

        toaster = AppUtil.getHandler();

        goTopImage = (ImageView) rootView.findViewById(R.id.go_top_image);
        goTopImage.setOnClickListener(goTopClickListener);

        noResultLayout = rootView.findViewById(R.id.no_result_layout);
        noResultLayout.setOnClickListener(null);

        AppUtil.getCollectionManager().register(this);
        refreshStartOffset = 0;
        refreshEndOffset = (int) getResources().getDimension(R.dimen.progress_top_offset);
        // The search parameters are read once per view creation; they must be set before
        // bindViews, which may start the first request.
        Bundle bundle = getActivity().getIntent().getExtras();
        searchTitle = bundle.getString("searchTitle");
        categoryId = bundle.getInt("categoryId", 0);
        merchantId = bundle.getInt("merchantId", 0);
        initRequestManager();

        bindViews(rootView, savedInstanceState);

        return rootView;
    }

    /**
     * 500 ms alpha animation; DiscoverFadeListener receives the target alpha; a null view is
     * ignored.
     */
    public void fadeView(final View view, float from, float to) {
        if (view != null) {
            AlphaAnimation aa = new AlphaAnimation(from, to);
            aa.setDuration(500);
            aa.setAnimationListener(new DiscoverFadeListener(this, view, to));
            view.startAnimation(aa);
        }
    }

    /**
     * Starts a new search: pageNum goes to 0, the footer is removed and cleared so
     * addFooterIfNeeded can add it again, load-more is re-enabled and page 1 is reloaded.
     */
    public void applySearchTitle(String searchTitle) {
        this.searchTitle = searchTitle;
        pageNum = 0;
        listView.setSelection(0);
        listView.removeFooterView(footerView);
        footerView = null;
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setProgressViewOffset(false, refreshStartOffset, refreshEndOffset);
        refreshLayout.setRefreshing(true);
        resetList();
    }

    /**
     * A non-zero categoryId wins; merchantId is used only when categoryId is 0; with both 0 the
     * search text is sent, e.g. categoryId 3 and merchantId 5 send only the category. The pageNum
     * parameter hides the field of the same name.
     */
    public void requestDiscovery(String searchText, int pageNum) {
        final long[] categoryIds = {categoryId};
        final long[] merchantIds = {merchantId};
        if (0L == categoryIds[0] && 0L != merchantIds[0]) {
            discoverRequest.sendTaggedRequest("/facade/hui/app/dscv/list", new DiscoverListRequestPackager(null, null, merchantIds,
                true, null, pageNum, 16, null, "updateTime"), tag);
        } else if (0L != categoryIds[0]) {
            discoverRequest.sendTaggedRequest("/facade/hui/app/dscv/list", new DiscoverListRequestPackager(null, categoryIds, null, true,
                null, pageNum, 16, null, "updateTime"), tag);
        } else {
            discoverRequest.sendTaggedRequest("/facade/hui/app/dscv/list", new DiscoverListRequestPackager(searchText, null, null, true, null, pageNum,
                16, null, "updateTime"), tag);
        }
    }

    /**
     * Replaces any overlay with a new NetworkErrorView shifted below the given activity view,
     * hides the no-result layout and routes retry to DiscoverThemeListener.
     */
    @Override
    public void showLoading(int layoutId) {
        if (getActivity() != null && rootView != null) {
            dismissLoading();
            RelativeLayout contentView = (RelativeLayout) rootView.findViewById(R.id.result_discover_list_view_container);
            overlayView = new NetworkErrorView(getActivity());
            overlayView.setBackgroundResource(R.color.white);
            overlayView.setTranslationY(getActivity().findViewById(layoutId).getMeasuredHeight());
            contentView.addView(overlayView);

            animateNoResult(false);
            overlayView.setRetryListener(new DiscoverThemeListener(this));
        }
    }

    /**
     * Restores without a request: a missing saved list becomes empty, the adapter is attached if
     * the list has none, and the list scrolls back to the saved first visible row.
     */
    @Override
    public void onViewStateRestored(Bundle savedState) {
        if (savedState != null) {
            listView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);

            items = savedState.getParcelableArrayList("data");
            if (items == null) {
                items = new ArrayList<DiscoverItem>();
            }
            if (listView.getAdapter() == null) {
                listView.setAdapter(adapter);
            }
            adapter.setItems(items);
            adapter.notifyDataSetChanged();

            pageNum = savedState.getInt("pageNum", 0);
            final int listViewPosition = savedState.getInt("listViewPosition", 0);
            listView.setSelection(listViewPosition);

            refreshLayout.setEnableLoadMore(true);
        }
        super.onViewStateRestored(savedState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("pageNum", pageNum);
        // The cast holds as long as items is only assigned ArrayList instances, as in the
        // constructor and onViewStateRestored.
        outState.putParcelableArrayList("data", (ArrayList<DiscoverItem>) items);
        // Only the first visible row is saved, so onViewStateRestored can scroll back to it but not to a pixel
        // offset.
        outState.putInt("listViewPosition", listView.getFirstVisiblePosition());
        super.onSaveInstanceState(outState);
    }

    /**
     * Removes the pending runnables before the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        handler.removeCallbacks(refreshRunnable);
        handler.removeCallbacks(loadRunnable);
        super.onDestroyView();
    }

}
