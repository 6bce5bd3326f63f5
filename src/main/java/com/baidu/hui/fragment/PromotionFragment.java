/*
 * Runs a paged promotion list tab whose rows are promotion ids kept in CacheManager. onCreateView
 * looks up the views and request object, then bindViews seeds the adapter from the cached ids and,
 * on a fresh start, loads page 1. Pull-to-refresh, retry and the public refresh methods all go
 * through resetList, which fetches page 1 with the cached ids; load-more asks for pageNum + 1.
 * Each fetch first cancels pending requests that requestFilter matches, then sends a request
 * filtered by the merchant ids MainActivity holds. Responses go to the PromotionListCallback
 * attached in initRequestManager, and the four runnables that can be posted on handler are removed
 * in onDestroyView.
 */
package com.baidu.hui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.RequestQueue;
import com.baidu.hui.App;
import com.baidu.hui.NetworkState;
import com.baidu.hui.R;
import com.baidu.hui.TargetType;
import com.baidu.hui.ViewTag;
import com.baidu.hui.activity.MainActivity;
import com.baidu.hui.adapter.PromotionFragmentAdapter;
import com.baidu.hui.common.ToastHelper;
import com.baidu.hui.customview.FinishCallback;
import com.baidu.hui.customview.ListViewScrollListener;
import com.baidu.hui.customview.NetworkErrorView;
import com.baidu.hui.customview.NoMoreDataView;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.green.PromotionItem;
import com.baidu.hui.green.SNSCount;
import com.baidu.hui.json.promotion.PromotionListRequestPackager;
import com.baidu.hui.request.PromotionListListener;
import com.baidu.hui.request.PromotionListRequest;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.Callback;
import com.baidu.hui.util.ListAnimationManager;
import com.baidu.hui.util.LongListUtil;
import com.baidu.hui.util.RefreshLayout;
import com.baidu.hui.util.ServerConfig;

import java.util.ArrayList;
import java.util.List;

public class PromotionFragment extends ViewPagerPvFragment {

    /**
     * Runnables posted on this handler are removed in onDestroyView, so none runs against a
     * destroyed view.
     */
    Handler handler;
    ListView listView;
    PromotionFragmentAdapter adapter;
    ImageView goTopImage;
    /**
     * Set in onCreateView (0 and the progress_top_offset dimension) before bindViews runs, and
     * passed to every setProgressViewOffset call so the spinner always appears at the same height.
     */
    int refreshStartOffset;
    int refreshEndOffset;
    RefreshLayout refreshLayout;
    private PromotionListRequest promotionRequest;
    private ToastHelper toaster;
    private View.OnClickListener goTopClickListener;
    private Callback loadListener;
    private FinishCallback refreshListener;
    private RequestQueue.RequestFilter requestFilter;
    private final String tag = "PromotionFragment";
    private NetworkErrorView loadingOverlay;
    private View rootView;
    private View noResultLayout;
    NoMoreDataView footerView;
    View.OnClickListener seeAllClickListener;

    /**
     * Built once in the constructor, each with a reference to this fragment; all four are removed
     * from handler in onDestroyView.
     */
    Runnable refreshRunnable, loadRunnable, hideRunnable, showRunnable;

    private PromotionListListener promotionResListener;
    CacheManager promotionData;
    MainActivity mainActivity;

    /**
     * pageNum stays -1 until bindViews derives it from the cached id count; loadMore requests
     * pageNum + 1.
     */
    int pageCounter, pageNum = -1;

    /**
     * Creates every listener, filter and runnable up front, each holding this fragment, so they
     * exist before onCreateView hands them to views and to the request object.
     */
    public PromotionFragment() {
        handler = new Handler();
        refreshRunnable = new PromotionAdapterUpdater(this);
        loadRunnable = new PromotionProgressHider(this);
        hideRunnable = new PromotionProgressShower(this);
        showRunnable = new PromotionRefreshDoneTask(this);
        requestFilter = new PromotionRequestFilter2(this);
        goTopClickListener = new PromotionScrollToTopListener(this);
        loadListener = new PromotionLoadMoreListener(this);
        seeAllClickListener = new PromotionNoResultClickListener(this);
        promotionResListener = new PromotionListCallback(this);
        refreshListener = new PromotionRefreshListener(this);
    }

    /**
     * Must run before any fetch, because fetchPromotions and attachRequestFilter use
     * promotionRequest; onCreateView calls it just before bindViews, which may start the first
     * load.
     */
    private void initRequestManager() {
        promotionRequest = new PromotionListRequest(App.getInstance());
        promotionRequest.setListener(promotionResListener);
    }

    /**
     * The shared reload path: removes the overlay, shows the list and refresh layout, scrolls to
     * the first row and requests page 1 with the cached ids.
     */
    final void resetList() {
        dismissLoading();
        refreshLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        listView.setSelection(0);
        fetchPromotions(false);
    }

    final void loadMore() {
        fetchPromotions(true);
    }

    /**
     * Every request asks for 16 items per page sorted by "updateTime" and carries this fragment's
     * tag; a null id array means that merchant filter is not sent.
     */
    private void requestPromotions(int page, long[] homeIds, long[] promoteIds, long[] idList) {
        promotionRequest.sendTaggedRequest("/facade/hui/app/promo/list", new PromotionListRequestPackager("", homeIds, promoteIds, idList, page,
                16, null, "updateTime"), tag);
    }

    /**
     * Copies the comment and like counts of each item into its cached SNSCount, looked up by item
     * id and the PROMOTION target type, then writes it back; an empty array changes nothing.
     */
    void updateSnsCounts(PromotionItem[] list) {
        SNSCount count;
        PromotionItem item;
        for (int i = 0; i < list.length; i++) {
            item = list[i];
            count = promotionData.getSnsCount(item.getId(), TargetType.PROMOTION.getValue());
            count.setCommentNum(item.getCommentNum());
            count.setLikeNum(item.getLikeNum());
            promotionData.putSnsCount(count);
        }

    }

    /**
     * Adds the no-more-data footer only when the list has more than 5 rows, e.g. 6 rows get a
     * footer, 5 do not; the footer is added as not selectable.
     */
    final void addFooterIfNeeded() {
        if (adapter.getCount() > 5) {
            footerView = new NoMoreDataView(getActivity());
            listView.addFooterView(footerView, null, false);
        }
    }

    /**
     * Judges emptiness by all cached promotion ids, not the adapter: with none, the overlay is
     * shown below main_option_layout and the list hidden. Otherwise the last update time is
     * refreshed only while pageNum is below 2. Both branches end by stopping the refresh and
     * load-more spinners.
     */
    final void updateEmptyState() {
        if (promotionData.getPromotionItemIdsAll().size() == 0) {
            showLoading(R.id.main_option_layout);
            listView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            if (pageNum < 2 && mainActivity != null) {
                mainActivity.updateLastUpdateTime(false);
            }
            dismissLoading();
            listView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        // The toast needs the host returned by getActivity(), so it is skipped when getActivity() is null.
        if (getActivity() != null) {
            toaster.showToast(getResources().getString(R.string.toast_server_error));
        }
        refreshLayout.setLoading(false);
        refreshLayout.setRefreshing(false);
    }

    /**
     * Needs mainActivity, promotionData, the offsets and promotionRequest to be set already, which
     * onCreateView does before calling it.
     */
    private void bindViews(View view, Bundle savedInstanceState) {
        listView = (ListView) view.findViewById(R.id.filter_promotion_listview);

        refreshLayout = (RefreshLayout) view.findViewById(R.id.filter_promotion_swipe_layout);
        refreshLayout.setProgressViewOffset(false, refreshStartOffset, refreshEndOffset);
        refreshLayout.setVisibility(View.VISIBLE);

        // The toolbar's current height and the main_toolbar_height dimension are both handed to
        // the list animator.
        Toolbar nav = (Toolbar) mainActivity.findViewById(R.id.action_bar);
        ListAnimationManager.initListAnimator(
                mainActivity,
                listView,
                nav,
                null,
                nav.getLayoutParams().height,
                getResources().getDimensionPixelOffset(R.dimen.main_toolbar_height));

        ArrayList<Long> ids = promotionData.getPromotionItemIds();
        // Integer division of the cached id count by the page size 16, e.g. 35 ids give pageNum 2,
        // so the next load-more asks for page 3; 0 ids give 0, so it asks for page 1.
        pageNum = ids.size() / 16;

        adapter = new PromotionFragmentAdapter(this);
        adapter.setIds(ids);

        refreshLayout.setAutoHideListener(mainActivity.getBackListener());
        refreshLayout.setOnLoadListener(getLoadListener());
        refreshLayout.setGoTopImageVisibilityListener(new PromotionVisibilityListener(
                this));
        refreshLayout.setColorScheme(R.color.swipe_color_1, R.color.swipe_color_2, R.color.swipe_color_3,
                R.color.swipe_color_4);

        // Offline only counts as empty when the cache holds no ids; with cached ids the list still
        // shows them.
        if (ServerConfig.getNetworkType() == NetworkState.NO_NETWORK.getValue() && ids.size() == 0) {
            showLoading(R.id.main_option_layout);
            refreshLayout.setVisibility(View.GONE);
        } else {
            dismissLoading();

            // No saved state: show the spinner and load the first page
            if (savedInstanceState == null) {
                refreshLayout.setProgressViewOffset(false, refreshStartOffset, refreshEndOffset);
                refreshLayout.setRefreshing(true);
                resetList();
            }
        }

        refreshLayout.setTag(ViewTag.MAIN_PROMOTION_FRAGMENT);
        refreshLayout.setOnRefreshListener(refreshListener);

        // The adapter is attached only once, so a list that already has one keeps it.
        if (listView.getAdapter() == null) {
            listView.setAdapter(adapter);
        }
        listView.setOnTouchListener(new ListViewScrollListener(listView, mainActivity.getBackListener()));
    }

    /**
     * When the network check fails, both spinners are stopped and nothing is sent. A refresh sends
     * page 1 with every cached id; a load-more sends an empty id list with the next page number.
     */
    private void fetchPromotions(boolean loadMore) {
        if (!ServerConfig.isNetworkAvailableShowingToast()) {
            refreshLayout.setLoading(false);
            refreshLayout.setRefreshing(false);
            return;
        }
        // Pending requests that requestFilter matches are cancelled before the new one is sent.
        attachRequestFilter();
        long[] idList = {};
        int page;
        if (loadMore) {
            page = pageNum+1;
        } else {
            ArrayList<Long> ids = promotionData.getPromotionItemIdsCached();
            idList = new long[ids.size()];
            for (int i = 0; i < ids.size(); i++) {
                idList[i] = ids.get(i);
            }
            page = 1;
        }

        // Picks one of four calls from the two merchant ids, e.g. homeId 7 and promotionId 0 send
        // homeIds {7} and no promotion ids.
        final long homeId = mainActivity.getHomeMerchantId();
        final long promotionId = mainActivity.getPromotionMerchantId();
        final long[] homeIds = {homeId};
        final long[] promotionIds = {promotionId};
        // an id of 0 is sent as no filter
        if (0L == homeId && 0L == promotionId) {
            requestPromotions(page, null, null, idList);
        } else if (0L == promotionId) {
            requestPromotions(page, homeIds, null, idList);
        } else if (0L == homeId) {
            requestPromotions(page, null, promotionIds, idList);
        } else {
            requestPromotions(page, homeIds, promotionIds, idList);
        }
    }

    /**
     * Fades the no-result layout in only while some network is present; any other call fades it
     * out, unless it is already GONE.
     */
    void animateNoResult(boolean show) {
        if (show && ServerConfig.getNetworkType() != NetworkState.NO_NETWORK.getValue()) {
            fadeView(noResultLayout, 0, 1);
        } else if (noResultLayout.getVisibility() != View.GONE) {
            fadeView(noResultLayout, 1, 0);
        }
    }

    /**
     * Reloads from the top only if the network check passes.
     */
    @Override
    protected void onRetry() {
        if (ServerConfig.isNetworkAvailableShowingToast()) {
            refreshLayout.setProgressViewOffset(false, refreshStartOffset, refreshEndOffset);
            refreshLayout.setRefreshing(true);
            resetList();
        }
    }

    /**
     * Takes the overlay out of the list container and resets its vertical offset; it does nothing
     * before onCreateView or before any overlay exists.
     */
    @Override
    public void dismissLoading() {
        if (rootView != null && loadingOverlay != null) {
            RelativeLayout contentView = (RelativeLayout) rootView.findViewById(R.id.main_promotion_list_view_container);
            loadingOverlay.setTranslationY(0);
            contentView.removeView(loadingOverlay);
        }
    }

    /**
     * Despite its name, this cancels the queued requests that requestFilter matches.
     */
    public void attachRequestFilter() {
        promotionRequest.cancelRequests(requestFilter);
    }

    public Callback getLoadListener() {
        return loadListener;
    }

    /**
     * Hook function to do nothing
     */
    public void noopHook() {
    }

    /**
     * Called by MainActivity when back closed a detail page over this tab; the list is redrawn,
     * as the home tab's is, so it shows what changed there.
     */
    public void handleBackPress(boolean detailClosed) {
        if (detailClosed && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing while refreshLayout is null, i.e. before bindViews has run.
     */
    public void refreshFromTop() {
        if (refreshLayout != null) {
            refreshLayout.setProgressViewOffset(false, refreshStartOffset, refreshEndOffset);
            refreshLayout.setRefreshing(true);
            resetList();
        }
    }

    /**
     * The order matters: mainActivity, promotionData, toaster, the offsets and the request object
     * must all be set before bindViews, which reads them and may start a load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedState) {
        rootView = inflater.inflate(R.layout.fragment_main_promotion_layout, parent, false);
        mainActivity = (MainActivity) getActivity();
        promotionData = CacheManager.getInstance();
        toaster = AppUtil.getHandler();

        goTopImage = (ImageView) rootView.findViewById(R.id.go_top_image);
        goTopImage.setOnClickListener(goTopClickListener);

        noResultLayout = rootView.findViewById(R.id.main_filter_no_result_layout);
        noResultLayout.setOnClickListener(null);
        noResultLayout.findViewById(R.id.main_see_all_items_button).setOnClickListener(seeAllClickListener);

        AppUtil.getCollectionManager().register(this);
        refreshStartOffset = 0;
        refreshEndOffset = (int) getResources().getDimension(R.dimen.progress_top_offset);

        initRequestManager();

        bindViews(rootView, savedState);
        return rootView;
    }

    /**
     * Runs a 500 ms alpha animation; PromotionFadeListener receives the target alpha. A null view
     * is ignored.
     */
    public void fadeView(final View view, float from, float to) {
        if (view != null) {
            AlphaAnimation aa = new AlphaAnimation(from, to);
            aa.setDuration(500);
            aa.setAnimationListener(new PromotionFadeListener(this, view, to));
            view.startAnimation(aa);
        }
    }

    /**
     * When stmt is true, shows the spinner at the usual offset and reloads page 1; when false,
     * nothing happens.
     */
    public void refreshWhen(final View view, final boolean stmt) {
        if (stmt) {
            refreshLayout.setProgressViewOffset(false, refreshStartOffset, refreshEndOffset);
            refreshLayout.setRefreshing(true);
            resetList();
        }
    }

    /**
     * Replaces any existing overlay with a new NetworkErrorView, shifted down by the measured
     * height of the activity view with the given id so it sits below that view; its retry goes to
     * PromotionThemeListener. Nothing happens without an attached activity or before the view
     * exists.
     */
    @Override
    public void showLoading(int layoutId) {
        if (getActivity() != null && rootView != null) {
            dismissLoading();
            RelativeLayout contentView = (RelativeLayout) rootView.findViewById(R.id.main_promotion_list_view_container);
            loadingOverlay = new NetworkErrorView(getActivity());
            loadingOverlay.setBackgroundResource(R.color.white);
            loadingOverlay.setTranslationY(getActivity().findViewById(layoutId).getMeasuredHeight());
            contentView.addView(loadingOverlay);
            animateNoResult(false);
            loadingOverlay.setRetryListener(new PromotionThemeListener(this));
        }
    }

    /**
     * Same as refreshWhen: a true stmt shows the spinner and reloads page 1.
     */
    public void refreshOnFlag(final View view, final boolean stmt) {
        if (stmt) {
            refreshLayout.setProgressViewOffset(false, refreshStartOffset, refreshEndOffset);
            refreshLayout.setRefreshing(true);
            resetList();
        }
    }

    /**
     * Redraws the rows whenever the tab becomes visible, once the adapter exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the list from the saved page number and ids without a request. The flag passed to
     * updatePromotionItemIds is true only when the saved pageNum is 1, and the adapter then takes
     * all cached ids.
     */
    @Override
    public void onViewStateRestored(Bundle savedState) {
        if (savedState != null) {
            refreshLayout.setProgressViewOffset(false, refreshStartOffset, refreshEndOffset);
            listView.setVisibility(View.VISIBLE);

            pageNum = savedState.getInt("pageNum", 0);
            long[] ids = savedState.getLongArray("ids");
            refreshLayout.setEnableLoadMore(true);
            List<Long> longList = LongListUtil.toLongList(ids);
            if (1 == pageNum) {
                promotionData.updatePromotionItemIds(longList, true);
            } else {
                promotionData.updatePromotionItemIds(longList, false);
            }
            adapter.setIds(promotionData.getPromotionItemIdsAll());
            adapter.notifyDataSetChanged();
        }
        super.onViewStateRestored(savedState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The ids come from the adapter, so onViewStateRestored can rebuild the list without a request.
        outState.putInt("pageNum", pageNum);
        outState.putLongArray("ids", LongListUtil.toPrimitiveArray(adapter.getIds()));
        super.onSaveInstanceState(outState);
    }

    /**
     * Redraws the rows on each resume so they reflect changes made while the tab was paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes all four runnables before the view goes away.
     */
    @Override
    public void onDestroyView() {
        handler.removeCallbacks(refreshRunnable);
        handler.removeCallbacks(loadRunnable);
        handler.removeCallbacks(hideRunnable);
        handler.removeCallbacks(showRunnable);
        super.onDestroyView();
    }

}
