/*
 * Shows one article's detail page, keyed by an id taken from an argument bundle. A header image
 * pager, the title, like and dislike counts and the comment count are first filled from bundle
 * values, then from cached detail and SNS count records, while the article body loads into a
 * WebView. loadArguments drives setup in order: it stores the bundle, binds views, creates the
 * request objects, shows any cached data, sends tagged detail and count requests, loads the
 * WebView and arms a timeout. The helper runnables and listeners are each built with a reference
 * to this fragment and work through its package-visible fields. One instance under the tag
 * "exp-detail" is reused: showFragment shows it and posts a restore task with new arguments, and
 * popFragment resets and hides it.
 */
package com.baidu.hui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.b.a.a_2;
import com.b.a.b_2;
import com.baidu.hui.App;
import com.baidu.hui.ImageScene;
import com.baidu.hui.LikeStatus;
import com.baidu.hui.NetworkState;
import com.baidu.hui.R;
import com.baidu.hui.TargetType;
import com.baidu.hui.activity.BigImageActivity;
import com.baidu.hui.activity.CommentActivity;
import com.baidu.hui.base.BaseFragment;
import com.baidu.hui.customview.LikeDetailView;
import com.baidu.hui.customview.LoadingView;
import com.baidu.hui.customview.SmoothPagedView;
import com.baidu.hui.customview.TransLationView;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.green.DetailImageUrl;
import com.baidu.hui.green.HuiForArticleDetail;
import com.baidu.hui.green.HuiItem;
import com.baidu.hui.green.SNSCount;
import com.baidu.hui.json.itemdetail.ItemDetailRequestPackager;
import com.baidu.hui.json.snscount.SnsCountRequestPackager;
import com.baidu.hui.request.ArticleDetailListener;
import com.baidu.hui.request.ArticleDetailRequest;
import com.baidu.hui.request.LikeListener;
import com.baidu.hui.request.LikeRequest;
import com.baidu.hui.request.SnsCountListener;
import com.baidu.hui.request.SnsCountRequest;
import com.baidu.hui.common.ToastHelper;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.DetailWebView;
import com.baidu.hui.util.H5VersionManager;
import com.baidu.hui.util.ImageOptions;
import com.baidu.hui.util.LikeRequestInfo;
import com.baidu.hui.util.PullLayout;
import com.baidu.hui.util.RequestQueueHolder;
import com.baidu.hui.util.ServerConfig;
import com.baidu.hui.util.StatUtils;
import com.baidu.hui.util.WebCacheInterceptor;
import com.baidu.hui.util.WebViewBridge;
import com.baidu.hui.util.WebViewCallback;
import com.baidu.hui.util.WebViewHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ExpDetailFragment extends BaseFragment implements
    WebViewCallback {
  /**
   * Tag passed with every detail and SNS count request, and set on the pending like task in
   * onPause.
   */
  static final String TAG = ExpDetailFragment.class.getSimpleName();
  private App app;
  Activity activity;
  LoadingView loadingView;
  private View rootView;
  PullLayout slidingLayout;
  TransLationView backTitleView;
  TransLationView backMainView;
  SmoothPagedView pagedView;
  private ImageView coverImage;
  private TextView merchantView;
  private TextView revealTimeView;
  TextView commentCountView;
  private TextView dislikeNumView;
  DetailWebView webView;
  private TextView likeNumView;
  ImageView	likeButton;
  ImageView	dislikeButton;
  TextView titleView;
  private LikeRequest likeRequester;
  private SnsCountRequest snsCountRequester;
  private ArticleDetailRequest itemDetailRequester;
  CacheManager dataManager;
  /**
   * Article id from "huiExpId", -1 when absent. It keys the cache lookups, both requests, the
   * comment screen and the page URL.
   */
  long expId;
  long updateTime;
  private long itemId;
  private Bundle arguments;
  String category;
  private ImageView typeLogoView;
  View reloadView;
  private String detailUrl;
  private RelativeLayout shareLayout;
  private RelativeLayout commentLayout;
  private RelativeLayout titleAlphaLayout;
  private LikeDetailView	likeDetailView;
  ToastHelper toastHelper;
  /**
   * Read only in onPause here; while it is null no like operation is sent.
   */
  LikeRequestInfo likeTask;
  /**
   * Set to true by bindDetail once both the detail and the SNS count records are found in the
   * cache.
   */
  private boolean loaded = false;
  
  /**
   * startTimeoutTimer schedules work on this handler, and resetPage clears everything queued on
   * it.
   */
  ExpLayoutHandler handler = new ExpLayoutHandler(this);

  /**
   * Each helper below is created with this fragment when the instance is constructed, so it keeps
   * working through the same fields across loads.
   */
  Runnable timeoutTask = new ExpDetailReloadTask(this);
  View.OnClickListener backClickListener = new ExpDetailBackClickListener(this);
  Runnable webLoadTask = new ExpDetailAutoScrollTask(this);
  /**
   * resetPage replaces this with a new instance, and onRetry clears its temp files before
   * reloading.
   */
  WebCacheInterceptor webCacheInterceptor = new WebCacheInterceptor();
  View.OnClickListener commentClickListener = new ExpDetailCommentClickListener(this);
  HuiForArticleDetail articleDetail;

  private ExpWebViewClient webClient = new ExpWebViewClient(this);
  View.OnClickListener shareClickListener = new ExpShareClickListener(this);
  WebSettings webSettings;

  private RequestQueue.RequestFilter requestFilter = new ExpTagRequestFilter(this);
  private View.OnClickListener likeClickListener = new ExpLikeClickListener(this);
  private View.OnClickListener dislikeClickListener = new ExpDislikeClickListener(this);
  private LikeListener likeListener = new ExpNoOpCallback(this);
  private SnsCountListener snsCountListener = new ExpDetailSnsCountListener(this);
  private Runnable webLoadRunnable = new ExpDetailErrorTask(this);
  private ArticleDetailListener itemDetailListener = new ExpDetailArticleListener(this);
  View.OnClickListener imageClickListener = new ExpDetailImageClickListener(this);
  Runnable reloadTask = new ExpDetailNetworkErrorTask(this);

  @Override
  protected boolean shouldEnableSwipeBack() {
    return true;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the framework adds the returned view itself. findView searches
    // rootView, so every view lookup in loadArguments needs this inflate to have run first.
    rootView = inflater.inflate(R.layout.activity_hui_exp, container, false);
    activity = getActivity();
    app = (App) activity.getApplication();
    dataManager = CacheManager.getInstance();

    // A fragment created by showFragment has no arguments here. Its bundle arrives later through
    // the posted restore task.
    Bundle headerParams = getArguments();
    if (headerParams != null) {
      loadArguments(headerParams);
    }
    return rootView;
  }


  /**
   * Opens the comment screen for this article, passing expId as remoteId with the SHAIDAN target
   * type.
   */
  final void openComment() {
    Intent commentIntent = new Intent(getActivity(), CommentActivity.class);
    Bundle commentBundle = new Bundle();
    commentBundle.putLong("remoteId", expId);
    commentBundle.putInt("targetType", TargetType.SHAIDAN.getValue());
    commentIntent.putExtras(commentBundle);
    startActivity(commentIntent);
  }

  /**
   * Hands the back action to the host activity.
   */
  final void goBack() {
    getActivity().onBackPressed();
  }


  /**
   * Queues webLoadRunnable on the WebView's own message queue, not on the handler.
   */
  final void postWebLoad() {
    webView.post(webLoadRunnable);
  }
  
  /**
   * Removing the earlier reload task and message 1005 first keeps repeated calls from stacking
   * timers. Each call leaves exactly one 8000 ms reload task and one message 1005, due after 100
   * ms.
   */
  final void startTimeoutTimer() {
	  handler.removeCallbacks(reloadTask);
	  handler.removeMessages(1005);
	  handler.postDelayed(reloadTask, 8000L);
	  handler.sendMessageDelayed(handler.obtainMessage(1005),
			  100L);
  }
  

  /**
   * Packs a list item into the bundle that loadArguments reads. The SNS counts come from the cache
   * keyed by the item id with the YOUHUI type. The article id is parsed from the item's URL string
   * with Long.parseLong, so a URL that is not a decimal number throws NumberFormatException.
   */
  public static Bundle buildArguments(HuiItem item) {
    CacheManager cacheManager = CacheManager.getInstance();
    String titleImage = AppUtil.getListImageUrl(cacheManager.getListImageUrl(item.getId()));
    SNSCount sns =cacheManager.getSnsCount(item.getId(), TargetType.YOUHUI.getValue());
    Bundle args = new Bundle();
    args.putLong("huiItemId", item.getId());
    args.putInt("huiItemType", item.getItemType());
    args.putString("huiPrice", item.getPrice());
    args.putString("huiTitle", item.getTitle());
    args.putString("huiMerchant", item.getMerchantName());
    args.putLong("huiPublishTime", item.getPublishTime());
    args.putString("huiTitleImage", titleImage);
    args.putInt("huiLikeNumber", sns.getLikeNum());
    args.putInt("huiUnLikeNumber", sns.getUnlikeNum());
    args.putInt("huiCommentNumber", item.getCommentNum());
    args.putInt("huiLikeStatus",sns.getLikeStatus());
    args.putLong("huiUpdateTime", item.getUpdateTime());
    args.putLong("huiExpId", Long.parseLong(item.getUrl()));
    return args;
  }


  /**
   * Reuses the tagged fragment when one exists, and adds a new one otherwise. The restore task is
   * posted to transitionView, so it runs on a later pass of the UI thread's queue rather than
   * inside this call.
   */
  public static void showFragment(FragmentManager fragmentManager,
                                  int containerId, Bundle args,
                                  View transitionView) {
    ExpDetailFragment fragment = (ExpDetailFragment) fragmentManager.findFragmentByTag("exp-detail");
    if (fragment == null) {
      fragment = new ExpDetailFragment();
      fragmentManager.beginTransaction().add(containerId, fragment, "exp-detail").commit();
    } else {
      fragmentManager.beginTransaction().show(fragment).commit();
    }
    Runnable restoreTask = new ExpDetailRestoreTask(fragment, args, fragmentManager);
    transitionView.post(restoreTask);
  }

  /**
   * Returns true only when the tagged fragment exists and its getUserVisibleHint() check passes. The page is reset
   * before the transaction, and setUserVisibleHint(false) then reports it hidden to StatUtils.
   */
  public static boolean popFragment(FragmentManager fragmentManager) {
    ExpDetailFragment fragment = (ExpDetailFragment) fragmentManager.findFragmentByTag("exp-detail");
    boolean fragmentPopped = false;
    if (fragment != null && fragment.getUserVisibleHint()) {
      fragment.resetPage();
      fragmentManager.beginTransaction().hide(fragment).commit();
      fragment.setUserVisibleHint(false);
      fragmentPopped = true;
    }
    return fragmentPopped;
  }

  /**
   * openBigImage uses this to start an intent with options built from view and id pairs.
   */
  public void startWithTransition(Intent intent, Pair<View, Integer>... pairs) {
    b_2 options = b_2.a(activity, pairs);
    a_2.a(activity, intent, options.a());
  }

  /**
   * A null view is ignored. The 500 ms fade's listener receives the target alpha, so it can act on
   * the view when the fade ends.
   */
  public void fadeView(View view, float from, float to) {
    if (view != null) {
      AlphaAnimation animation = new AlphaAnimation(from, to);
      animation.setDuration(500);
      animation.setAnimationListener(new ExpDetailFadeAnimationListener(this,view,to));
      view.startAnimation(animation);
    }
  }

  @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
  private void setupWebView() {
    // Private app directory used as the WebView app cache path.
    String cacheDir = getActivity().getDir("h5_article_cache", Context.MODE_PRIVATE).getPath();
    webView.setSaveEnabled(true);
    webView.setWebViewClient(webClient);
    webSettings = webView.getSettings();
    webSettings.setDefaultTextEncodingName("UTF-8");
    webSettings.setJavaScriptEnabled(true);
    webSettings.setDomStorageEnabled(true);
    webSettings.setAppCachePath(cacheDir);
    webSettings.setAllowFileAccess(true);
    webSettings.setAppCacheEnabled(true);
    // Cached resources are used even when stale, and the network is used only when nothing is
    // cached.
    webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    // The suffix is appended with no separating space.
    String userAgent = webSettings.getUserAgentString() + "baiduhui";
    webSettings.setUserAgentString(userAgent);
    // Registers this fragment as the page's callback, and the page reports back through
    // setPageUrl.
    WebViewBridge.setOnWebView(webView, this);
    // For example, expId 42 and H5 version "3" produce articleUrl + "42&h5version=3". articleUrl
    // is therefore expected to end where the id value belongs.
    detailUrl = ServerConfig.articleUrl + expId;
    H5VersionManager versionManager = new H5VersionManager(getActivity());
    String h5Version = versionManager.getH5Version();
    detailUrl += "&h5version=" + h5Version;
    webView.loadUrl(detailUrl);
  }

  public void showImages(ArrayList<DetailImageUrl> detailImageUrls, Drawable loading) {
    // Runs only while the pager is not marked ready, so a second call with the same pages does not
    // add duplicates.
    if (!pagedView.isDataReady()) {
      for (int x = 0; x < detailImageUrls.size(); x++) {
        String imageUrl = "drawable://2130837760";
        if (detailImageUrls.size() > 0) {
          // The image size is picked from the current network type for the title scene.
          imageUrl = AppUtil.getDetailImageUrl(detailImageUrls.get(x),
              ServerConfig.getNetworkType(), ImageScene.DETAIL_TITLE.getValue());
        }
        ImageView view = new ImageView(getActivity());
        int screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
        int height = (int) getResources().getDimension(R.dimen.slidinguppanel_mainview_height);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth, height);
        view.setLayoutParams(lp);
        DisplayImageOptions options;
        // Only the first page uses the given drawable as its placeholder. bindDetail passes null,
        // and the placeholder is set through ImageOptions' shared state.
        if (x == 0) {
          ImageOptions.setPlaceholder(loading);
          options = ImageOptions.placeholderOptions();
        } else {
          options = ImageOptions.defaultOptions();
        }
        ImageLoader.getInstance().displayImage(imageUrl, view, options);
        view.setOnClickListener(imageClickListener);
        // The page index stored here is read back by openBigImage as the starting image position.
        view.setTag(Integer.valueOf(x));
        // -1 for both width and height is MATCH_PARENT, so each page fills the pager.
        pagedView.addView(view, -1, -1);
      }
      pagedView.notifyPagesChanged();
      // The cover shown from the arguments is hidden only once. At that moment the back button and
      // the share layout fade in from alpha 0 to 1.
      if (coverImage.getVisibility() != View.GONE) {
        coverImage.setVisibility(View.GONE);
        fadeView(backMainView, 0, 1);
        fadeView(shareLayout, 0, 1);
      }
    }
  }

  void openBigImage(ArrayList<DetailImageUrl> detailImageUrls, View view) {
    // The view must be one of the pager's ImageViews from showImages: it is cast to ImageView, and
    // its Integer tag gives the position.
    Drawable drawable = ((ImageView) view).getDrawable();
    ImageOptions.setPlaceholder(drawable);
    Intent bigImageIntent = new Intent(getActivity(), BigImageActivity.class);
    Bundle bundle = new Bundle();
    String[] appUrl = new String[detailImageUrls.size()];
    // Wi-Fi gets Wi-Fi sized content URLs, and every other network type gets the GPRS size.
    if (ServerConfig.getNetworkType() == NetworkState.WIFI.getValue()) {
      for(int t = 0; t < appUrl.length; t++) {
        appUrl[t] = AppUtil.getDetailImageUrl(detailImageUrls.get(t),
            NetworkState.WIFI.getValue(), ImageScene.DETAIL_CONTENT.getValue());
      }
    } else {
      for(int t=0;t<appUrl.length;t++) {
        appUrl[t] = AppUtil.getDetailImageUrl(detailImageUrls.get(t),
            NetworkState.GPRS.getValue(), ImageScene.DETAIL_CONTENT.getValue());
      }
    }
    bundle.putStringArray("urlArray", appUrl);
    bundle.putInt("imagePosition", (Integer)view.getTag());
    bundle.putBoolean("fastFade", true);
    bigImageIntent.putExtras(bundle);

    // The pager view is the shared element, paired with the viewpager_cover id for the transition.
    startWithTransition(bigImageIntent,
        Pair.create(findView(R.id.smooth_pagedview), Integer.valueOf(R.id.viewpager_cover)));
  }

  @Override
  public void setPageUrl(String category) {
    // WebView callback: the page reports its category here.
    this.category = category;
  }

  @Override
  public void setUserVisibleHint(boolean isVisible) {
    // Every visibility change is also reported to StatUtils.
    super.setUserVisibleHint(isVisible);
    StatUtils.setFragmentVisible(this, isVisible);
  }

  @Override
  public void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    // Saved state is used only when there are no arguments, which is the case for instances
    // created by showFragment.
    if (savedInstanceState != null && getArguments() == null) {
      loadArguments(savedInstanceState);
    }
  }

  /**
   * The whole bundle last given to loadArguments is saved, so onViewStateRestored can rebuild the page from it.
   */
  @Override
  public void onSaveInstanceState(Bundle outState) {
    if (arguments != null) {
      outState.putAll(arguments);
    }
    super.onSaveInstanceState(outState);
  }

  public void loadArguments(Bundle args) {
    // Kept so onSaveInstanceState can save the whole bundle.
    arguments = args;
    // expId must be set before initViews, because initViews looks up the SNS count by it.
    expId = args.getLong("huiExpId", -1);
    updateTime = args.getLong("huiUpdateTime", 0);
    itemId = args.getLong("huiItemId", -1);
    initViews(args);
    initRequesters();
    // With "isComment" set, the comment screen opens at once while this page keeps loading
    // underneath.
    if (args.getBoolean("isComment", false)) {
      openComment();
    }
    // Cached content, when present, replaces the argument values right away. The requests below
    // are sent either way.
    bindDetail(expId);
    HuiForArticleDetail detail = dataManager.getHuiForArticleDetail(expId);
    // Boxed so a null update time from the cache can be checked; a null or missing record sends 0.
    Long detailUpdateTime = 0L;
    if (detail != null) {
      detailUpdateTime = detail.getUpdateTime();
    }
    itemDetailRequester.sendTaggedRequest("/facade/hui/app/article/get",
        new ItemDetailRequestPackager(expId,
            detailUpdateTime != null ? detailUpdateTime.longValue() : 0L), TAG);
    snsCountRequester.sendTaggedRequest(
        "/facade/snscount/query",
        new SnsCountRequestPackager(TargetType.SHAIDAN.getValue(), expId), TAG);
    toastHelper = AppUtil.getHandler();
    // setupWebView needs webView from initViews and expId from above.
    setupWebView();
    // The timeout starts only after the page load has begun.
    startTimeoutTimer();
  }

  /**
   * Returns true only when both the article detail and its SHAIDAN SNS count are cached. Otherwise
   * nothing is changed and the argument values stay on screen. Lookups use the parameter, but the
   * image URLs use the expId field.
   */
  boolean bindDetail(long expId) {
    articleDetail = dataManager.getHuiForArticleDetail(expId);
    SNSCount sns =dataManager.getSnsCount(expId,TargetType.SHAIDAN.getValue());
    boolean success = false;
    if ((articleDetail != null) && (sns != null)) {
      loaded = true;
      int jingyanIcon = R.drawable.detail_jingyan_logo;
      // Cached data is enough to hide the loading state.
      stopLoading();
      updateLikeCounts(false, sns.getLikeNum(), sns.getUnlikeNum());
      // A count of zero shows the plain comment label instead of a number.
      if (sns.getCommentNum() > 0) {
        commentCountView.setText(AppUtil.formatCount(sns.getCommentNum()));
      } else {
        commentCountView.setText(R.string.cheap_comment);
      }
      revealTimeView.setText(AppUtil.formatRelativeTime(articleDetail.getPublishTime()));
      ArrayList<DetailImageUrl> detailImageUrls = dataManager.getDetailImageUrls(this.expId,
          TargetType.SHAIDAN.getValue());
      showImages(detailImageUrls, null);
      showBackView();
      titleView.setText(articleDetail.getTitle());
      // Type 1 shows the shaidan logo and type 2 the jingyan logo; any other type leaves the logo
      // as initViews set it.
      switch (articleDetail.getItemType()) {
        case 1:
          int shaidanIcon = R.drawable.detail_shaidan_logo;
          titleView.setTextColor(getResources().getColor(R.color.edit_send_text_color));
          typeLogoView.setVisibility(View.VISIBLE);
          typeLogoView.setImageResource(shaidanIcon);
          break;
        case 2:
          titleView.setTextColor(getResources().getColor(R.color.edit_send_text_color));
          typeLogoView.setVisibility(View.VISIBLE);
          typeLogoView.setImageResource(jingyanIcon);
          break;
        default:
          break;
      }
      TextView shaidanTitleView;
      shaidanTitleView = (TextView) findView(R.id.exp_title_view);
      // Type 1 gets the "show" label, and every other type the "experience" label.
      if (articleDetail.getItemType() == 1) {
        shaidanTitleView.setText(getString(R.string.main_item_type_show));
      } else {
        shaidanTitleView.setText(getString(R.string.main_item_type_experience));
      }
      success = true;
    }
    return success;
  }

  private void showBackView() {
    showMainBackView();
  }

  final void showMainBackView() {
    backMainView.setVisibility(View.VISIBLE);
  }

  /**
   * New requesters are created on each load, all sharing the fragment's listener fields.
   */
  private void initRequesters() {
    likeRequester = new LikeRequest(activity);
    likeRequester.setListener(likeListener);
    snsCountRequester = new SnsCountRequest(activity);
    snsCountRequester.setListener(snsCountListener);
    itemDetailRequester = new ArticleDetailRequest(activity);
    itemDetailRequester.setListener(itemDetailListener);
  }

  /**
   * Returns the fragment to its pre-load state so popFragment and onDestroy leave it reusable.
   * Views are emptied, queued handler work is dropped and the requests are cancelled through
   * requestFilter.
   */
  private void resetPage() {
    dismissLoading();
    reloadView.setVisibility(View.GONE);
    webView.setVisibility(View.VISIBLE);
    WebViewHelper.clearWebView(webView);
    pagedView.setDataIsReady(false);
    loadingView.setVisibility(View.VISIBLE);
    backMainView.post(new ExpDetailPauseTask(this));
    pagedView.removeAllViews();
    slidingLayout.scrollTo(0, 0);
    ViewGroup.LayoutParams lp = webView.getLayoutParams();
    // Collapses the WebView to 1 px so the next page starts with no stale content height.
    lp.height = 1;
    webView.setLayoutParams(lp);
    handler.removeCallbacksAndMessages(null);
    snsCountRequester.cancelRequests(requestFilter);
    likeRequester.cancelRequests(requestFilter);
    itemDetailRequester.cancelRequests(requestFilter);
    likeRequester.cancelRequests(requestFilter);
    // A new interceptor is made for the next page.
    webCacheInterceptor = new WebCacheInterceptor();
  }

  /**
   * Negative counts are clamped: -3 likes and 5 dislikes display as 0 and 5.
   */
  void updateLikeCounts(boolean animation, int likeNum, int dislikeNum) {
    likeNum = Math.max(0, likeNum);
    dislikeNum = Math.max(0, dislikeNum);
    likeDetailView.setLikes(animation, likeNum, dislikeNum);
    likeNumView.setText(likeNum + "");
    dislikeNumView.setText(dislikeNum + "");
  }

  private void initViews(Bundle args) {
    backMainView = (TransLationView) findView(R.id.common_imageview_back_mainview);
    backMainView.setOnClickListener(backClickListener);
    backTitleView = (TransLationView) findView(R.id.common_imageview_back_titlebar);
    backTitleView.setOnClickListener(backClickListener);
    titleView = (TextView) findView(R.id.detail_title);
    String title = args.getString("huiTitle", "");
    titleView.setText(title);
    typeLogoView = (ImageView) findView(R.id.detail_jingyan_or_shaidan_logo);
    // The default type 4 selects the jingyan logo; every other type selects the shaidan logo.
    int type = args.getInt("huiItemType", 4);
    int iconId = (type == 4)?R.drawable.detail_jingyan_logo:R.drawable.detail_shaidan_logo;
    typeLogoView.setImageResource(iconId);
    merchantView = (TextView) findView(R.id.item_detail_merchantname);
    String merchant = args.getString("huiMerchant", "");
    merchantView.setText(merchant);
    revealTimeView = (TextView) findView(R.id.item_detail_revealtime);
    long publishTime = args.getLong("huiPublishTime", 0);
    revealTimeView.setText(AppUtil.formatRelativeTime(publishTime));
    likeNumView = (TextView) findView(R.id.tx_like_num);
    int likeNum = args.getInt("huiLikeNumber", 0);
    likeDetailView = (LikeDetailView) findView(R.id.like_detail_view);
    dislikeNumView = (TextView) findView(R.id.tx_dislike_num);
    int unlikeNum = args.getInt("huiUnLikeNumber", 0);
    // The like and unlike numbers from the arguments overwrite the cached SNS count before
    // anything is shown. Later reads of the cache, such as in bindDetail and onPause(), see these
    // values.
    SNSCount sns = dataManager.getSnsCount(expId, TargetType.SHAIDAN.getValue());
    sns.setLikeNum(likeNum);
    sns.setUnlikeNum(unlikeNum);
    dataManager.putSnsCount(sns);
    updateLikeCounts(false, likeNum, unlikeNum);
    webView = (DetailWebView) findView(R.id.webView);
    coverImage = (ImageView) findView(R.id.sliding_mainview_cover);
    // This cover stays visible until showImages fills the pager.
    String coverUrl = args.getString("huiTitleImage");
    ImageLoader.getInstance().displayImage(coverUrl, coverImage, ImageOptions.defaultOptions());
    pagedView = (SmoothPagedView) findView(R.id.smooth_pagedview);
    shareLayout = (RelativeLayout) findView(R.id.detail_mainview_share_layout);
    shareLayout.setOnClickListener(shareClickListener);
    RelativeLayout titlebarShareLayout = (RelativeLayout) findView(R.id.detail_titlebar_share_layout);
    titlebarShareLayout.setOnClickListener(shareClickListener);
    commentCountView = (TextView) findView(R.id.detail_textview_comment_jy_or_sd);
    commentLayout = (RelativeLayout) findView(R.id.detail_comment_rl);
    commentLayout.setOnClickListener(commentClickListener);
    // Zero comments shows the comment label instead of "0".
    commentCountView.setText(
        (args.getInt("huiCommentNumber", 0) == 0) ?
            getString(R.string.cheap_comment) :
            AppUtil.formatCount(args.getInt("huiCommentNumber", 0)));
    likeButton  = (ImageView) findView(R.id.detail_imageview_like_jy_or_sd);
    likeButton.setOnClickListener(likeClickListener);
    dislikeButton  = (ImageView) findView(R.id.detail_imageview_unlike_jy_or_sd);
    dislikeButton.setOnClickListener(dislikeClickListener);
    // The button selection follows the cached status; any other status selects neither.
    if(sns.getLikeStatus() == LikeStatus.LIKE.getValue()){
    	likeButton.setSelected(true);
    }else if(sns.getLikeStatus() == LikeStatus.DISLIKE.getValue()){
    	dislikeButton.setSelected(true);
    }
    slidingLayout = (PullLayout) findView(R.id.sliding_layout);
    titleAlphaLayout = (RelativeLayout) findView(R.id.common_rl_title_alpha);
    // The pull layout is given the title bar that it controls while scrolling.
    slidingLayout.setTitleBar(titleAlphaLayout);
    loadingView = (LoadingView) findView(R.id.exp_so_loading_view);
    reloadView = findView(R.id.detail_webview_reload);
  }

  private void stopLoading() {
    handler.removeCallbacks(webLoadRunnable);
    dismissLoading();
  }

  /**
   * Valid only after onCreateView has set rootView.
   */
  View findView(int id) {
    return rootView.findViewById(id);
  }

  @Override
  protected void onRetry() {
    // Records a reload click before retrying.
    StatUtils.recordEvent(activity, "2714",
        "HuiExperienceShareOrderActivity_reload_click", 1);
    // Temp files are cleared before the reload so the page is fetched again.
    webCacheInterceptor.clearTempFiles();
    stopLoading();
    HuiForArticleDetail detail = dataManager.getHuiForArticleDetail(expId);
    Long detailUpdateTime = 0L;
    if (detail != null) {
      detailUpdateTime = detail.getUpdateTime();
    }
    // Resends only the detail request with the cached update time, 0 when there is none; the SNS
    // counts are not requested again.
    itemDetailRequester.sendTaggedRequest("/facade/hui/app/article/get",
        new ItemDetailRequestPackager(expId,
            detailUpdateTime != null ? detailUpdateTime.longValue() : 0L), TAG);
    loadingView.setVisibility(View.VISIBLE);
    webView.setVisibility(View.VISIBLE);
    // Reloads the URL that setupWebView built.
    webView.loadUrl(detailUrl);
  }

  @Override
  public void onResume() {
    super.onResume();
    StatUtils.onFragmentResume(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    // The cache holds the like status and counts for this article, which are copied into the task
    // below.
    SNSCount sns = dataManager.getSnsCount(expId, TargetType.SHAIDAN.getValue());
    // Send the pending like operation only if the status changed while this page was shown
    if((likeTask != null) && (likeTask.previousStatus != sns.getLikeStatus())){
      likeTask.commentId = expId;
      likeTask.tag = TAG;
      likeTask.targetType = TargetType.SHAIDAN.getValue();
      likeTask.likeNum = sns.getLikeNum();
      likeTask.disLikeNum = sns.getUnlikeNum();
      likeTask.likeStatus = sns.getLikeStatus();
      RequestQueueHolder.sendLikeOperation(likeRequester, likeTask);
    }
    StatUtils.onFragmentPause(this);
  }

  /**
   * The page is reset first, and the WebView is destroyed afterwards.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    resetPage();
    // resetPage has already cleared the WebView before it is destroyed here.
    WebViewHelper.destroyWebView(webView);
  }
  
}
