/*
 * Shows one promotion's detail page in a WebView inside a pull layout, with native like, comment,
 * share and buy controls around it. showInContainer keeps one instance under the tag
 * "promotionDetail" and posts a PromotionRestoreRunnable carrying the arguments. initFromArguments
 * then binds the views, configures the WebView, creates the three requesters and fills the
 * controls from cached data. It also sends the detail request and arms an 8-second timeout. A like
 * tap writes the new counts into the cache, then sends a logged-in or unlogged request.
 * removeFromContainer hides the fragment after resetView clears the page, the handler queue and
 * pending requests. Display strings come from SharedPreferences in onCreateView, which must run
 * before any binding.
 */
package com.baidu.hui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.baidu.hui.LikeStatus;
import com.baidu.hui.R;
import com.baidu.hui.TargetType;
import com.baidu.hui.activity.CollectionActivity;
import com.baidu.hui.activity.CommentActivity;
import com.baidu.hui.base.BaseFragment;
import com.baidu.hui.common.ToastHelper;
import com.baidu.hui.customview.LoadingView;
import com.baidu.hui.customview.PromotionItemView;
import com.baidu.hui.customview.TransLationView;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.data.UserSession;
import com.baidu.hui.green.PromotionItem;
import com.baidu.hui.green.SNSCount;
import com.baidu.hui.json.itemlike.LikeRequestPackager;
import com.baidu.hui.json.itemlike.LikeUnloginRequestPackager;
import com.baidu.hui.json.promotion.PromotionDetailRequestPackager;
import com.baidu.hui.request.LikeListener;
import com.baidu.hui.request.LikeRequest;
import com.baidu.hui.request.PromotionDetailListener;
import com.baidu.hui.request.PromotionDetailRequest;
import com.baidu.hui.request.SnsCountListener;
import com.baidu.hui.request.SnsCountRequest;
import com.baidu.hui.util.AccountSdk;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.DetailWebView;
import com.baidu.hui.util.H5VersionManager;
import com.baidu.hui.util.LikeStatusJson;
import com.baidu.hui.util.PromotionPullLayout;
import com.baidu.hui.util.ServerConfig;
import com.baidu.hui.util.StatUtils;
import com.baidu.hui.util.WebCacheInterceptor;
import com.baidu.hui.util.WebViewBridge;
import com.baidu.hui.util.WebViewCallback;
import com.baidu.hui.util.WebViewHelper;

/**
 * Also acts as the WebViewCallback for the page bridge; setPageUrl is the only callback
 * implemented here, and it stores the value it receives in infoText.
 */
public class PromotionDetailFragment extends BaseFragment implements
        WebViewCallback {

    /**
     * Used as the request tag for detail requests and as the tag handed to LikeStatusJson and
     * PromotionItemView.bind.
     */
    public static final String TAG = PromotionDetailFragment.class
            .getSimpleName();
    String infoText;
    /**
     * Read from the "promotionId" argument, defaulting to -1. It feeds the page URL, every request
     * packager, the cache lookups and the "ubi-5" stats events.
     */
    long promotionId;
    /**
     * Read from "huiUpdateTime", defaulting to 0.
     */
    long updateTime;
    /**
     * Null until loadPromotion finds the item in the cache; onStop checks it before ending the
     * stats event.
     */
    PromotionItem promotionItem;
    TransLationView backView;
    TransLationView backViewAlt;
    private TextView laudTextView;
    private ImageView overdueImage;
    private ImageView statusImage;
    private PromotionItemView promotionInfoView;
    TextView commentTextView;
    TextView itemCommentTextView;
    private TextView itemLikeTextView;
    private TextView buyTextView;
    private TextView shareTextView;
    PromotionPullLayout pullLayout;
    private RelativeLayout titleBarLayout;
    /**
     * The bundle last passed to initFromArguments, copied into the saved state by
     * onSaveInstanceState.
     */
    private Bundle savedArguments;
    ToastHelper huiConfig;
    Activity activity;
    private View rootView;
    private boolean isVisibleToUser;

    /**
     * Reuses the tagged instance if the FragmentManager already holds one, otherwise adds a new
     * one. The arguments are not passed through setArguments. They travel in a runnable posted to
     * firstShowView, which runs on the UI thread after this call returns.
     */
    public static void showInContainer(FragmentManager fragMan, int containerId,
            Bundle arguments, View firstShowView) {
        PromotionDetailFragment promotionDetailFragment = (PromotionDetailFragment) fragMan
                .findFragmentByTag("promotionDetail");
        if (promotionDetailFragment == null) {
            promotionDetailFragment = new PromotionDetailFragment();
            fragMan.beginTransaction().add(containerId, promotionDetailFragment, "promotionDetail")
                    .commit();
        } else {
            fragMan.beginTransaction().show(promotionDetailFragment).commit();
        }
        firstShowView.post(new PromotionRestoreRunnable(promotionDetailFragment,
                arguments));
    }

    public static boolean removeFromContainer(FragmentManager fragMan) {
        PromotionDetailFragment promotionDetailFragment = (PromotionDetailFragment) fragMan
                .findFragmentByTag("promotionDetail");
        // Returns true only when a tagged fragment exists and getUserVisibleHint() holds; its views are reset
        // before it is removed.
        if (promotionDetailFragment != null && promotionDetailFragment.getUserVisibleHint()) {
            promotionDetailFragment.resetView();
            fragMan.beginTransaction().hide(promotionDetailFragment).commit();
            // Clearing the hint makes a second call return false. It also runs the override below,
            // which removes the item from CollectionActivity and reports the fragment as hidden to
            // StatUtils.
            promotionDetailFragment.setUserVisibleHint(false);
            return true;
        } else {
            return false;
        }
    }

    /**
     * rootView is assigned in onCreateView, so this cannot be used before the view has been
     * inflated.
     */
    private View findView(int viewId) {
        return rootView.findViewById(viewId);
    }

    @Override
    protected boolean shouldEnableSwipeBack() {
        return true;
    }

    private void bindViews(PromotionLikeRequest promotionDetailState) {
        webView = (DetailWebView) findView(R.id.webView);
        backView = (TransLationView) findView(R.id.common_imageview_back_titlebar);
        backView.setOnClickListener(backClickListener);
        backViewAlt = (TransLationView) findView(R.id.common_imageview_back_titlebar);
        backViewAlt.setOnClickListener(backClickListener);
        laudTextView = (TextView) findView(R.id.promo_textview_detail_laud);
        laudTextView.setOnClickListener(laudClickListener);
        shareTextView = (TextView) findView(R.id.promo_textview_detail_share);
        shareTextView.setOnClickListener(shareClickListener);
        overdueImage = (ImageView) findView(R.id.ic_promotion_overdue);
        promotionInfoView = (PromotionItemView) findView(R.id.item_promotion_info_view);
        statusImage = (ImageView) findView(R.id.item_promotion_status);
        statusImage.setVisibility(View.GONE);
        commentTextView = (TextView) findView(R.id.promo_textview_detail_comment);
        commentTextView.setOnClickListener(commentClickListener);
        itemCommentTextView = (TextView) findView(R.id.item_promotion_comment);
        itemLikeTextView = (TextView) findView(R.id.item_promotion_like);
        buyTextView = (TextView) findView(R.id.promo_buy_textview);
        pullLayout = (PromotionPullLayout) findView(R.id.sliding_layout);
        titleBarLayout = (RelativeLayout) findView(R.id.common_rl_title_alpha);
        // In Android, passing a null listener still makes the view clickable. The title bar
        // therefore consumes taps instead of letting them reach the content underneath.
        titleBarLayout.setOnClickListener(null);
        pullLayout.setTitleBar(titleBarLayout);
        // loadingView and reloadView are declared further down, but they are bound here together
        // with the other views.
        loadingView = (LoadingView) findView(R.id.promo_loading_view);
        reloadView = findView(R.id.promo_webview_reload);

        bindDetail(promotionDetailState);
    }

    /**
     * A flags value of 0 hides the overdue mark and 2 shows it. Null or any other value leaves its
     * visibility unchanged.
     */
    private void bindDetail(PromotionLikeRequest detail) {
        if (detail.flags != null) {
            if (detail.flags == 0) {
                overdueImage.setVisibility(View.GONE);
            } else if (2 == detail.flags) {
                overdueImage.setVisibility(View.VISIBLE);
            }
        }
        // The like value is clamped at zero, and the percent path always shows "100%". For
        // example, a targetType of -3 displays "0" when goodDisplayText is set.
        updateLikeView(100, Math.max(0, detail.targetType), 0,
                detail.likeStatus);
        // likeNum holds the comment count copied in createDetailState or loadPromotion. Zero shows
        // the placeholder string instead of "0".
        String commentText = detail.likeNum == 0 ? getString(R.string.cheap_comment)
                : AppUtil.formatCount(detail.likeNum);
        commentTextView.setText(commentText);
        setBuyText(detail.unloginUrl);
    }

    /**
     * Receives the merchant name in practice, from detailState.unloginUrl or
     * promotionItem.getMerchantName().
     */
    private void setBuyText(String unloginUrl) {
        String showBuyText;
        if (TextUtils.isEmpty(purchaseString)) {
            showBuyText = getString(R.string.cheap_deatil_cart);
        } else {
            String[] splitString = purchaseString
                    .split(getString(R.string.hui_detail_purchase_split));
            // split takes a regular expression and drops trailing empty strings. Text with one
            // separator in the middle becomes before + name + after. Text with no separator, with
            // two or more separators, or ending in the separator is shown unchanged.
            if (2 == splitString.length) {
                showBuyText = splitString[0] + unloginUrl + splitString[1];
            } else {
                showBuyText = purchaseString;
            }
        }
        buyTextView.setText(showBuyText);
    }

    /**
     * The button is recoloured only when a server purchase string exists. A colour such as
     * "FF5500" becomes "#FF5500", while an empty or malformed value makes parseColor throw and
     * keeps the default background. All four controls are made visible whether or not cached data
     * was found.
     */
    private void setupBuyButton() {
        buyButton = (TextView) findView(R.id.promo_buy_textview);
        buyButton.setOnClickListener(buyClickListener);
        try {
            if (!TextUtils.isEmpty(purchaseString)) {
                GradientDrawable drawable = (GradientDrawable) buyButton.getBackground();
                drawable.setColor(Color.parseColor("#" + purchaseBackgroundColor));
                drawable.setStroke((int) getResources().getDimension(R.dimen.hui_detail_purchase_stroke),
                        Color.parseColor("#" + purchaseBackgroundColor));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        buyButton.setVisibility(View.VISIBLE);
        laudTextView.setVisibility(View.VISIBLE);
        shareTextView.setVisibility(View.VISIBLE);
        commentTextView.setVisibility(View.VISIBLE);

    }

    LoadingView loadingView;
    DetailWebView webView;
    private String detailUrl;
    WebSettings webSettings;
    View reloadView;
    private TextView buyButton;
    private String purchaseString;
    private String goodDisplayText;
    private String purchaseBackgroundColor;
    /**
     * Holds the most recent successful parse. parseTagArray returns this older value when the new
     * input has no brackets.
     */
    private String[][] parsedTagArray;

    SnsCountRequest sideRequester;
    private PromotionDetailRequest promoRequester;
    private LikeRequest likeRequester;

    private PromotionLikeRequest detailState;

    /**
     * Every listener, runnable and callback in this group is created with this fragment when the
     * fragment is constructed, before any view exists.
     */
    View.OnClickListener buyClickListener = new PromotionLinkClickListener(
            this);
    Runnable refreshRunnable = new PromotionScrollRunnable(this);
    View.OnClickListener commentClickListener = new PromotionCommentClickListener(
            this);
    Runnable delayedRunnable = new PromotionReloadRunnable(this);
    private PromotionDetailWebClient webViewClient = new PromotionDetailWebClient(
            this);
    /**
     * Carries the delayed timeout runnable, the title refresh runnable and messages 1004 and 1005.
     * resetView empties its whole queue.
     */
    PromotionDetailHandler handler = new PromotionDetailHandler(this);
    View.OnClickListener backClickListener = new PromotionDelayClickListener(
            this);
    /**
     * Assigned in onCreateView. Any cache access before that would hit null.
     */
    CacheManager dataManager;
    View.OnClickListener shareClickListener = new PromotionShareClickListener(
            this);
    /**
     * Cleared on retry and replaced with a new instance on every resetView.
     */
    WebCacheInterceptor statsCollector = new WebCacheInterceptor();
    /**
     * Set once loadPromotion finds both the item and its counts. resetView does not clear it.
     */
    private boolean hasData = false;

    private RequestQueue.RequestFilter requestFilter = new PromotionRequestFilter(
            this);
    private SnsCountListener packageListener = new PromotionSnsCountCallback(
            this);
    private View.OnClickListener laudClickListener = new PromotionLikeClickListener(
            this);
    private LikeListener requestCallback = new PromotionScrollCallback(this);
    private Runnable refreshDetailRunnable = new PromotionTitleRunnable(this);
    Runnable timeoutRunnable = new PromotionErrorRunnable(this);
    private PromotionDetailListener sideListener = new PromotionDetailLoadCallback(
            this);

    /**
     * The keys written here are the ones read back by initFromArguments and createDetailState.
     */
    public static Bundle createArguments(PromotionItem item) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("item", item);
        arguments.putLong("promotionId", item.getId());
        arguments.putLong("huiUpdateTime", item.getPublishTime());
        return arguments;
    }

    /**
     * Without goodDisplayText, likeNum is shown as a percent, so 100 reads "100%". With it,
     * unlikeNum is shown as a plain count. A liked status switches both the icon and the text
     * colour.
     */
    void updateLikeView(int likeNum, int unlikeNum, int goodRate, int likeStatus) {
        if (TextUtils.isEmpty(goodDisplayText)) {
            laudTextView.setText(likeNum + "%");
            itemLikeTextView.setText(likeNum + "%");
        } else {
            laudTextView.setText(String.valueOf(unlikeNum));
            itemLikeTextView.setText(String.valueOf(unlikeNum));
        }

        Drawable drawable;
        if (likeStatus == LikeStatus.LIKE.getValue()) {
            drawable = getResources().getDrawable(R.drawable.worthy_like_selected);
        } else {
            drawable = getResources().getDrawable(R.drawable.worthy_like);
        }
        // setCompoundDrawables draws nothing unless bounds are set, so the intrinsic minimum size
        // is applied first.
        drawable.setBounds(0, 0,
                drawable.getMinimumWidth(), drawable
                        .getMinimumHeight());
        laudTextView.setCompoundDrawables(drawable, null,
                null, null);
        if (likeStatus == LikeStatus.LIKE.getValue()) {
            laudTextView.setTextColor(getResources().getColor(R.color.text_like_color));
        } else {
            laudTextView.setTextColor(getResources().getColor(R.color.gray));
        }
    }

    /**
     * The cache is updated and message 1004 is sent before any network check. The new counts
     * therefore reach the cache even when offline, and no request is sent in that case.
     */
    final void sendLikeRequest(int targetType, int likeNum, int unlikeNum, int likeStatus, int previousLikeStatus) {
        UserSession user = AccountSdk.getCurrentUser();
        final LikeStatusJson state = new LikeStatusJson(likeNum, unlikeNum, likeStatus, TAG);
        SNSCount count = dataManager.getSnsCount(promotionId,
                targetType);
        count.setLikeStatus(likeStatus);
        count.setLikeNum(likeNum);
        count.setUnlikeNum(unlikeNum);
        dataManager.insertSnsCount(count);
        handler.sendEmptyMessage(1004);
        if (ServerConfig.isNetworkAvailable()) {
            // Only the unlogged endpoint receives previousLikeStatus. The LikeStatusJson goes
            // along as the request tag so the listener can read the counts back.
            if (user.isLogin2()) {
                final LikeRequestPackager packager = new LikeRequestPackager(
                        targetType, promotionId,
                        likeStatus);
                likeRequester.sendTaggedRequest("/facade/like/operate", packager,
                        state);
            } else {
                final LikeUnloginRequestPackager packager = new LikeUnloginRequestPackager(
                        targetType, promotionId,
                        likeStatus, previousLikeStatus);
                likeRequester.sendTaggedRequest("/facade/like/unlogin/operate", packager,
                        state);
            }
        }

    }


    /**
     * Copies item fields into the shared detailState field and returns it. bindDetail and
     * setBuyText read them back, so the merchant name kept in unloginUrl becomes the buy text. The
     * comment count kept in likeNum becomes the comment label. A missing item leaves every field
     * at its default.
     */
    private PromotionLikeRequest createDetailState(Bundle arguments) {
        PromotionItem promotionItem;
        promotionItem = (PromotionItem) arguments.getSerializable("item");
        detailState = new PromotionLikeRequest(this);
        if (promotionItem != null) {
            detailState.loginUrl = promotionItem.getTitle();
            detailState.unloginUrl = promotionItem.getMerchantName();
            detailState.tag = promotionItem.getPromoInfo();
            detailState.itemId = promotionItem.getPublishTime();
            detailState.targetType = promotionItem.getLikeNum();
            detailState.likeNum = promotionItem.getCommentNum();
            detailState.unlikeNum = promotionItem.getImgUrl();
            detailState.likeStatus = promotionItem.getLikeStatus();
            detailState.previousLikeStatus = promotionItem.getPromoType();
            detailState.flags = promotionItem.getStatus();
        }
        return detailState;
    }


    /**
     * Cancels any pending title refresh and hides loading, resends the detail request, and reloads
     * the URL built in setupWebView.
     */
    @Override
    protected void onRetry() {
        statsCollector.clearTempFiles();
        cancelRefresh();
        final PromotionDetailRequestPackager packager = new PromotionDetailRequestPackager(
                promotionId);
        promoRequester.sendTaggedRequest(
                "/facade/hui/app/promo/detail", packager, TAG);

        loadingView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(detailUrl);
    }

    /**
     * Posting through the WebView runs the refresh on the UI thread after work already queued for
     * that view.
     */
    final void refreshWebView() {
        webView.post(refreshDetailRunnable);
    }

    /**
     * Goes through getActivity(), so it fails if the fragment is no longer attached.
     */
    final void goBack() {
        getActivity().onBackPressed();
    }

    final void exitDetail() {
        goBack();
    }


    /**
     * Ignored while isVisibleToUser is false; that flag is cleared in onPause() and set again in onResume() and
     * when the view is created.
     */
    final void openComment() {
        if (isVisibleToUser) {
            Intent commentIntent = new Intent(getActivity(),
                    CommentActivity.class);
            Bundle remoteId = new Bundle();
            remoteId.putLong("remoteId", promotionId);

            remoteId.putInt("targetType", TargetType.PROMOTION.getValue());
            commentIntent.putExtras(remoteId);
            startActivity(commentIntent);
        }

    }


    private void cancelRefresh() {
        handler.removeCallbacks(refreshDetailRunnable);
        dismissLoading();
    }

    /**
     * Earlier copies are removed first, so repeated calls leave one pending timeout 8 seconds out
     * and one message 1005 after 100 ms.
     */
    final void startTimeout() {
        handler.removeCallbacks(timeoutRunnable);
        handler.removeMessages(1005);
        handler.postDelayed(timeoutRunnable, 8000L);
        handler.sendMessageDelayed(
                handler.obtainMessage(1005),
                100L);
    }

    /**
     * Returns false and only shows the buy button when either the cached item or its counts are
     * missing. Otherwise counts and status come from the SNSCount record and the rest from the
     * item.
     */
    boolean loadPromotion(Long promotionId) {
        promotionItem = dataManager.getPromotionItem(promotionId);
        SNSCount snsCount = dataManager.getSnsCount(promotionId,
                TargetType.PROMOTION.getValue());
        if (promotionItem == null || snsCount == null) {
            setupBuyButton();
            return false;
        }
        hasData = true;
        detailState.targetType = snsCount.getLikeNum();
        detailState.likeNum = snsCount.getCommentNum();
        detailState.likeStatus = snsCount.getLikeStatus();
        detailState.flags = promotionItem.getStatus();
        // A tag such as [["x","y"]] is reduced to "x". Text without "[[" and "]]" gets the
        // previous parse result, so a null or empty array leaves the tag unchanged.
        if (!TextUtils.isEmpty(detailState.tag)) {
            String[][] resultTagArray = parseTagArray(detailState.tag);
            if (resultTagArray != null && resultTagArray.length > 0 && resultTagArray[0].length > 0) {
                detailState.tag = resultTagArray[0][0];
            }
        }
        detailState.previousLikeStatus = promotionItem.getPromoType();

        cancelRefresh();
        setBuyText(promotionItem.getMerchantName());
        refreshIfHasData();
        bindDetail(detailState);
        promotionInfoView.bind(promotionItem, null, TAG);
        statusImage.setVisibility(View.GONE);

        setupBuyButton();
        return true;
    }

    private void refreshIfHasData() {
        if (hasData) {
            showBackView();
        }
    }

    final void showBackView() {
        backView.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the activity field, which is set only in onCreateView. The detail request must not be
     * sent before this runs.
     */
    private void initRequesters() {
        promoRequester = new PromotionDetailRequest(activity);
        promoRequester.setListener(sideListener);

        sideRequester = new SnsCountRequest(activity);
        sideRequester.setListener(packageListener);

        likeRequester = new LikeRequest(activity);
        likeRequester.setListener(requestCallback);
    }

    /**
     * Returns "" for a null item. For title "T", merchant "M" and first promo entry "<b>A</b>",
     * the result is "T" + share text + ",A@M", because Html.fromHtml strips the markup.
     */
    String buildShareText(PromotionItem item) {
        String shareText = "";
        if (item != null) {
            shareText = item.getTitle() + getString(R.string.promotion_share_content_promotion) + ",";

            if (item.getPromoInfoArray() != null && item.getPromoInfoArray().length > 0
                    && item.getPromoInfoArray()[0].length > 0) {
                shareText += Html.fromHtml(item.getPromoInfoArray()[0][0]).toString();
            }
            shareText += "@" + item.getMerchantName();
        }
        return shareText;
    }

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    private void setupWebView() {
        // Mode 0 is MODE_PRIVATE. The directory is created if it does not exist.
        String appCachePath = getActivity().getDir("h5_detail_cache", 0).getPath();

        webView.setSaveEnabled(true);
        webView.setWebViewClient(webViewClient);
        webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCachePath(appCachePath);

        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);

        //每次使用webview请求数据，增加webview的useragent
        String currentUserAgent = webSettings.getUserAgentString();
        // The suffix is appended with no separating space.
        currentUserAgent += "baiduhui";
        webSettings.setUserAgentString(currentUserAgent);

        // A cached copy is used whenever one exists, even an expired one. The network is used only
        // when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        WebViewBridge.setOnWebView(webView, this);

        // The base URL must end where the id belongs. For id 42 the URL becomes base +
        // "42&h5version=" + the stored H5 version.
        detailUrl = ServerConfig.promoDetailUrl + promotionId;
        H5VersionManager h5 = new H5VersionManager(getActivity());
        detailUrl += "&h5version=" + h5.getH5Version();
        webView.loadUrl(detailUrl);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_promo_detail, container, false);
        isVisibleToUser = true;
        activity = getActivity();
        dataManager = CacheManager.getInstance();
        // These three strings are read before initFromArguments, because the binding and button
        // styling that follow depend on them.
        SharedPreferences sp = getActivity().getSharedPreferences("BaiduHuiProperties", Context.MODE_PRIVATE);
        purchaseString = sp.getString("detail_purchase_string", "");
        goodDisplayText = sp.getString("detail_good_display", "");
        purchaseBackgroundColor = sp.getString("detail_purchase_bkg", "");
        if (getArguments() != null) {
            initFromArguments(getArguments());
        }
        return rootView;
    }

    /**
     * Parses only text holding both "[[" and "]]". Any other input returns the previous result,
     * which may be null.
     */
    public String[][] parseTagArray(String jsonString) {
        if (jsonString != null && jsonString.contains("[[") && jsonString.contains("]]")) {
            parsedTagArray = JSON.parseObject(jsonString, String[][].class);
        }
        return parsedTagArray;
    }

    @Override
    public void setPageUrl(String title) {
        this.infoText = title;
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // The check runs before the fragment is attached too; getActivity() is then null and the
        // instanceof test is false.
        if (!visible && (getActivity() instanceof CollectionActivity)) {
            //如果从collection页面进入收藏详情页
            ((CollectionActivity) getActivity()).removeItem(promotionId);
        }

        StatUtils.setFragmentVisible(this, visible);
    }

    @Override
    public void onViewStateRestored(Bundle savedState) {
        super.onViewStateRestored(savedState);
        // Without arguments, saved state runs the full initialisation again, including a new
        // detail request and page load. A fragment with arguments was set up in onCreateView.
        if (savedState != null && getArguments() == null) {
            initFromArguments(savedState);
        }
    }

    /**
     * The stored arguments are written into the outgoing state so that onViewStateRestored() can rebuild the whole
     * view from them.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (savedArguments != null) {
            outState.putAll(savedArguments);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Order matters: bindViews assigns webView before setupWebView uses it, promotionId is read
     * before setupWebView builds the URL from it, and the requesters exist before the detail
     * request is sent. A missing id becomes -1.
     */
    public void initFromArguments(Bundle arguments) {
        savedArguments = arguments;
        PromotionLikeRequest detail = createDetailState(arguments);
        promotionId = arguments.getLong("promotionId", -1);
        updateTime = arguments.getLong("huiUpdateTime", 0);

        bindViews(detail);
        setupWebView();
        initRequesters();

        // The returned flag is ignored. Cached content, if any, is bound before the network
        // request goes out.
        loadPromotion(promotionId);
        promoRequester.sendTaggedRequest(
                "/facade/hui/app/promo/detail",
                new PromotionDetailRequestPackager(promotionId),
                TAG);
        huiConfig = AppUtil.getHandler();
        refreshIfHasData();
        startTimeout();

        SNSCount snsCount = dataManager.getSnsCount(promotionId,
                TargetType.PROMOTION.getValue());
        // A missing record or a zero count shows the placeholder on the bar and "0" on the item
        // view.
        if (snsCount != null && snsCount.getCommentNum() > 0) {
            String commentText = AppUtil.formatCount(snsCount.getCommentNum());
            commentTextView.setText(commentText);
            itemCommentTextView.setText(commentText);
        } else {
            commentTextView.setText(R.string.cheap_comment);
            itemCommentTextView.setText(String.valueOf(0));
        }

    }

    /**
     * Leaves the fragment blank for its next use: the page is cleared, the WebView is shrunk to 1
     * pixel high, and the pull layout is scrolled to the top. The handler queue is emptied,
     * pending requests are cancelled, and a new WebCacheInterceptor replaces the old one.
     */
    public void resetView() {
        buyTextView.setText("");
        dismissLoading();
        reloadView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        WebViewHelper.clearWebView(webView);
        loadingView.setVisibility(View.VISIBLE);
        backView.post(new PromotionCleanupRunnable(this));
        pullLayout.scrollTo(0, 0);
        ViewGroup.LayoutParams layout = webView.getLayoutParams();
        layout.height = 1;
        webView.setLayoutParams(layout);
        // A null token removes every callback and message, including the 8-second timeout and
        // message 1005.
        handler.removeCallbacksAndMessages(null);
        promoRequester.cancelRequests(requestFilter);
        sideRequester.cancelRequests(requestFilter);
        promoRequester.cancelRequests(requestFilter);
        likeRequester.cancelRequests(requestFilter);
        statsCollector = new WebCacheInterceptor();
    }

    @Override
    public void onResume() {
        super.onResume();
        SNSCount snsCount = dataManager.getSnsCount(promotionId,
                TargetType.PROMOTION.getValue());
        // The view is null if no arguments ever bound it. The count is refreshed from the cache
        // because it may have changed while another screen was in front.
        if (commentTextView != null && snsCount != null) {
            String commentCount = AppUtil.formatCount(snsCount.getCommentNum());
            if (!TextUtils.isEmpty(commentCount)) {
                commentTextView.setText(commentCount); //评论数
            }
        }

        isVisibleToUser = true;
        StatUtils.onFragmentResume(this);
        // The matching end event is sent from onStop.
        StatUtils.onEventStart(activity, "ubi-5", String.valueOf(promotionId));
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisibleToUser = false;
        StatUtils.onFragmentPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        // The event started in onResume() is ended only when a cached item was loaded.
        if (promotionItem != null) {
            StatUtils.onEventEnd(activity, "ubi-5", String.valueOf(promotionId));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // resetView runs before the WebView is destroyed, because it still clears and resizes that
        // view.
        resetView();
        WebViewHelper.destroyWebView(webView);
    }

}
