/*
 * Hosts the four-tab home screen: a pager of main, discover, promotion and mine fragments, a
 * bottom menu that switches between them, and an action bar whose category, merchant and sort
 * buttons open drop-down filter panels. Filter options come from the local cache and from JSON
 * lists kept in the shared preferences file. They are copied into parallel id, logo and title
 * lists for each tab and bound to the shared category, merchant and sort list views by whichever
 * init*Filters method matches pageNum. Saved choices from SelectionPrefs are replayed through the
 * lists' item click listeners so the panels and labels show the last selection. onCreate wires
 * things in a fixed order: requests, receiver, action bar, bottom menu, pager, filter panels.
 * onResume rebuilds the filter data each time, and onDestroy cancels posted runnables and tagged
 * requests and unregisters the receiver.
 */
package com.baidu.hui.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue.RequestFilter;
import com.baidu.hui.App;
import com.baidu.hui.NetworkState;
import com.baidu.hui.R;
import com.baidu.hui.adapter.CategoryAdapter;
import com.baidu.hui.adapter.FragmentListAdapter2;
import com.baidu.hui.adapter.MerchantAdapter;
import com.baidu.hui.adapter.TitleAdapter;
import com.baidu.hui.common.CollectionManager;
import com.baidu.hui.common.ToastHelper;
import com.baidu.hui.customview.MainViewPager;
import com.baidu.hui.customview.PressedView;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.data.SerializableEntry;
import com.baidu.hui.data.UserInfoListener;
import com.baidu.hui.fragment.MainFragment;
import com.baidu.hui.green.Category;
import com.baidu.hui.green.Merchant;
import com.baidu.hui.json.cms.CmsItemBean;
import com.baidu.hui.json.cms.CmsRequestPackager;
import com.baidu.hui.json.cms.FilterRequestPackager;
import com.baidu.hui.receiver.NetworkReceiver;
import com.baidu.hui.request.CmsCallback;
import com.baidu.hui.request.CmsRequester;
import com.baidu.hui.request.SignInListener;
import com.baidu.hui.request.SignInRequest;
import com.baidu.hui.request.StartScreenCallback;
import com.baidu.hui.request.StartScreenRequest;
import com.baidu.hui.request.VersionGetCallback;
import com.baidu.hui.request.VersionRequester;
import com.baidu.hui.util.AccountSdk;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.SelectionPrefs;
import com.baidu.hui.util.ServerConfig;
import com.baidu.hui.util.StatUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Subclasses DetailFragmentContainerActivity, supplying its container id and hooking
 * detail-fragment pops to restart page statistics and refresh the main list.
 */
public class MainActivity extends DetailFragmentContainerActivity {
    /**
     * Static handle to the pager, set at the end of initViewPager and cleared in onDestroy;
     * onFragmentNoResultClick reads it to find the current tab.
     */
    public static ViewPager viewPager;
    /**
     * Tag attached to the start-screen and version requests and used in log lines.
     */
    static final String TAG = MainActivity.class.getSimpleName();
    ToastHelper toastHelper;
    View menuSelected;
    View menuDiscover;
    View menuPromotions;
    View menuMine;
    Activity activity;
    SignInRequest signInRequest;
    private StartScreenRequest advRequest;
    private CmsRequester mainInfoRequest;
    private CmsRequester categoryRequest;
    /**
     * Index of the tab whose filters are bound (0 home, 1 discover, 2 promotion); restored from
     * the saved bundle in onCreate and written back in onSaveInstanceState.
     */
    int pageNum = 0;
    CacheManager dataManager;
    /**
     * Created on the UI thread when the activity is constructed; runs the delayed start task, the
     * filter-height task and the update-time hide task.
     */
    private Handler handler = new Handler();


    View actionBar;
    MainViewPager mainViewPager;
    private List<Fragment> fragments;
    private long lastBackPressTime;

    //Sort
    RelativeLayout sortLayout;
    TextView sortText;
    ImageView sortArrow;
    ImageView sortSelectedIcon;
    private ListView sortList;
    TitleAdapter sortAdapter;
    /**
     * Position 0 and id 1 are the default sort; resetHomeFilterState replays a sort click only for
     * a position other than 0, and closeFilterPanels resets the sort arrow only while the id is 1.
     */
    int homeSortPosition = 0;
    long homeSortId = 1;

    TextView categoryText;
    // Mall
    TextView merchantText;
    ImageView categoryArrow;
    ImageView merchantArrow;
    ImageView categorySelectedIcon;
    ImageView merchantSelectedIcon;
    TextView categoryDefaultText;
    TextView merchantDefaultText;
    View categoryPanel;
    View merchantPanel;
    View sortPanel;
    private ListView categoryList;
    private ListView merchantList;
    private RelativeLayout categoryLayout;
    private RelativeLayout merchantLayout;
    private VersionRequester versionRequest;

    LinearLayout categoryBg;

    /**
     * Each group of lists with the same prefix is parallel: index i of the ids, logos and titles
     * lists describes one row. reloadFilterData clears and refills every group before the adapters
     * are rebuilt.
     */
    ArrayList<Long> merchantIds = new ArrayList<Long>();
    ArrayList<Long> categoryIds = new ArrayList<Long>();
    ArrayList<Long> sortIds = new ArrayList<Long>();

    ArrayList<Long> discoverCategoryIds = new ArrayList<Long>();
    ArrayList<Long> discoverMerchantIds = new ArrayList<Long>();
    private ArrayList<Long> extraIds = new ArrayList<Long>();

    ArrayList<String> categoryTitles = new ArrayList<String>();
    ArrayList<String> merchantTitles = new ArrayList<String>();
    ArrayList<String> discoverCategoryTitles = new ArrayList<String>();
    ArrayList<String> discoverMerchantTitles = new ArrayList<String>();
    ArrayList<String> sortTitles = new ArrayList<String>();

    private ArrayList<String> merchantLogos = new ArrayList<String>();
    private ArrayList<String> categoryLogos = new ArrayList<String>();
    private ArrayList<String> discoverCategoryLogos = new ArrayList<String>();
    private ArrayList<String> discoverMerchantLogos = new ArrayList<String>();
    private ArrayList<String> extraLogos = new ArrayList<String>();

    ArrayList<Long> promotionCategoryIds = new ArrayList<Long>();
    // Promotion
    ArrayList<Long> promotionMerchantIds = new ArrayList<Long>();
    private ArrayList<String> promotionCategoryLogos = new ArrayList<String>();
    private ArrayList<String> promotionMerchantLogos = new ArrayList<String>();
    ArrayList<String> promotionCategoryTitles = new ArrayList<String>();
    ArrayList<String> promotionMerchantTitles = new ArrayList<String>();
    private ArrayList<Long> extraPromotionIds = new ArrayList<Long>();
    private ArrayList<String> extraTitles = new ArrayList<String>();

    /**
     * -1 means no row is selected; the reset methods replay a click only for a position other than
     * -1.
     */
    int homeCategoryPosition = -1;
    int discoverCategoryPosition = -1;
    int promotionCategoryPosition = -1;

    int homeMerchantPosition = -1;
    int discoverMerchantPosition = -1;
    int promotionMerchantPosition = -1;

    /**
     * 0 stands for the default state; every label reset sets both back to 0, and closeFilterPanels
     * turns an arrow back down only while its state is 0.
     */
    int categoryFilterState;
    int merchantFilterState;

    /**
     * Filled from SelectionPrefs in initFilterPanels: categoryFilterId and merchantFilterId hold
     * the home tab's saved ids, promotionCategoryId and sortFilterId the Discover tab's category
     * and merchant ids, and homeMerchantId and promotionMerchantId the Promotion tab's category
     * and merchant ids.
     */
    long categoryFilterId;
    long promotionCategoryId;
    long merchantFilterId;
    long homeMerchantId;
    long sortFilterId;
    long promotionMerchantId;

    /**
     * The primary and secondary filter ids last chosen on the current tab; the item listeners
     * compare them to tell whether a choice changed the filter.
     */
    int filterId1;
    int filterId2;
    int pageOffset;

    CategoryAdapter promotionCategoryAdapter;

    MerchantAdapter promotionMerchantAdapter;

    CategoryAdapter categoryAdapter;
    MerchantAdapter merchantAdapter;

    CategoryAdapter discoverCategoryAdapter;
    MerchantAdapter discoverMerchantAdapter;
    /**
     * Stays null until scheduleFilterHide posts a task; hideFilters and onDestroy remove it from
     * the handler when it is set.
     */
    private Runnable hideFilterRunnable = null;

    SelectionPrefs selectionPrefs;
    Animation titleInAnimation;
    private Animation titleOutAnimation;
    private ObjectAnimator textAnimator;
    private ObjectAnimator iconAnimator;

    /**
     * Each listener and runnable below is built once per activity around this instance, so the
     * handler's removeCallbacks calls and the request listeners refer to the same objects that
     * were posted or registered.
     */
    private SignInListener signInListener = new SignInCallback(this);

    private VersionGetCallback versionCallback = new VersionCheckListener(this);

    private CmsCallback cmsCallback = new MainCmsCallback(this);

    private StartScreenCallback startScreenCallback = new MainStartScreenCallback(this);

    private Runnable delayedRunnable = new DelayedRunnable(this);

    private RequestFilter requestFilter = new MainRequestFilter(this);

    private CmsCallback filterCmsCallback = new FilterCmsCallback(this);

    private Runnable hideUpdateTimeRunnable = new HideUpdateTimeRunnable(this);

    View.OnClickListener sortClickListener = new SortClickListener(this);

    View.OnClickListener categoryClickListener = new CategoryToggleListener(this);

    View.OnClickListener merchantClickListener = new MerchantToggleListener(this);

    private View.OnClickListener bottomClickListener = new MenuClickListener(this);

    /**
     * Last value passed to hideFilters.
     */
    boolean filterShowing;
    private App app;
    private NetworkReceiver networkReceiver;

    /**
     * Listens for connectivity-change broadcasts for as long as the activity lives; onDestroy
     * unregisters it, and its null check covers a destroy before this has run.
     */
    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkReceiver();
        registerReceiver(networkReceiver, filter);
    }

    /**
     * Looks up the action-bar views for the three filter groups. Within each group the layout,
     * text and arrow share one click listener, so a tap anywhere on the group toggles the same
     * panel. Because it creates selectionPrefs from activity, it must run after onCreate assigns
     * activity and before initFilterPanels reads selectionPrefs.
     */
    private void initActionBar() {
        dataManager = CacheManager.getInstance();
        actionBar = findViewById(R.id.action_bar);
        categoryText = (TextView) findViewById(R.id.actionbar_category_textview);
        categoryDefaultText = (TextView) findViewById(R.id.actionbar_category_default_textview);
        categoryLayout = (RelativeLayout) findViewById(R.id.category_relativelayout);
        categoryArrow = (ImageView) findViewById(R.id.common_textView_category_arrow);
        categorySelectedIcon = (ImageView) findViewById(R.id.category_selected);
        categoryLayout.setOnClickListener(categoryClickListener);
        categoryText.setOnClickListener(categoryClickListener);
        categoryArrow.setOnClickListener(categoryClickListener);

        categoryBg = (LinearLayout) findViewById(R.id.category_bg);

        // The layout must declare this mask as a PressedView, or the cast below throws
        // ClassCastException; it is linked to the default label it overlays.
        View mTextViewCategoryMask = findViewById(R.id.actionbar_category_textview_mask);
        ((PressedView) mTextViewCategoryMask).setOriginView(categoryDefaultText);

        merchantLayout = (RelativeLayout) findViewById(R.id.merchant_relativelayout);
        merchantText = (TextView) findViewById(R.id.actionbar_merchant_textView);
        merchantDefaultText = (TextView) findViewById(R.id.actionbar_merchant_default_textView);
        merchantArrow = (ImageView) findViewById(R.id.common_textView_merchant_arrow);
        sortArrow = (ImageView) findViewById(R.id.common_textView_sort_arrow);
        merchantSelectedIcon = (ImageView) findViewById(R.id.merchant_selected);
        merchantLayout.setOnClickListener(merchantClickListener);
        merchantText.setOnClickListener(merchantClickListener);
        merchantArrow.setOnClickListener(merchantClickListener);

        View mTextViewPoiMask = findViewById(R.id.actionbar_merchant_textview_mask);
        ((PressedView) mTextViewPoiMask).setOriginView(merchantDefaultText);

        sortLayout = (RelativeLayout) findViewById(R.id.sort_relativelayout);
        sortLayout.setOnClickListener(sortClickListener);
        sortText = (TextView) findViewById(R.id.actionbar_sort_textView);
        sortText.setOnClickListener(sortClickListener);
        // sortDefaultText is declared near the end of the class; this is where it gets its view.
        sortDefaultText = (TextView) findViewById(R.id.actionbar_sort_default_textView);
        sortArrow.setOnClickListener(sortClickListener);
        sortSelectedIcon = (ImageView) findViewById(R.id.sort_selected);
        View mTextViewSortMask = findViewById(R.id.actionbar_sort_textview_mask);
        ((PressedView) mTextViewSortMask).setOriginView(findViewById(R.id.actionbar_sort_default_textView));

        // Must exist before initFilterPanels, which reads every saved position and id from it.
        selectionPrefs = new SelectionPrefs(activity);

        View menuSearch = findViewById(R.id.hui_title_menu_search);
        menuSearch.setOnClickListener(new SearchClickListener(this));

    }

    /**
     * All four menu entries share one listener, which has to tell them apart by the clicked view.
     */
    private void initBottomMenu() {
        menuSelected = findViewById(R.id.main_menu_selected);
        menuSelected.setOnClickListener(bottomClickListener);
        menuDiscover = findViewById(R.id.main_menu_discover);
        menuDiscover.setOnClickListener(bottomClickListener);
        menuPromotions = findViewById(R.id.main_menu_promotions);
        menuPromotions.setOnClickListener(bottomClickListener);
        menuMine = findViewById(R.id.main_menu_mine);
        menuMine.setOnClickListener(bottomClickListener);
    }

    /**
     * The order of adds fixes the tab indices: 0 main, 1 discover, 2 promotion, 3 mine, as used by
     * pageNum, onBackPressed and onFragmentNoResultClick. With four pages, an offscreen limit of 4
     * reaches every other page, so the pager keeps all fragments attached while swiping.
     */
    private void initViewPager() {
        CollectionManager collectionManager = AppUtil.getCollectionManager();
        fragments = new ArrayList<Fragment>();
        fragments.add(collectionManager.getMainFragment());
        fragments.add(collectionManager.getDiscoverFragment());
        fragments.add(collectionManager.getPromotionFragment());
        fragments.add(collectionManager.getMineFragment());
        FragmentListAdapter2 adapter = new FragmentListAdapter2(getSupportFragmentManager(), fragments);
        mainViewPager = (MainViewPager) findViewById(R.id.main_viewpager);
        mainViewPager.setOffscreenPageLimit(4);
        mainViewPager.setAdapter(adapter);
        mainViewPager.setSelectListener(new TabSelectListener(this));
        // Published to the static field only after the adapter and select listener are set.
        viewPager = mainViewPager;
    }

    /**
     * Prepares the filter panels. The mask behind the panels closes them on tap. The in and out
     * slide animations each fade the mask with a matching duration through their listeners. It
     * requests fresh filter data when online or rebuilds it from stored data when offline, binds
     * the current tab's lists, and then loads the saved selections. Because that binding runs
     * before the saved positions are read at the end, it sees the field defaults (positions -1,
     * sort position 0); the reloadFilterData call in the following onResume binds again with the
     * loaded values.
     */
    private void initFilterPanels() {
        View mainMaskView = findViewById(R.id.main_mask_view);
        mainMaskView.setOnClickListener(new BottomClickListener(this));

        titleInAnimation = AnimationUtils.loadAnimation(activity, R.anim.title_in);
        final Animation alphaInAnimation = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in);
        // The fade takes the slide's duration, so the mask and the panel finish together.
        alphaInAnimation.setDuration(titleInAnimation.getDuration());
        titleInAnimation.setAnimationListener(new ShowViewAnimationListener(this, mainMaskView, alphaInAnimation));
        titleOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.title_out);
        final Animation alphaOutAnimation = AnimationUtils.loadAnimation(activity, android.R.anim.fade_out);
        alphaOutAnimation.setDuration(titleOutAnimation.getDuration());
        titleOutAnimation.setAnimationListener(new HideViewAnimationListener(this, mainMaskView, alphaOutAnimation));
        categoryPanel = findViewById(R.id.category_layout);
        categoryList = (ListView) categoryPanel.findViewById(R.id.filter_list_category);
        merchantPanel = findViewById(R.id.merchant_layout);
        merchantList = (ListView) merchantPanel.findViewById(R.id.filter_list_merchant);
        sortPanel = findViewById(R.id.sort_layout);
        sortList = (ListView) sortPanel.findViewById(R.id.filter_list_sort);

        app = (App) activity.getApplicationContext();
        // Before requesting, the current tab's fragment gets its matching hook call; the mine tab
        // (3) gets none.
        if (ServerConfig.getNetworkType() != NetworkState.NO_NETWORK.getValue()) {
            if (pageNum == 0) {
                AppUtil.getCollectionManager().getMainFragment().onAfterRequest();
            } else if (pageNum == 1) {
                AppUtil.getCollectionManager().getDiscoverFragment().onVisibleHook();
            } else if (pageNum == 2) {
                AppUtil.getCollectionManager().getPromotionFragment().noopHook();
            }
            // The stored filter_pageLastUpdateTime (0 when it was never saved) goes into the
            // request package; filterCmsCallback receives the reply.
            SharedPreferences prefs = getSharedPreferences("BaiduHuiProperties", Context.MODE_PRIVATE);
            long lastUpdateTime = prefs.getLong("filter_pageLastUpdateTime", 0L);
            categoryRequest = new CmsRequester(this);
            categoryRequest.setListener(filterCmsCallback);
            categoryRequest.sendPathRequest(ServerConfig.mallDispatcherUrl, "/cms/getPage?filtercms", new FilterRequestPackager(lastUpdateTime));
        } else {
            reloadFilterData();
        }
        if (pageNum == 0) {
            initHomeFilters();
        } else if (pageNum == 1) {
            initDiscoverFilters();
        } else if (pageNum == 2) {
            initPromotionFilters();
        }

        // The pairing below is positional: the discover getters fill promotionCategoryId and
        // sortFilterId, and the promotion category getter fills homeMerchantId.
        homeCategoryPosition = selectionPrefs.getCategoryPosition();
        homeMerchantPosition = selectionPrefs.getMerchantPosition();
        categoryFilterId = selectionPrefs.getCategoryId();
        merchantFilterId = selectionPrefs.getMerchantId();

        discoverCategoryPosition = selectionPrefs.getDiscoverCategoryPosition();
        discoverMerchantPosition = selectionPrefs.getDiscoverMerchantPosition();
        promotionCategoryId = selectionPrefs.getDiscoverCategoryId();
        sortFilterId = selectionPrefs.getDiscoverMerchantId();

        promotionCategoryPosition = selectionPrefs.getPromotionCategoryPosition();
        promotionMerchantPosition = selectionPrefs.getPromotionMerchantPosition();
        homeMerchantId = selectionPrefs.getPromotionCategoryId();
        promotionMerchantId = selectionPrefs.getPromotionMerchantId();

        homeSortPosition = selectionPrefs.getSortOrderByPosition();
        homeSortId = selectionPrefs.getSortOrderId();
    }

    /**
     * Binds the Discover tab's category rows to the shared category list, replacing any adapter
     * and listener another tab had set.
     */
    private void initCategoryFilter() {
        discoverCategoryAdapter = new CategoryAdapter(MainActivity.this, discoverCategoryIds, discoverCategoryLogos, discoverCategoryTitles);
        discoverCategoryAdapter.setSelected(discoverCategoryPosition);
        categoryList.setAdapter(discoverCategoryAdapter);
        categoryList.setOnItemClickListener(new FirstFilterItemClickListener(this));
    }

    /**
     * Binds the Discover tab's merchant rows to the shared merchant list.
     */
    private void initMerchantFilter() {
        discoverMerchantAdapter = new MerchantAdapter(MainActivity.this, discoverMerchantIds, discoverMerchantLogos, discoverMerchantTitles);
        discoverMerchantAdapter.setSelected(discoverMerchantPosition);
        merchantList.setAdapter(discoverMerchantAdapter);
        merchantList.setOnItemClickListener(new SecondFilterItemClickListener(this));
    }

    /**
     * Binds the Promotion tab's category rows to the shared category list.
     */
    private void initPromotionCategoryFilter() {
        promotionCategoryAdapter = new CategoryAdapter(MainActivity.this, promotionCategoryIds, promotionCategoryLogos, promotionCategoryTitles);
        promotionCategoryAdapter.setSelected(promotionCategoryPosition);
        categoryList.setAdapter(promotionCategoryAdapter);
        categoryList.setOnItemClickListener(new ThirdFilterItemClickListener(this));
    }

    /**
     * Binds the Promotion tab's merchant rows to the shared merchant list.
     */
    private void initPromotionMerchantFilter() {
        promotionMerchantAdapter = new MerchantAdapter(MainActivity.this, promotionMerchantIds, promotionMerchantLogos, promotionMerchantTitles);
        promotionMerchantAdapter.setSelected(promotionMerchantPosition);
        merchantList.setAdapter(promotionMerchantAdapter);
        merchantList.setOnItemClickListener(new FourthFilterItemClickListener(this));
    }

    /**
     * Restores the default labels and arrows, then replays at most one saved Discover choice, the
     * category first. For example, with category position 2 and merchant position 5 saved, only
     * the category row 2 click is replayed.
     */
    private void resetDiscoverFilterState() {
        categoryText.setVisibility(View.INVISIBLE);
        categoryDefaultText.setVisibility(View.VISIBLE);
        categoryArrow.setImageResource(R.drawable.common_down_arrow);
        merchantText.setVisibility(View.INVISIBLE);
        merchantDefaultText.setVisibility(View.VISIBLE);
        merchantArrow.setImageResource(R.drawable.common_down_arrow);
        categoryFilterState = 0;
        merchantFilterState = 0;
        if (-1 != discoverCategoryPosition) {
            // The list is passed as both parent and clicked view, so the listener must not treat
            // the view argument as a row.
            categoryList.getOnItemClickListener().onItemClick(categoryList, categoryList, discoverCategoryPosition, promotionCategoryId);
        } else if (-1 != discoverMerchantPosition) {
            merchantList.getOnItemClickListener().onItemClick(merchantList, merchantList, discoverMerchantPosition, sortFilterId);
        }
    }

    private void resetPromotionFilterState() {
        categoryText.setVisibility(View.INVISIBLE);
        categoryDefaultText.setVisibility(View.VISIBLE);
        categoryArrow.setImageResource(R.drawable.common_down_arrow);
        merchantText.setVisibility(View.INVISIBLE);
        merchantDefaultText.setVisibility(View.VISIBLE);
        merchantArrow.setImageResource(R.drawable.common_down_arrow);
        categoryFilterState = 0;
        merchantFilterState = 0;
        if (-1 != promotionCategoryPosition) {
            categoryList.getOnItemClickListener().onItemClick(categoryList, categoryList, promotionCategoryPosition, homeMerchantId);
        } else if (-1 != promotionMerchantPosition) {
            merchantList.getOnItemClickListener().onItemClick(merchantList, merchantList, promotionMerchantPosition, promotionMerchantId);
        }
    }

    /**
     * The order matters: the reset step fetches the item click listeners, which the two init steps
     * must have set first, or getOnItemClickListener returns null whenever a saved position
     * exists.
     */
    final void initDiscoverFilters() {
        initCategoryFilter();
        initMerchantFilter();
        resetDiscoverFilterState();
    }

    /**
     * The home tab has all three lists; as with the other tabs, the listeners must be set before
     * resetHomeFilterState replays a saved click.
     */
    final void initHomeFilters() {
        initHomeCategoryFilter();
        initHomeMerchantFilter();
        initHomeSortFilter();
        resetHomeFilterState();
    }

    /**
     * Same order as the other tabs: adapters and listeners first, then the replay.
     */
    final void initPromotionFilters() {
        initPromotionCategoryFilter();
        initPromotionMerchantFilter();
        resetPromotionFilterState();
    }

    /**
     * Home category rows come from the cached Category map loaded in reloadFilterData.
     */
    private void initHomeCategoryFilter() {
        categoryAdapter = new CategoryAdapter(this, categoryIds, categoryLogos, categoryTitles);
        categoryAdapter.setSelected(homeCategoryPosition);
        categoryList.setAdapter(categoryAdapter);
        categoryList.setOnItemClickListener(new CategoryItemClickListener(this));
    }

    /**
     * Home merchant rows come from the cached Merchant map loaded in reloadFilterData.
     */
    private void initHomeMerchantFilter() {
        merchantAdapter = new MerchantAdapter(MainActivity.this, merchantIds, merchantLogos, merchantTitles);
        merchantAdapter.setSelected(homeMerchantPosition);
        merchantList.setAdapter(merchantAdapter);
        merchantList.setOnItemClickListener(new MallItemClickListener(this));
    }

    private void initHomeSortFilter() {
        // Passing null for logos gives sort rows titles only; ids and titles come from the
        // main_filter_sort preference.
        sortAdapter = new TitleAdapter(MainActivity.this, sortIds, null, sortTitles);
        sortAdapter.setSelected(homeSortPosition);
        sortList.setAdapter(sortAdapter);
        sortList.setOnItemClickListener(new SortItemClickListener(this));
    }

    /**
     * Replays one saved home choice with a fixed precedence: a sort other than the default, then a
     * category, then a merchant. With sort position 2 and category position 4 saved, only the sort
     * click runs.
     */
    private void resetHomeFilterState() {
        categoryText.setVisibility(View.INVISIBLE);
        categoryDefaultText.setVisibility(View.VISIBLE);
        categoryArrow.setImageResource(R.drawable.common_down_arrow);
        merchantText.setVisibility(View.INVISIBLE);
        merchantDefaultText.setVisibility(View.VISIBLE);
        merchantArrow.setImageResource(R.drawable.common_down_arrow);
        categoryFilterState = 0;
        merchantFilterState = 0;
        if (homeSortPosition != 0) {//不是默认排序
            sortList.getOnItemClickListener().onItemClick(sortList, sortList, homeSortPosition, homeSortId);
        } else if (homeCategoryPosition != -1) {
            categoryList.getOnItemClickListener().onItemClick(categoryList, categoryList, homeCategoryPosition, categoryFilterId);
        } else if (homeMerchantPosition != -1) {
            merchantList.getOnItemClickListener().onItemClick(merchantList, merchantList, homeMerchantPosition, merchantFilterId);
        }
    }

    /**
     * Works like the filter request in initFilterPanels, but uses its own last-update key and CMS
     * path, and the reply goes to cmsCallback.
     */
    final void requestMainInfoConfig() {
        mainInfoRequest = new CmsRequester(this);
        mainInfoRequest.setListener(cmsCallback);
        SharedPreferences prefs = getSharedPreferences("BaiduHuiProperties", Context.MODE_PRIVATE);
        long lastUpdateTime = prefs.getLong("configuration_pageLastUpdateTime", 0L);
        mainInfoRequest.sendPathRequest(ServerConfig.mallDispatcherUrl, "/cms/getPage?mainInfoCms", new CmsRequestPackager(lastUpdateTime));
    }

    /**
     * Exit needs two back presses. A press more than two seconds (2,000,000,000 ns) after the last
     * recorded one shows the notice and records the time; a press within that window, for example
     * 1.5 s later, trims the databases and logs out and closes. nanoTime is used because it does
     * not jump when the wall clock changes.
     */
    private void handleExitPress() {
        if (System.nanoTime() - lastBackPressTime > 2000_000_000l) {
            toastHelper.showToast(getResources().getString(R.string.toast_exit_notice));
            lastBackPressTime = System.nanoTime();
        } else {
            CacheManager.trimDatabases(this);
            AppUtil.logoutAndClose(this);
        }
    }

    final void hideFilterBackground() {
        categoryBg.setVisibility(View.GONE);
    }

    /**
     * Builds statistics page names such as the visible fragment's class name plus
     * "_CategoryFilter"; returns null while no fragment is visible.
     */
    final String getCategoryFilterTag() {
        Fragment f = getCurrentFragment();
        return f == null ? null : f.getClass().getSimpleName() + "_CategoryFilter";
    }

    final String getMerchantFilterTag() {
        Fragment f = getCurrentFragment();
        return f == null ? null : f.getClass().getSimpleName() + "_MerchantFilter";
    }

    final String getSortFilterTag() {
        Fragment f = getCurrentFragment();
        return f == null ? null : f.getClass().getSimpleName() + "_SortFilter";
    }

    /**
     * Returns the first of the four tab fragments that is the visible page, or null when none is;
     * the tag getters above return null in that case.
     */
    private Fragment getCurrentFragment() {
        for (Fragment f : fragments) {
            if (f.getUserVisibleHint()) {
                return f;
            }
        }
        return null;
    }

    /**
     * Builds an intent that opens a given tab. With REORDER_TO_FRONT a running instance is brought
     * forward and receives the intent in onNewIntent; both onCreate and onNewIntent read
     * tabSwitchTo and ignore -1 or an index not below the page count.
     */
    public static Intent createTabIntent(Context context, int page) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("tabSwitchTo", page);
        return intent;
    }

    /**
     * Opens the update dialog in a new task. The three extras carry the version name, the download
     * URL and whether the update is forced.
     */
    void showUpdateDialog(String versionName, String url, boolean forced) {
        Intent intent = new Intent(this, UpdateDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("versionName", versionName);
        bundle.putString("updateUrl", url);
        bundle.putBoolean("forceUpdate", forced);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Picks the target height by tab: below 3 gives 60, exactly 3 gives 80, 4 or more gives 150
     * (tab 3 gives 80f). It hides the background now and applies the height through
     * SetHeightRunnable 100 ms later, keeping the task in hideFilterRunnable so hideFilters or
     * onDestroy can cancel it.
     */
    void scheduleFilterHide(int tab) {
        float desiredHeight = tab < 3 ? 60 : (tab < 4 ? (80f) : (150f));
        hideFilterBackground();
        hideFilterRunnable = new SetHeightRunnable(this, desiredHeight);
        handler.postDelayed(hideFilterRunnable, 100);
    }

    /**
     * Push start-up runs on its own thread so onCreate does not wait for it.
     */
    private void startPushInBackground() {
        new Thread(new PushStartRunnable(this)).start();
    }

    /**
     * Ends the statistics pages of all three filters and cancels a pending height task before
     * acting. With false, all panels disappear at once with no animation. With true, each panel
     * that is visible plays the out animation, then is set GONE with its background and selected
     * icon hidden.
     */
    public void hideFilters(boolean state) {
        StatUtils.onPageEnd(getCategoryFilterTag());
        StatUtils.onPageEnd(getMerchantFilterTag());
        StatUtils.onPageEnd(getSortFilterTag());
        if (hideFilterRunnable != null) {
            handler.removeCallbacks(hideFilterRunnable);
        }
        filterShowing = state;
        if (!filterShowing) {
            categoryPanel.setVisibility(View.GONE);
            merchantPanel.setVisibility(View.GONE);
            sortPanel.setVisibility(View.GONE);
        } else {
            if (categoryPanel.getVisibility() == View.VISIBLE) {
                categoryPanel.setAnimation(titleOutAnimation);
                titleOutAnimation.start();
                categoryPanel.setVisibility(View.GONE);
                hideFilterBackground();
                categorySelectedIcon.setVisibility(View.INVISIBLE);
            }
            if (merchantPanel.getVisibility() == View.VISIBLE) {
                merchantPanel.setAnimation(titleOutAnimation);
                titleOutAnimation.start();
                merchantPanel.setVisibility(View.GONE);
                hideFilterBackground();
                merchantSelectedIcon.setVisibility(View.INVISIBLE);
            }
            if (sortPanel.getVisibility() == View.VISIBLE) {
                sortPanel.setAnimation(titleOutAnimation);
                titleOutAnimation.start();
                sortPanel.setVisibility(View.GONE);
                hideFilterBackground();
                sortSelectedIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Detail fragments pushed by the base activity go into this container.
     */
    @Override
    protected int getContainerId() {
        return R.id.common_detail_fragment_container;
    }

    /**
     * When clicked is true, it first saves the current time as lastupdatetime. A stored value of 0
     * means never refreshed, and nothing is shown. Otherwise any running animators are stopped and
     * dropped, the text is shown as the label plus the time in "MM-dd  HH:mm" form (for example
     * "03-07  09:05"), the text slides to its resting place while the icon rises, and the hide
     * task is restarted so it runs 1.5 s after the latest call.
     */
    public void updateLastUpdateTime(boolean clicked) {
        if (clicked) {
            SharedPreferences prefs = getSharedPreferences("BaiduHuiProperties", Context.MODE_PRIVATE);
            long currentTime = AppUtil.getCurrentTime();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("lastupdatetime", currentTime);
            editor.commit();
        }
        SharedPreferences prefs = getSharedPreferences("BaiduHuiProperties", Context.MODE_PRIVATE);
        long lastUpdateTime = prefs.getLong("lastupdatetime", 0L);
        if (lastUpdateTime != 0) {
            //cancel old animation
            if (iconAnimator != null && iconAnimator.isRunning()) {
                iconAnimator.setDuration(0);
                iconAnimator.cancel();
                iconAnimator = null;
            }
            if (textAnimator != null && textAnimator.isRunning()) {
                textAnimator.setDuration(0);
                textAnimator.cancel();
                textAnimator = null;
            }
            TextView updateTime = (TextView) findViewById(R.id.last_update_time);
            ImageView titleIcon = (ImageView) findViewById(R.id.hui_title);
            updateTime.setVisibility(View.VISIBLE);
            SimpleDateFormat format = new SimpleDateFormat("MM-dd  HH:mm");
            updateTime.setText(getResources().getString(R.string.last_update_time) + format.format(new Date(lastUpdateTime)));
            textAnimator = ObjectAnimator.ofFloat(updateTime, "translationY", updateTime.getTranslationY(), 0f);
            // getMeasuredHeight is an int, so the halving truncates before the value becomes a
            // float: a height of 45 gives -22, not -22.5. Before the text is first measured the
            // height is 0 and the icon does not move.
            iconAnimator = ObjectAnimator.ofFloat(titleIcon, "translationY", titleIcon.getTranslationY(), -updateTime.getMeasuredHeight() / 2);
            iconAnimator.setDuration(500);
            iconAnimator.start();
            textAnimator.setDuration(500);
            textAnimator.start();
            handler.removeCallbacks(hideUpdateTimeRunnable);
            handler.postDelayed(hideUpdateTimeRunnable, 1500);
        }
    }

    /**
     * Asks the server for the current app version; versionCallback decides whether to show the
     * update dialog.
     */
    public void checkAppVersion() {
        versionRequest = new VersionRequester(this);
        versionRequest.setListener(versionCallback);
        versionRequest.sendTaggedRequest("/facade/android/app/version/get", null, TAG);
    }

    public MainViewPager getMainViewPager() {
        return mainViewPager;
    }

    /**
     * Rebuilds every tab's option lists from scratch, so each call starts from empty lists and
     * leaves no duplicate rows. Home categories and merchants come from the cache maps, and the
     * rest come from JSON strings in the preferences file; a missing or empty string leaves that
     * list empty. It ends by rebinding the current tab's filters.
     */
    public void reloadFilterData() {
        categoryIds.clear();
        categoryLogos.clear();
        categoryTitles.clear();
        merchantIds.clear();
        merchantLogos.clear();
        merchantTitles.clear();
        sortIds.clear();
        sortTitles.clear();

        discoverCategoryIds.clear();
        discoverCategoryLogos.clear();
        discoverCategoryTitles.clear();
        discoverMerchantIds.clear();
        discoverMerchantLogos.clear();
        discoverMerchantTitles.clear();
        extraIds.clear();
        extraLogos.clear();

        promotionCategoryIds.clear();
        promotionCategoryLogos.clear();
        promotionCategoryTitles.clear();
        promotionMerchantIds.clear();
        promotionMerchantLogos.clear();
        promotionMerchantTitles.clear();
        extraPromotionIds.clear();
        extraTitles.clear();

        // The maps are read by Integer keys 0 to size-1 in turn, so the cache must key its entries
        // densely from 0; a gap makes get return null and the loop throw.
        HashMap<Integer, Category> localCategories = dataManager.getCategories();
        for (int i = 0; i < localCategories.size(); i++) {
            categoryIds.add(localCategories.get(i).getCategoryId());
            categoryLogos.add(localCategories.get(i).getLogoUrl());
            categoryTitles.add(localCategories.get(i).getCategoryName());
        }
        HashMap<Integer, Merchant> localMerchants = dataManager.getMerchants();
        for (int i = 0; i < localMerchants.size(); i++) {
            merchantIds.add(localMerchants.get(i).getMerchantId());
            merchantLogos.add(localMerchants.get(i).getLogo());
            merchantTitles.add(localMerchants.get(i).getMerchantName());
        }
        SharedPreferences prefs = getSharedPreferences("BaiduHuiProperties", Context.MODE_PRIVATE);

        // The type token supplies the generic List<SerializableEntry> type, which a plain class
        // literal cannot express.
        String jsonSort = prefs.getString("main_filter_sort", "");
        if (!TextUtils.isEmpty(jsonSort)) {
            List<SerializableEntry> bundle = (List<SerializableEntry>) AppUtil.deserialize(jsonSort, new MainActivityDataTypeToken(this).getType());
            for (SerializableEntry entry : bundle) {
                sortIds.add(entry.getId());
                sortTitles.add(entry.getValue());
            }
        }

        // Each item's linkUrl must hold a decimal id; Long.parseLong throws NumberFormatException
        // for anything else and stops the rebuild.
        String discoverCategoryStr = prefs.getString("discover_filter_category", "");
        if (!TextUtils.isEmpty(discoverCategoryStr)) {
            CmsItemBean[] categories = AppUtil.deserialize(discoverCategoryStr, CmsItemBean[].class);
            for (CmsItemBean item : categories) {
                discoverCategoryIds.add(Long.parseLong(item.getLinkUrl()));
                discoverCategoryLogos.add(item.getImgUrl());
                discoverCategoryTitles.add(item.getTitle());
            }
        }
        String discoverMerchantStr = prefs.getString("discover_filter_merchant", "");
        if (!TextUtils.isEmpty(discoverMerchantStr)) {
            CmsItemBean[] merchants = AppUtil.deserialize(discoverMerchantStr, CmsItemBean[].class);
            for (CmsItemBean item : merchants) {
                discoverMerchantIds.add(Long.parseLong(item.getLinkUrl()));
                discoverMerchantLogos.add(item.getImgUrl());
                discoverMerchantTitles.add(item.getTitle());
            }
        }

        String promotionCategoryStr = prefs.getString("promotion_filter_category", "");
        if (!TextUtils.isEmpty(promotionCategoryStr)) {
            CmsItemBean[] categories = AppUtil.deserialize(promotionCategoryStr, CmsItemBean[].class);
            for (CmsItemBean item : categories) {
                promotionCategoryIds.add(Long.parseLong(item.getLinkUrl()));
                promotionCategoryLogos.add(item.getImgUrl());
                promotionCategoryTitles.add(item.getTitle());
            }
        }
        String promotionMerchantStr = prefs.getString("promotion_filter_merchant", "");
        if (!TextUtils.isEmpty(promotionMerchantStr)) {
            CmsItemBean[] merchants = AppUtil.deserialize(promotionMerchantStr, CmsItemBean[].class);
            for (CmsItemBean item : merchants) {
                promotionMerchantIds.add(Long.parseLong(item.getLinkUrl()));
                promotionMerchantLogos.add(item.getImgUrl());
                promotionMerchantTitles.add(item.getTitle());
            }
        }
        // The lists were just refilled, so adapters are recreated for the current tab; tab 3 has
        // no filters.
        if (pageNum == 0) {
            initHomeFilters();
        } else if (pageNum == 1) {
            initDiscoverFilters();
        } else if (pageNum == 2) {
            initPromotionFilters();
        }
    }

    /**
     * Before popping a detail fragment, restarts the statistics page of the tab fragment that
     * becomes visible again; fragments is null until initViewPager runs, hence the check.
     */
    @Override
    public boolean popDetailFragment() {
        if (fragments != null) {
            for (Fragment f : fragments) {
                if (f.getUserVisibleHint()) {
                    StatUtils.onPageStart(f.getClass().getSimpleName());
                }
            }
        }
        return super.popDetailFragment();
    }

    /**
     * Once a detail view closes, the main fragment's list adapter is notified so it redraws.
     */
    @Override
    protected void onDetailPopped() {
        MainFragment fragment = AppUtil.getCollectionManager().getMainFragment();
        if (fragment != null) {
            fragment.notifyAdapterChanged();
        }
    }

    /**
     * Returns true when at least one panel was open, and then closes them with animation. Each
     * arrow goes back to pointing down only if its filter is at its default, so an active filter
     * keeps its arrow look.
     */
    public boolean closeFilterPanels() {
        boolean filterPanelClosed = false;
        if (categoryPanel.getVisibility() == View.VISIBLE || merchantPanel.getVisibility() == View.VISIBLE || sortPanel.getVisibility() == View.VISIBLE) {
            filterPanelClosed = true;
            if (categoryFilterState == 0) {//state为0始终对应默认值
                categoryArrow.setImageResource(R.drawable.common_down_arrow);
            }
            if (merchantFilterState == 0) {
                merchantArrow.setImageResource(R.drawable.common_down_arrow);
            }
            if (1L == homeSortId) {//1为默认值
                sortArrow.setImageResource(R.drawable.common_down_arrow);
            }
            hideFilters(true);
        }
        return filterPanelClosed;
    }

    /**
     * Returns the shared auto-hide listener built around this activity.
     */
    public AutoHideListener getBackListener() {
        return backListener;
    }

    public long getCategoryFilterId() {
        return categoryFilterId;
    }

    public long getMerchantFilterId() {
        return merchantFilterId;
    }

    public long getSortFilterId() {
        return sortFilterId;
    }

    /**
     * Passes each result to every fragment the support manager holds, so a fragment sees the
     * result even when another component started the request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment f : fragments) {
                f.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Instance initializers run at construction, so this field is set before getBackListener can
     * be called, even though it is declared later.
     */
    private AutoHideListener backListener = new MainPanelCallback(this);

    /**
     * Branches on popDetailFragment's result. When it returns false, the promotion tab (index 2)
     * gets handleBackPress(true) and other tabs do nothing. When it returns true, open filter
     * panels are closed first; if none was open, a tab other than home switches to home, and on
     * home the two-press exit check runs.
     */
    @Override
    public void onBackPressed() {
        if (!popDetailFragment()) {
            int page = mainViewPager.getCurrentItem();
            switch (page) {
                case 2: {
                    AppUtil.getCollectionManager().getPromotionFragment().handleBackPress(true);
                    break;
                }
                default: {
                    break;
                }
            }
        } else {
            if (!closeFilterPanels()) {
                if (mainViewPager.getCurrentItem() != 0) {
                    mainViewPager.setCurrentItem(0);
                } else {
                    handleExitPress();
                }
            }
        }
    }

    /**
     * The order below matters: activity and toastHelper are set before the init steps use them,
     * and the pager must exist before initFilterPanels and the tab selection. The start-screen
     * request and the delayed runnable (1 s) begin before the views are built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RouterActivity.routeActivity(this);
        setContentView(R.layout.activity_main);
        pageNum = 0;
        if (savedInstanceState != null) {
            pageNum = savedInstanceState.getInt("pageNum", 0);
        }

        activity = this;
        app = (App) getApplication();
        toastHelper = AppUtil.getHandler();
        signInRequest = new SignInRequest(this);
        signInRequest.setListener(signInListener);
        advRequest = new StartScreenRequest(this);
        advRequest.setListener(startScreenCallback);
        advRequest.sendTaggedRequest("/facade/app/advInterface/getPic", null, TAG);
        handler.postDelayed(delayedRunnable, 1000);
        startPushInBackground();
        // A notification extra must be a numeric item id; it is parsed with Long.parseLong and
        // opens the item detail screen on top.
        String extra = getIntent().getStringExtra("notificationextra");
        if (!TextUtils.isEmpty(extra)) {
            Intent itemDetailIntent = new Intent(this, ItemDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("huiItemId", Long.parseLong(extra));
            itemDetailIntent.putExtras(bundle);
            startActivity(itemDetailIntent);
        }
        registerNetworkReceiver();
        initActionBar();
        initBottomMenu();
        initViewPager();
        initFilterPanels();
        // A tabSwitchTo of -1 (absent) or one not below the page count falls back to pageNum,
        // which is 0 unless restored from saved state.
        int tab = getIntent().getIntExtra("tabSwitchTo", -1);
        if (-1 != tab && tab < mainViewPager.getAdapter().getCount()) {
            mainViewPager.setCurrentItem(tab);
        } else {
            mainViewPager.setCurrentItem(pageNum);
        }
    }

    /**
     * Removes every runnable this activity posts, so none runs against a destroyed activity, and
     * drops the static pager reference so the destroyed pager is not kept alive.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(delayedRunnable);
        handler.removeCallbacks(hideUpdateTimeRunnable);
        // Every request of this screen carries TAG; the queue is shared, so one cancel covers all.
        advRequest.cancelRequests(requestFilter);
        if (hideFilterRunnable != null) {
            handler.removeCallbacks(hideFilterRunnable);
        }
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        viewPager = null;
    }

    /**
     * Resets the current tab's category and merchant ids to 0 and positions to -1, then restores
     * the default labels and arrows. On tab 1, for example, promotionCategoryId,
     * discoverCategoryPosition, sortFilterId and discoverMerchantPosition are reset. The saved
     * selections of every tab are then cleared, not only the current one's.
     */
    public void onFragmentNoResultClick(View view) {
        //clear filter state on empty result
        categoryFilterState = 0;
        if (viewPager.getCurrentItem() == 0) {
            categoryFilterId = 0;
            homeCategoryPosition = -1;
        } else if (1 == viewPager.getCurrentItem()) {
            promotionCategoryId = 0;
            discoverCategoryPosition = -1;
        } else if (2 == viewPager.getCurrentItem()) {
            homeMerchantId = 0;
            promotionCategoryPosition = -1;
        }
        merchantFilterState = 0;
        if (viewPager.getCurrentItem() == 0) {
            merchantFilterId = 0;
            homeMerchantPosition = -1;
        } else if (1 == viewPager.getCurrentItem()) {
            sortFilterId = 0;
            discoverMerchantPosition = -1;
        } else if (2 == viewPager.getCurrentItem()) {
            promotionMerchantId = 0;
            promotionMerchantPosition = -1;
        }
        categoryText.setVisibility(View.INVISIBLE);
        categoryDefaultText.setVisibility(View.VISIBLE);
        categoryArrow.setImageResource(R.drawable.common_down_arrow);
        merchantText.setVisibility(View.INVISIBLE);
        merchantDefaultText.setVisibility(View.VISIBLE);
        merchantArrow.setImageResource(R.drawable.common_down_arrow);
        selectionPrefs.saveCategory(-1, 0);
        selectionPrefs.saveMerchant(-1, 0);
        selectionPrefs.saveSortOrder(0, 0);
        selectionPrefs.saveDiscoverMerchant(-1, 0);
        selectionPrefs.saveDiscoverCategory(-1, 0);
        selectionPrefs.savePromotionMerchant(-1, 0);
        selectionPrefs.savePromotionCategory(-1, 0);
    }

    /**
     * setIntent makes later getIntent calls see this intent. A valid tabSwitchTo switches the
     * page; unlike onCreate, there is no fallback when it is absent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        String extra = intent.getStringExtra("notificationextra");
        AppUtil.logInfo(TAG, "onNewIntent extra = " + extra);
        setIntent(intent);
        if (!TextUtils.isEmpty(extra)) {
            Intent itemDetailIntent = new Intent(this, ItemDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("huiItemId", Long.parseLong(extra));
            itemDetailIntent.putExtras(bundle);
            startActivity(itemDetailIntent);
        }
        int tab = intent.getIntExtra("tabSwitchTo", -1);
        if (-1 != tab && tab < mainViewPager.getAdapter().getCount()) {
            mainViewPager.setCurrentItem(tab);
        }
        super.onNewIntent(intent);
    }

    /**
     * onCreate already restored pageNum from the same bundle, so the pager moves only when the
     * saved page differs from it.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            int pagerNum = savedInstanceState.getInt("pageNum", 0);
            if (pagerNum != pageNum) {
                mainViewPager.setCurrentItem(pagerNum);
            }
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Rebuilds the filter lists on every resume so preference data saved while the screen was
     * away, such as by the filter request callback, shows up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        reloadFilterData();
    }

    /**
     * Stores the tab index that onCreate and onRestoreInstanceState read back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("pageNum", pageNum);
        super.onSaveInstanceState(outState);
    }

    /**
     * Starts loading the current user's info with no listener, so no result is delivered here.
     */
    @Override
    protected void onStart() {
        AccountSdk.getCurrentUser().loadUserInfo((UserInfoListener) null);
        super.onStart();
    }

    /**
     * Plain accessors for the filter fields; the saved-id pairing described in initFilterPanels
     * applies to their values.
     */
    public long getPromotionCategoryId() {
        return promotionCategoryId;
    }

    public long getPromotionMerchantId() {
        return promotionMerchantId;
    }

    public long getHomeMerchantId() {
        return homeMerchantId;
    }

    public long getHomeSortId() {
        return homeSortId;
    }

    /**
     * Declared here and assigned in initActionBar together with the other sort views.
     */
    TextView sortDefaultText;

    /**
     * Reverses the slide from updateLastUpdateTime: the title icon moves from half the text's
     * measured height above back to 0, while the update-time text moves down by its full measured
     * height. Running animators are dropped first so the two do not fight over the same
     * properties.
     */
    public void animateLastUpdateTime() {
        if (iconAnimator != null && iconAnimator.isRunning()) {
            iconAnimator.setDuration(0);
            iconAnimator.cancel();
            iconAnimator = null;
        }
        if (textAnimator != null && textAnimator.isRunning()) {
            textAnimator.setDuration(0);
            textAnimator.cancel();
            textAnimator = null;
        }
        TextView updateTime = (TextView) findViewById(R.id.last_update_time);
        ImageView titleIcon = (ImageView) findViewById(R.id.hui_title);
        textAnimator = ObjectAnimator.ofFloat(titleIcon, "translationY", -updateTime.getMeasuredHeight() / 2, 0f);
        iconAnimator = ObjectAnimator.ofFloat(updateTime, "translationY", 0f, updateTime.getMeasuredHeight());
        iconAnimator.start();
        textAnimator.start();
    }
}
