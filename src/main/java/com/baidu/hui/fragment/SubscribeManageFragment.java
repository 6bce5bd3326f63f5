/*
 * Lists the user's subscriptions in a paged, pull-to-refresh list, with an edit mode in which a
 * bottom bar offers select-all and delete. onCreateView must run first: it takes the
 * SubscribeActivity, the DataManager singleton and the activity's manage callback, creates the
 * list and delete requesters, and then builds the views. Building the views already sends a
 * first-page request. Page requests and delete requests all go to server paths through the
 * requesters and carry requestTag, and their results come back through the callback objects held
 * in fields. onDestroyView clears the activity and callbacks, so view-dependent methods must not
 * run after it.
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
import com.baidu.hui.NetworkState;
import com.baidu.hui.ViewTag;
import com.baidu.hui.R;
import com.baidu.hui.adapter.SelectionCountListener;
import com.baidu.hui.adapter.SubscribeManageAdapter;
import com.baidu.hui.activity.SubscribeActivity;
import com.baidu.hui.common.ToastHelper;
import com.baidu.hui.base.BaseFragment;
import com.baidu.hui.request.ManageDeleteCallback;
import com.baidu.hui.request.ManageDeleteRequester;
import com.baidu.hui.request.ManageListCallback;
import com.baidu.hui.request.ManageListRequester;
import com.baidu.hui.customview.SwipeListTouchListener;
import com.baidu.hui.data.DataManager;
import com.baidu.hui.data.UserSession;
import com.baidu.hui.green.SubscribeListItem;
import com.baidu.hui.json.subscribe.SubscribeDeleteRequestPackager;
import com.baidu.hui.json.subscribe.SubscribeListRequestPackager;
import com.baidu.hui.json.subscribe.SubscribeTagBean;
import com.baidu.hui.util.AccountSdk;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.DisplayUtil;
import com.baidu.hui.util.Callback;
import com.baidu.hui.util.ServerConfig;
import com.baidu.hui.util.RefreshLayout;

import java.util.ArrayList;
import java.util.UUID;

public class SubscribeManageFragment extends BaseFragment {
    /**
     * Used as the prefix of requestTag, so every tag starts with "SubscribeManageFragment".
     */
    public final static String TAG = SubscribeManageFragment.class.getSimpleName();

    ListView listView;
    View footerView;
    SubscribeActivity activity;
    Button selectAllButton, deleteButton;
    /**
     * pageNum is the page number saved across state changes. loadNextPage() asks for the page
     * after it.
     */
    int pageNum, collectionTopOffset, filterTopOffset;
    String requestTag;
    RefreshLayout refreshLayout;
    DataManager dataManager;
    ToastHelper statsTracker;
    ManageCallback pageCallback;
    SubscribeManageAdapter adapter;
    RelativeLayout emptyLayout;
    /**
     * Holds the subscription ids to delete. deleteSelected() reads it, and removeItem() adds to
     * it.
     */
    ArrayList<String> selectedIds = new ArrayList<String>();
    ManageListRequester listRequester;
    private ManageDeleteRequester deleteRequester;
    /**
     * Handles touch and scroll on the list. setEditMode() enables it only while editing.
     */
    private SwipeListTouchListener scrollHelper = new SwipeListTouchListener(new ManageScrollCallback(this));
    private AnimatorSet animatorSet;
    private UserSession userManager;
    private View bottomBar;
    private Button emptyButton;
    private SelectionCountListener adapterListener = new ManageAdapterCallback(this);

    /**
     * 删除完成回调
     */
    private ManageDeleteCallback deleteCallback = new ManageDeleteCallbackImpl(this);

    /**
     * 拉取数据完成回调
     */
    private ManageListCallback listCallback = new ManageListCallbackImpl(this);

    /**
     * 删除按钮点击
     */
    private View.OnClickListener deleteClickListener = new ManageDeleteClickListener(this);

    /**
     * 全选按钮点击
     */
    private View.OnClickListener selectAllClickListener = new ManageSelectAllClickListener(this);

    /**
     * 空页面按钮点击
     */
    private View.OnClickListener emptyClickListener = new EmptyClickListener(this);

    /**
     * 请求过滤
     */
    private RequestQueue.RequestFilter requestFilter = new ManageRequestFilter(this);

    /**
     * item点击
     */
    private AdapterView.OnItemClickListener itemClickListener = new ManageItemClickListener(this);

    Callback loadListener = new ManageLoadListener(this);

    /**
     * Needs pageCallback and activity set. Both are cleared in onDestroyView(), so this must not run after it.
     */
    final void showEmptyState() {
        listView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        animateBottomBar(bottomBar, false);
        refreshLayout.setVisibility(View.GONE);
        pageCallback.onEditExit();
        activity.updateEditState();
    }

    // <editor-fold desc="删除逻辑">
    final void deleteSelected() {
        // With nothing selected, no request is sent. Otherwise each selected id is looked up in
        // DataManager and turned into an id-and-name bean in list order. For example, two selected
        // ids produce a two-element array sent in one delete request.
        if (selectedIds.size() > 0) {
            SubscribeTagBean[] beanList = new SubscribeTagBean[selectedIds.size()];
            for (int i = 0; i < selectedIds.size(); i++) {
                SubscribeListItem item = dataManager.getSubscribeItem(String.valueOf(selectedIds.get(i)));
                SubscribeTagBean bean = new SubscribeTagBean();
                bean.setId(String.valueOf(item.getId()));
                bean.setName(item.getName());
                beanList[i] = bean;
            }
            // Uses the same path as removeItem() and carries the same requestTag as this
            // fragment's list requests.
            deleteRequester.sendTaggedRequest("/facade/hui/app/subscribe/delete", new SubscribeDeleteRequestPackager(beanList)
                    , requestTag);
        }
    }

    void removeItem(String id) {
        // A single-item delete still records the id in selectedIds, then sends a delete request
        // holding a one-element array.
        selectedIds.add(id);
        SubscribeTagBean[] beanList = new SubscribeTagBean[1];
        SubscribeListItem item = dataManager.getSubscribeItem(String.valueOf(id));
        SubscribeTagBean bean = new SubscribeTagBean();
        bean.setId(String.valueOf(item.getId()));
        bean.setName(item.getName());
        beanList[0] = bean;
        deleteRequester.sendTaggedRequest("/facade/hui/app/subscribe/delete", new SubscribeDeleteRequestPackager(beanList),
                requestTag);
    }
    // </editor-fold>

    // <editor-fold desc="从服务器拉取数据">
    private void initRequesters() {
        // These callbacks stay attached until unbindCallbacks() sets them to null.
        listRequester = new ManageListRequester();
        listRequester.setCallback(listCallback);
        deleteRequester = new ManageDeleteRequester();
        deleteRequester.setCallback(deleteCallback);
    }

    final void loadFirstPage() {
        // Page numbers start at 1.
        requestPage(1);
    }

    final void loadNextPage() {
        // pageNum is not advanced here. For example, with pageNum 2 every call asks for page 3
        // until something else updates pageNum.
        requestPage(pageNum + 1);
    }
    // </editor-fold>

    private void initViews(View rootView, Bundle savedInstanceState) {
        // 空页面按钮
        emptyButton = (Button) rootView.findViewById(R.id.subscribe_manage_empty_button);
        emptyButton.setOnClickListener(emptyClickListener);

        // 底部bar
        bottomBar = rootView.findViewById(R.id.subscribe_fragment_bottombar);
        selectAllButton = (Button) rootView.findViewById(R.id.subscribe_all_select_btn);
        selectAllButton.setOnClickListener(selectAllClickListener);
        deleteButton = (Button) rootView.findViewById(R.id.subscribe_delete_btn);
        deleteButton.setOnClickListener(deleteClickListener);

        // 脚布局
        footerView = new View(activity);
        // A blank 50 dp row used as the list footer.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams
                .MATCH_PARENT, DisplayUtil.dpToPx(50.0F));

        footerView.setLayoutParams(params);
        // The footer must exist before setupList() adds it. emptyLayout is assigned only after
        // setupList() returns, so it is still null while setupList() runs.
        setupList(rootView, savedInstanceState);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.subscribe_manage_empty_layout);
    }

    private void setupList(View rootView, Bundle savedInstanceState) {
        listView = (ListView) rootView.findViewById(R.id.subscribe_manage_list);
        // The footer is added before setAdapter() and removed right after it. This makes the list
        // wrap its adapter so a footer can be added again later, which matters on platform
        // versions that only accept footers before an adapter is set.
        listView.addFooterView(footerView, null, false);

        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.subscribe_manage_swipe_layout);
        // Pull-down animation is off here but on in the notification list.
        refreshLayout.setPullDownAnimationEnable(false);
        collectionTopOffset = (int) getResources().getDimension(R.dimen.progress__collection_top_offset);
        filterTopOffset = (int) getResources().getDimension(R.dimen.progress__filter_top_offset);
        refreshLayout.setColorScheme(R.color.swipe_color_1, R.color.swipe_color_2,
                R.color.swipe_color_3, R.color.swipe_color_4);
        refreshLayout.setOnLoadListener(getLoadListener());

        // Loads the cached subscriptions into DataManager before checking whether the list is
        // empty.
        dataManager.loadSubscribeList();
        // When the device is offline and nothing is cached, a first-page request is still sent,
        // but the list and refresh layout are hidden. onRetry() shows them again once a network is
        // available.
        if (ServerConfig.getNetworkType() == NetworkState.NO_NETWORK.getValue()
                && dataManager.getSubscribeList().size() == 0) {
            loadFirstPage();
            listView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            dismissLoading();
            // Only a fresh creation loads and shows the spinner here. A restored state reloads in
            // onViewStateRestored().
            if (savedInstanceState == null) {
                loadFirstPage();
                refreshLayout.setProgressViewOffset(false, 0, (int) getResources().getDimension(R.dimen.top_offset));
                refreshLayout.setRefreshing(true);
            }
        }
        refreshLayout.setTag(ViewTag.SUBSCRIBE_MANAGE);
        adapter = new SubscribeManageAdapter(activity, dataManager);
        // The adapter is given DataManager's list, whether or not it is empty at this point.
        adapter.setData(dataManager.getSubscribeList());
        adapter.setAdapterListener(adapterListener);
        listView.setAdapter(adapter);
        listView.removeFooterView(footerView);
        scrollHelper.setListView(listView);
        listView.setOnTouchListener(scrollHelper);
        listView.setOnScrollListener(scrollHelper.getScrollListener());
        refreshLayout.setOnRefreshListener(new ManageRefreshListener(this));

        listView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Checks whether currentPage is larger than the number of rows that fit above the bottom bar,
     * using the first child's measured height as the row height. For example, a list 1000 px high
     * with no bottom padding, a 100 px bar, 2 px dividers and 100 px rows gives (1000 - 0 - 100 -
     * 4 * 2) / 100 = 8 for currentPage 5, so the result is false. An empty list always returns
     * false.
     */
    boolean isPageBeyondScreen(int currentPage) {
        int pageLimit = 0;
        boolean pageLimitExceeded = false;
        if (listView.getCount() > 0) {
            View firstFooterView = listView.getChildAt(0);
            int itemHeight = firstFooterView.getMeasuredHeight();
            int availableHeight = listView.getHeight() - listView.getPaddingBottom()
                    - bottomBar.getMeasuredHeight() - (currentPage - 1) * listView.getDividerHeight();
            // The int division already truncates, so Math.floor does not change the value.
            pageLimit = (int) Math.floor(availableHeight / itemHeight);

            pageLimitExceeded = currentPage > pageLimit;
        }
        return pageLimitExceeded;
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

    /**
     * This is true only when the list view is hidden, which showEmptyState() and the offline,
     * no-cache path do. It is false before the view exists.
     */
    public boolean isListEmpty() {
        return listView != null && View.GONE == listView.getVisibility();
    }

    /**
     * True once the view exists, so setEditMode can run.
     */
    public boolean isInitialized() {
        return adapter != null;
    }

    public Callback getLoadListener() {
        return loadListener;
    }

    public void unbindCallbacks() {
        // After this, requests still in flight no longer report to this fragment.
        listRequester.setCallback((ManageListCallback) null);
        deleteRequester.setCallback((ManageDeleteCallback) null);
        pageCallback = null;
    }

    /**
     * Despite its name, this method does not reattach callbacks. It cancels the pending list and
     * delete requests that requestFilter accepts.
     */
    public void bindCallbacks() {
        listRequester.cancelRequests(requestFilter);
        deleteRequester.cancelRequests(requestFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only works inside SubscribeActivity, because of the cast.
        activity = (SubscribeActivity) getActivity();
        dataManager = DataManager.getInstance();
        statsTracker = AppUtil.getHandler();
        userManager = AccountSdk.getCurrentUser();

        View rootView = inflater.inflate(R.layout.fragment_subscribe_manage, container,
                false);
        // pageCallback, the requesters and dataManager must all be set before initViews(), because
        // setupList() uses dataManager and sends a request.
        pageCallback = activity.getManageCallback();
        initRequesters();
        initViews(rootView, savedInstanceState);

        // Creates a new random tag each time the view is created, for example
        // "SubscribeManageFragment" followed by a UUID.
        requestTag = TAG + UUID.randomUUID().toString();
        return rootView;
    }

    /**
     * Slides the bar in (translationY to 0) or out (translationY to its measured height) over 200
     * ms. For example, a 120 px bar entering from rest goes from 120 to 0, and leaving goes to
     * 120. The listener is told which mode was requested.
     */
    public void animateBottomBar(final View bottomBar, final boolean enterEditMode) {
        if (animatorSet != null) {
            // Setting the duration to 0 before cancelling ends any running slide at once, so two
            // slides never compete.
            animatorSet.setDuration(0);
            animatorSet.cancel();
            animatorSet = null;
        }
        if (enterEditMode) {
            // A bar resting at 0 is first pushed below its height so the enter animation has
            // somewhere to slide from.
            if (bottomBar.getTranslationY() == 0) {
                bottomBar.setTranslationY(bottomBar.getMeasuredHeight());
            }
        }
        ObjectAnimator alphaAnim = new ObjectAnimator();
        alphaAnim.setTarget(bottomBar);
        alphaAnim.setPropertyName("translationY");
        alphaAnim.setFloatValues(enterEditMode ? 0 : bottomBar.getMeasuredHeight());
        // animatorSet is always null at this point, so every call builds a new set with only this
        // call's listener.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
        }
        animatorSet.addListener(new ManageAnimListener(this, enterEditMode, bottomBar));
        animatorSet.play(alphaAnim);
        animatorSet.setDuration(200).start();
    }

    public void requestPage(int page) {
        // Passes 16 with the page number to the request packager.
        listRequester.sendTaggedRequest("/facade/hui/app/subscribe/list", new SubscribeListRequestPackager(
                page, 16), requestTag);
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

    public void setEditMode(boolean isEditing) {
        // Requires isInitialized(). Every toggle clears the selection and redraws the list.
        // Entering edit mode also stops the refresh spinner and disables load-more, and leaving it
        // turns load-more back on.
        scrollHelper.setEnabled(isEditing);
        adapter.resetSelection();
        adapter.notifyDataSetChanged();
        if (isEditing) {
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
    public void onResume() {
        super.onResume();
        // Every resume requests the first page again.
        loadFirstPage();
    }

    @Override
    public void onDestroyView() {
        // activity is cleared before unbindCallbacks() clears pageCallback, so showEmptyState()
        // cannot be used from here on.
        activity = null;
        unbindCallbacks();
        super.onDestroyView();
    }
}
