/*
 * Shows the user's saved YOUHUI items in a swipe-enabled list, loading them page by page through a
 * CollectionRequester and removing them through a CollectionOperateRequester, both sent with
 * requestTag. onCreateView sets things up in a fixed order: activity, cache, session and host
 * first, then initSenders, then initViews. That order matters because setupListView can already
 * call loadFirstPage, which needs pageSender. The callback and listener objects held in fields are
 * each built with this fragment. Edit mode enables the swipe handler, clears the adapter's
 * selection and slides the bottom bar in or out. onDestroyView nulls activity and detaches the
 * sender listeners and host.
 */
package com.baidu.hui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import com.baidu.hui.App;
import com.baidu.hui.FavorStatus;
import com.baidu.hui.NetworkState;
import com.baidu.hui.R;
import com.baidu.hui.TargetType;
import com.baidu.hui.ViewTag;
import com.baidu.hui.activity.CollectionActivity;
import com.baidu.hui.adapter.CollectionListAdapter;
import com.baidu.hui.adapter.SelectionCountListener;
import com.baidu.hui.base.BaseFragment;
import com.baidu.hui.customview.SwipeListTouchListener;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.data.UserSession;
import com.baidu.hui.common.ToastHelper;
import com.baidu.hui.json.collect.CollectionBatchDelRequestPackager;
import com.baidu.hui.json.collect.CollectionRequestPackager;
import com.baidu.hui.request.CollectionCallback;
import com.baidu.hui.request.CollectionOperateCallback;
import com.baidu.hui.request.CollectionOperateRequester;
import com.baidu.hui.request.CollectionRequester;
import com.baidu.hui.util.AccountSdk;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.Callback;
import com.baidu.hui.util.DisplayUtil;
import com.baidu.hui.util.RefreshLayout;
import com.baidu.hui.util.ServerConfig;

import java.util.ArrayList;
import java.util.UUID;

public class CollectionFragment extends BaseFragment {

    /**
     * Prefixed to a random UUID in onCreateView to form requestTag, so each view creation gets its
     * own tag.
     */
    static final String TAG = CollectionFragment.class.getSimpleName();
    CollectionActivity activity;
    ListView listView;
    RefreshLayout refreshLayout;
    View footerView;
    CollectionRequester pageSender;
    /**
     * The shared CacheManager singleton; the adapter is built on it and reads its collected item
     * ids from it.
     */
    CacheManager collectionStore;
    RelativeLayout emptyLayout;
    CollectionListAdapter adapter;
    Button selectAllButton, deleteButton;
    OnDetailActionListener host;
    Callback loadListener;
    ToastHelper toastHelper;
    private UserSession userSession;
    /**
     * Written to and read back from the saved bundle under "pageNum"; loadNextPage asks for
     * pageNum + 1.
     */
    int pageNum;
    private View bottomBar;
    private AnimatorSet animatorSet;
    /**
     * Pixel offsets read from dimension resources in setupListView and truncated to int.
     */
    int collectionTopOffset, filterTopOffset;
    /**
     * Built at field initialisation around this fragment; setupListView installs it as both touch
     * and scroll listener, and setEditMode enables it only in edit mode.
     */
    private SwipeListTouchListener swipeHandler = new SwipeListTouchListener(new CollectionSelectionListener2(this));
    /**
     * Ids queued for cancellation: cancelCollection appends one, and cancelSelected sends all of
     * them in one batch. Nothing in this class removes entries.
     */
    ArrayList<Long> selectedIds = new ArrayList<Long>();
    private CollectionOperateRequester cancelSender;
    /**
     * Set by markPendingCollection only when the cached favor status is uncollected;
     * scrollToPendingItem consumes it and resets it to null.
     */
    private Long pendingId;

    private SelectionCountListener adapterListener = new CollectionSelectionListener(this);

    private CollectionOperateCallback cancelCallback = new CollectionFavorCallback(this);

    private CollectionCallback pageCallback = new CollectionListener(this);

    private View.OnClickListener deleteClickListener = new DeleteClickListener(this);

    private View.OnClickListener selectAllClickListener = new SelectAllClickListener(this);

    private View.OnClickListener emptyClickListener = new GoToMainClickListener(this);

    private Button emptyButton;
    String requestTag;

    private RequestQueue.RequestFilter requestFilter = new CollectionRequestFilter(this);

    private AdapterView.OnItemClickListener itemClickListener = new CollectionItemClickListener(this);

    /**
     * Swaps the list for the empty layout, slides the bottom bar out and leaves edit mode. host
     * and activity must still be set, and onDestroyView nulls both.
     */
    final void showEmptyState() {
        listView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        animateBottomBar(bottomBar, false);
        refreshLayout.setVisibility(View.GONE);
        host.onDismiss();
        activity.setEditMode(false);
    }

    final void cancelSelected() {
        // An empty selection sends nothing. Otherwise each Long is unboxed in order, so [5, 9]
        // becomes long[]{5, 9} in a single cancel request.
        if (selectedIds.size() > 0) {
            long[] selected = new long[selectedIds.size()];

            for (int i = 0; i < selectedIds.size(); i++) {
                selected[i] = selectedIds.get(i).longValue();
            }
            CollectionBatchDelRequestPackager canceledStoreItems = new CollectionBatchDelRequestPackager(TargetType.YOUHUI.getValue(),
                    selected);
            cancelSender.sendTaggedRequest("/facade/store/cancle", canceledStoreItems, requestTag);
        }
    }

    /**
     * pageSender gets the application instance and cancelSender the activity. Each listener is set
     * at once so responses reach the fragment's callbacks.
     */
    private void initSenders() {
        pageSender = new CollectionRequester(App.getInstance());
        pageSender.setListener(pageCallback);

        cancelSender = new CollectionOperateRequester(activity);
        cancelSender.setListener(cancelCallback);
    }

    /**
     * Always page 1; pageNum is left unchanged.
     */
    final void loadFirstPage() {
        requestPage(1, userSession.getBduss());
    }

    /**
     * pageNum is not advanced here. onViewStateRestored restores it from the "pageNum" entry in the saved bundle.
     */
    final void loadNextPage() {
        requestPage(pageNum + 1, userSession.getBduss());
    }

    private void requestPage(int page, String bduss) {
        // Every page request asks for 16 items of the YOUHUI target type.
        CollectionRequestPackager collectionRequestPackager = new CollectionRequestPackager(TargetType.YOUHUI.getValue(),
                page,
                16);
        pageSender.sendTaggedRequest("/facade/store/app/page", collectionRequestPackager, requestTag);
    }

    void cancelCollection(long itemId) {
        // The id is also recorded in selectedIds, so a later cancelSelected resends it with the
        // rest of the batch.
        selectedIds.add(itemId);
        long[] ids = new long[1];
        ids[0] = itemId;
        CollectionBatchDelRequestPackager datas = new CollectionBatchDelRequestPackager(TargetType.YOUHUI.getValue(), ids);
        cancelSender.sendTaggedRequest("/facade/store/cancle", datas, requestTag);
    }

    /**
     * footerView must exist before setupListView runs, because setupListView adds it to the list
     * as a footer.
     */
    private void initViews(View root, Bundle savedInstance) {
        emptyButton = (Button) root.findViewById(R.id.collection_empty_button);
        emptyButton.setOnClickListener(emptyClickListener);

        bottomBar = root.findViewById(R.id.user_activity_bottombar);

        selectAllButton = (Button) root.findViewById(R.id.user_collection_all_select_btn);
        selectAllButton.setOnClickListener(selectAllClickListener);
        deleteButton = (Button) root.findViewById(R.id.user_collection_delete_btn);
        deleteButton.setOnClickListener(deleteClickListener);
        footerView = new View(activity);
        // The footer is a blank view 50dp high, converted to pixels, spanning the list's width.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.dpToPx(50.0F));
        footerView.setLayoutParams(params);

        setupListView(root, savedInstance);

        emptyLayout = (RelativeLayout) root.findViewById(R.id.collection_empty_layout);
    }

    private void setupListView(View root, Bundle savedInstance) {
        listView = (ListView) root.findViewById(R.id.collection_list);
        // The footer is added before setAdapter and removed right after it. On older platform
        // versions, footers can be added later only if the adapter was wrapped, and that wrapping
        // happens only when a footer exists at setAdapter time.
        listView.addFooterView(footerView, null, false);
        refreshLayout = (RefreshLayout) root.findViewById(R.id.swipe_layout);
        refreshLayout.setPullDownAnimationEnable(false);

        collectionTopOffset = (int) getResources().getDimension(R.dimen.progress__collection_top_offset);
        filterTopOffset = (int) getResources().getDimension(R.dimen.progress__filter_top_offset);
        refreshLayout.setColorScheme(R.color.swipe_color_1,
                R.color.swipe_color_2,
                R.color.swipe_color_3,
                R.color.swipe_color_4);

        // Compared with NetworkState.NO_NETWORK's value below to choose the startup branch.
        int networkState = ServerConfig.getNetworkType();

        // Offline with no cached ids: page 1 is still requested, but the list stays hidden. Online
        // or with cache: a fresh start loads page 1 with the spinner, while a restore leaves the
        // reload to onViewStateRestored.
        if (NetworkState.NO_NETWORK.getValue() == networkState && collectionStore.getCollectHuiItemIds().size() == 0) {
            loadFirstPage();
            listView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            dismissLoading();
            if (savedInstance == null) {
                loadFirstPage();
                // The spinner's end offset comes from the top_offset dimension; its start offset
                // is 0.
                int top = (int) getResources().getDimension(R.dimen.top_offset);

                refreshLayout.setProgressViewOffset(false, 0, top);
                refreshLayout.setRefreshing(true);
            }
        }
        refreshLayout.setTag(ViewTag.COLLECTION);
        adapter = new CollectionListAdapter(activity, collectionStore);
        // The cache's collected items are cleared before the adapter receives the cache's id list.
        collectionStore.clearCollectHuiItems();
        adapter.setItemIds(collectionStore.getCollectHuiItemIds());
        adapter.setCountListener(adapterListener);
        listView.setAdapter(adapter);
        listView.removeFooterView(footerView);

        swipeHandler.setListView(listView);
        // The same swipe handler serves as both the touch listener and the scroll listener, so
        // swipes and scrolling share one state.
        listView.setOnTouchListener(swipeHandler);
        listView.setOnScrollListener(swipeHandler.getScrollListener());
        refreshLayout.setOnRefreshListener(new CollectionRefreshListener(this));
        // Exposed through getLoadListener for the owning activity.
        loadListener = new CollectionRefreshCallback(this);
        listView.setOnItemClickListener(itemClickListener);
    }

    // True when the given number of rows no longer fits above the bottom bar.
    boolean isOffScreen(int itemId) {
        boolean isOffScreen = false;

        if (listView.getCount() > 0) {
            // The parameter is used as a row count. Integer division happens before Math.floor, so
            // the result is already truncated. Example: height 1000, no padding, bar 100, divider
            // 2, itemId 5 gives 1000 − 100 − 8 = 892, and 892 / 120 = 7 rows that fit, so 5 > 7 is
            // false and the rows are not off screen. The method reads child 0, so at least one row
            // must be laid out.
            int oneItemH = listView.getChildAt(0).getMeasuredHeight();
            int hiddenNum = (int) Math.floor((listView.getHeight() - listView.getPaddingBottom() - bottomBar
                    .getMeasuredHeight() - (itemId - 1) * listView.getDividerHeight()) / oneItemH);

            if (itemId > hiddenNum) {
                isOffScreen = true;
            }
        }

        return isOffScreen;
    }

    @Override
    protected void onRetry() {
        // Without a network this does nothing; with one it reveals the list and reloads page 1
        // with the spinner showing.
        if (ServerConfig.isNetworkAvailable()) {
            dismissLoading();
            listView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
            loadFirstPage();
            refreshLayout.setRefreshing(true);
        }
    }

    public boolean isListHidden() {
        return View.GONE == listView.getVisibility();
    }

    public Callback getLoadListener() {
        return loadListener;
    }

    public void detachListeners() {
        // Once the listeners are nulled, responses that arrive later no longer reach this
        // fragment's callbacks.
        pageSender.setListener(null);
        cancelSender.setListener(null);
        host = null;
    }

    /**
     * Cancels the pending requests that requestFilter matches on both senders.
     */
    public void registerRequestFilter() {
        pageSender.cancelRequests(requestFilter);
        cancelSender.cancelRequests(requestFilter);
    }

    public void scrollToPendingItem() {
        if (pendingId != null) {
            // An adapter position becomes a child index by subtracting the first visible position:
            // position 12 with first visible 10 gives child 2. An id missing from the adapter
            // gives a negative position, so nothing is dismissed, but pendingId is still cleared.
            int positionOfId = adapter.positionOf(pendingId);

            if (positionOfId >= 0) {
                View view = listView.getChildAt(positionOfId - listView.getFirstVisiblePosition());
                swipeHandler.dismissView(view, positionOfId, false);
            }
            pendingId = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hosting activity must be a CollectionActivity, or this cast throws.
        activity = (CollectionActivity) getActivity();
        collectionStore = CacheManager.getInstance();
        toastHelper = AppUtil.getHandler();
        userSession = AccountSdk.getCurrentUser();
        AppUtil.getCollectionManager().register(this);
        View root = inflater.inflate(R.layout.fragment_collection, container, false);
        host = activity.getFragmentListener();
        initSenders();
        initViews(root, savedInstanceState);
        // TAG plus a random UUID, so two instances never cancel each other's requests by tag.
        requestTag = TAG + UUID.randomUUID().toString();
        return root;
    }

    public void markPendingCollection(long itemId) {
        // Returns early when detached or when the id is 0.
        if (getActivity() == null || itemId == 0L) {
            return;
        }
        if (collectionStore.getSnsCount(itemId, TargetType.YOUHUI.getValue()).getFavorStatus()
                == FavorStatus.UNCOLLECTED.getValue()) {
            pendingId = itemId;
        }
    }

    /**
     * A single float value makes the ObjectAnimator run from the bar's current translationY to
     * that value. Example with a bar 120px high: opening from 0 first jumps the bar to 120 and
     * then slides it to 0; closing slides it from wherever it is to 120.
     */
    public void animateBottomBar(final View animationTarget, final boolean blnOpen) {
        float tranlationY = 0.0f;

        if (animatorSet != null) {
            // The running set is cancelled with zero duration and dropped, so the new animation
            // starts from the bar's current position.
            animatorSet.setDuration(0);
            animatorSet.cancel();
            animatorSet = null;
        }

        if (blnOpen && animationTarget.getTranslationY() == tranlationY) {
            animationTarget.setTranslationY(animationTarget.getMeasuredHeight());
        }

        final ObjectAnimator translationAnim = new ObjectAnimator();
        translationAnim.setTarget(animationTarget);
        translationAnim.setPropertyName("translationY");
        float translationDes = 0F;

        if (!blnOpen) {
            translationDes = animationTarget.getMeasuredHeight();
            tranlationY = translationDes;
        }

        translationAnim.setFloatValues(tranlationY);

        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
        }

        // The listener receives the direction and the target, so it can act once this particular
        // animation ends.
        animatorSet.addListener(new CollectionAnimatorListener(this, blnOpen, animationTarget));
        animatorSet.play(translationAnim);
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declares that this fragment contributes items to the options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstance) {
        super.onActivityCreated(savedInstance);
        // activity is null after onDestroyView.
        if (activity != null) {
            activity.updateEditState();
        }
    }

    public void setEditMode(boolean editable) {
        // The selection is cleared on both entering and leaving edit mode.
        swipeHandler.setEnabled(editable);
        adapter.clearSelection();
        adapter.notifyDataSetChanged();
        if (editable) {
            // Entering edit mode stops any refresh and disables load-more while rows can be
            // selected.
            refreshLayout.setRefreshing(false);
            refreshLayout.setEnableLoadMore(false);
            animateBottomBar(bottomBar, true);
        } else {
            refreshLayout.setEnableLoadMore(true);
            animateBottomBar(bottomBar, false);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // pageNum defaults to 0 when absent. A restored view reloads page 1 here, because
            // setupListView skips that load when a saved bundle is present and the network or
            // cache allows it.
            pageNum = savedInstanceState.getInt("pageNum", 0);
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setRefreshing(true);
            loadFirstPage();
        }

        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Read back by onViewStateRestored under the same key.
        outState.putInt("pageNum", pageNum);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // activity is nulled first so onActivityCreated skips it, and listeners are detached so late responses are
        // dropped.
        activity = null;
        detachListeners();
        super.onDestroyView();
    }
}
