/*
 * Shows the detail screen for one deal item: a header image pager, title, price badge, merchant,
 * vote and comment counters, and an HTML body in a web view. A caller builds a Bundle with
 * buildArguments or buildArgumentsFromItem. showDetail then adds or shows the single fragment
 * tagged "detail" and applies that bundle once the anchor has been laid out, and hideDetail resets
 * and hides it. applyArguments binds the bundle values first and starts the web page load. It then
 * creates the requesters, rebinds from the cached detail when one exists, and sends a detail
 * request tagged with TAG. The listener and runnable fields each hold this fragment and reach back
 * into its package-visible members, and resetView cancels their queued work so the same instance
 * can show another item.
 */
package com.baidu.hui.fragment;

import android.animation.ObjectAnimator;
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
import android.support.v4.util.Pair;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.b.a.b_2;
import com.baidu.hui.FavorStatus;
import com.baidu.hui.HighlightResources;
import com.baidu.hui.ImageScene;
import com.baidu.hui.LikeStatus;
import com.baidu.hui.NetworkState;
import com.baidu.hui.R;
import com.baidu.hui.TargetType;
import com.baidu.hui.activity.BigImageActivity;
import com.baidu.hui.activity.CollectionActivity;
import com.baidu.hui.activity.CommentActivity;
import com.baidu.hui.base.BaseFragment;
import com.baidu.hui.customview.LoadingView;
import com.baidu.hui.customview.SmoothPagedView;
import com.baidu.hui.customview.TransLationView;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.data.UserSession;
import com.baidu.hui.green.DetailImageUrl;
import com.baidu.hui.green.HuiDetail;
import com.baidu.hui.green.HuiItem;
import com.baidu.hui.green.SNSCount;
import com.baidu.hui.common.ToastHelper;
import com.baidu.hui.json.itemdetail.ItemDetailRequestPackager;
import com.baidu.hui.json.itemlike.LikeRequestPackager;
import com.baidu.hui.json.itemlike.LikeUnloginRequestPackager;
import com.baidu.hui.request.CollectionOperateCallback;
import com.baidu.hui.request.CollectionOperateRequester;
import com.baidu.hui.request.DetailCallback;
import com.baidu.hui.request.ItemDetailRequest;
import com.baidu.hui.request.LikeListener;
import com.baidu.hui.request.LikeRequest;
import com.baidu.hui.request.SnsCountListener;
import com.baidu.hui.request.SnsCountRequest;
import com.baidu.hui.util.AccountSdk;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.DeepLinkRouter;
import com.baidu.hui.util.DetailWebView;
import com.baidu.hui.util.H5VersionManager;
import com.baidu.hui.util.ImageOptions;
import com.baidu.hui.util.LikeStatusJson;
import com.baidu.hui.util.PullLayout;
import com.baidu.hui.util.ServerConfig;
import com.baidu.hui.util.StatUtils;
import com.baidu.hui.util.WebCacheInterceptor;
import com.baidu.hui.util.WebViewBridge;
import com.baidu.hui.util.WebViewCallback;
import com.baidu.hui.util.WebViewHelper;
import com.baidu.sapi2.callback.GetUserInfoCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ItemDetailFragment extends BaseFragment implements WebViewCallback {
    private ImageView coverImage;
    RelativeLayout collectLayout;
    RelativeLayout shareLayout;
    private RelativeLayout priceLayout;
    private SmoothPagedView pagedView;
    private TextView featureView;
    private TextView priceView;
    private TextView merchantView;
    private TextView likeView;
    private TextView unlikeView;
    LoadingView loadingView;
    View reloadView;
    DetailWebView webView;
    TextView titleView;
    private TextView detailPriceSymbolView;
    PullLayout slidingLayout;
    WebSettings webSettings;

    TextView commentView;

    private TextView buyButton;
    private TextView detailSubtitleView;
    private boolean canComment;
    private TextView revealTimeView;
    private View priceDisableLine;
    private TextView buyTextView;
    private Bundle arguments;
    TransLationView backTitleView;
    TransLationView backMainView;
    ImageView mainCollectImage;
    ImageView titleCollectImage;

    /**
     * Read from the "huiItemId" key in applyArguments, -1 when the key is absent. It is the cache
     * key for the detail, counters and images, and the id sent in requests and statistics events.
     */
    long itemId;
    String merchantName;
    long updateTime;
    private View rootView;
    private RelativeLayout titleAlphaLayout;

    /**
     * The process-wide cache singleton, assigned in onCreateView before applyArguments runs, since
     * applyArguments and loadLocalDetail read it.
     */
    CacheManager dataManager;
    /**
     * Preference value read in onCreateView; updateLikeViews shows raw counts only when it is "1"
     * and percentages otherwise.
     */
    private String goodDisplayMode;
    /**
     * Template for the buy button label. When splitting it on the hui_detail_purchase_split string
     * gives exactly two parts, updatePurchaseButton puts the merchant name between them.
     */
    private String purchaseString;
    /**
     * Hex color without its leading '#'. setupBuyButton applies it to the buy button's fill and
     * stroke only when purchaseString is non-empty.
     */
    private String purchaseBackground;

    static final String TAG = ItemDetailFragment.class.getSimpleName();
    /**
     * Set once loadLocalDetail has bound a cached detail; it is one of the three conditions
     * checked by showMainViewIfReady.
     */
    private boolean hasDetail = false;
    /**
     * Set at the end of the setup in applyArguments, after loadLocalDetail has already run, so the
     * later showMainViewIfReady call there can pass.
     */
    private boolean isReady = false;
    ToastHelper networkType;
    /**
     * Built in initWebView from the server detail URL, the item id and the H5 version; onRetry
     * reloads this same string.
     */
    private String h5Url;
    /**
     * Last detail read from the cache by loadLocalDetail, null when none is cached. It decides
     * whether onStop ends the "ubi-1" event and whether applyArguments skips the transition when
     * offline.
     */
    HuiDetail huiDetail;
    SnsCountRequest collectRequester;
    private ItemDetailRequest detailRequester;
    CollectionOperateRequester itemCollectHelper;
    private LikeRequest likeRequester;

    /**
     * Each listener and runnable below is created once with this fragment and kept for its whole
     * life. Because the instances stay the same, handler.removeCallbacks and the request filter
     * can find and cancel work queued for the previous item.
     */
    private CollectionOperateCallback collectCallback = new CollectOperateCallback(this);
    private RequestQueue.RequestFilter requestFilter = new ItemTagRequestFilter(this);
    private SnsCountListener collectListener = new ItemSnsCountCallback(this);
    private OnClickListener likeClickListener = new ItemLikeClickListener(this);
    private OnClickListener unlikeClickListener = new ItemDislikeClickListener(this);
    private LikeListener likeCallback = new ItemNoOpCallback(this);

    /**
     * Posted to the web view's queue by refreshWebView; cancelDelayedRefresh removes it from
     * handler.
     */
    private Runnable webRefresh = new ItemNetworkErrorRunnable(this);
    private DetailCallback detailCallback = new ItemDetailCallback(this);

    /**
     * Scheduled 8000 ms ahead by scheduleAutoRefresh; resetView and a later scheduleAutoRefresh
     * call remove it first.
     */
    Runnable autoRefresh = new ItemLoadTimeoutRunnable(this);
    Runnable delayedRunnable = new ItemAutoScrollRunnable(this);
    OnClickListener commentClickListener = new ItemCommentClickListener(this);
    OnClickListener buyClickListener = new VipRedirectClickListener(this);
    String itemUrl;
    /**
     * Stored through the WebViewCallback interface by setPageUrl.
     */
    String pageUrl;
    Runnable loadingRunnable = new DetailReloadRunnable(this);

    private DetailWebViewClient webViewClient = new DetailWebViewClient(this);
    /**
     * Receives messages 1005 from scheduleAutoRefresh and 1004 from sendLikeRequest. resetView
     * empties it completely.
     */
    DetailMessageHandler handler = new DetailMessageHandler(this);

    OnClickListener backClickListener = new BackClickListener(this);
    OnClickListener shareClickListener = new ShareClickListener(this);


    GetUserInfoCallback userInfoCallback = new ItemDetailUserInfoCallback(this);
    Activity activity;


    OnClickListener collectClickListener = new CollectClickListener(this);
    OnClickListener imageClickListener = new ItemImageClickListener(this);
    /**
     * Replaced with a fresh instance on every resetView; onRetry clears its temporary files before
     * reloading.
     */
    WebCacheInterceptor statistics = new WebCacheInterceptor();

    /**
     * Starts with a bundle holding only the item id. When the cache has a HuiItem for the id, that
     * bundle is replaced by the full one from buildArgumentsFromItem. So an uncached id gives the
     * defaults of parseArguments for every other field.
     */
    public static Bundle buildArguments(long itemId) {
        Bundle result = new Bundle();
        result.putLong("huiItemId", itemId);

        HuiItem item = CacheManager.getInstance().getHuiItem(itemId);
        if (item != null) {
            result = buildArgumentsFromItem(item);
        }

        return result;
    }

    /**
     * Copies the list fields of a cached item and its cached YOUHUI counters into the keys that
     * parseArguments reads back. The result of getSnsCount is used without a null check, so a
     * counter row must exist for the item.
     */
    public static Bundle buildArgumentsFromItem(HuiItem item) {
        CacheManager manager = CacheManager.getInstance();
        String titleImage = AppUtil.getListImageUrl(manager.getListImageUrl(item.getId()));
        SNSCount snsCount = manager.getSnsCount(item.getId(), TargetType.YOUHUI.getValue());
        Bundle result = new Bundle();
        result.putLong("huiItemId", item.getId());
        result.putInt("huiItemType", item.getItemType());
        result.putString("huiPrice", item.getPrice());
        result.putString("huiTitle", item.getTitle());
        result.putString("huiMerchant", item.getMerchantName());
        result.putLong("huiPublishTime", item.getPublishTime());
        result.putString("huiTitleImage", titleImage);
        result.putInt("huiLikeNumber", snsCount.getLikeNum());
        result.putInt("huiUnLikeNumber", snsCount.getUnlikeNum());
        result.putInt("huiCommentNumber", item.getCommentNum());
        result.putInt("huiLikeStatus", snsCount.getLikeStatus());
        result.putLong("huiUpdateTime", item.getUpdateTime());
        result.putString("huiRecommandReason", item.getFormattedRecommendReason());
        result.putInt("huiStamperStatus", item.getStamperStatus());
        result.putBoolean("huiIsAppOnlyPrice", item.getAppPriceOnly());
        result.putString("huiPriceHighLight", item.getPriceHighlight());
        result.putInt("huiPriceHighLightId", item.getPriceHighlightId());
        result.putString("huiUrl", item.getUrl());
        result.putBoolean("isFromMainFragment", true);

        return result;
    }

    final void scheduleAutoRefresh() {
        // Removing the pending autoRefresh and message 1005 first leaves at most one of each
        // queued. Repeated calls therefore restart the 8-second timer instead of stacking several
        // refreshes.
        handler.removeCallbacks(autoRefresh);
        handler.removeMessages(1005);
        handler.postDelayed(autoRefresh, 8000);

        // Message 1005 goes out 100 ms later, well before the autoRefresh deadline.
        handler.sendMessageDelayed(handler.obtainMessage(1005), 100);
    }

    final void goBack() {
        getActivity().onBackPressed();
    }

    /**
     * canComment is set on view creation and on onResume() and cleared on onPause(), so the comment screen only
     * opens while the fragment is between those calls.
     */
    final void openComment() {
        if (canComment) {
            Intent intent = new Intent(getActivity(), CommentActivity.class);
            Bundle extras = new Bundle();
            extras.putLong("remoteId", itemId);
            extras.putInt("targetType", TargetType.YOUHUI.getValue());
            intent.putExtras(extras);

            startActivity(intent);
        }
    }

    final void returnToCollection() {
        // Inside CollectionActivity the item is first dropped from that activity's list; in any
        // other host the method only goes back.
        if (getActivity() instanceof CollectionActivity) {
            CollectionActivity collectionActivity = (CollectionActivity)getActivity();
            collectionActivity.removeItem(itemId);
        }

        goBack();
    }

    final void showBackButton() {
        backMainView.setVisibility(View.VISIBLE);
    }

    private void showMainViewIfReady() {
        // The back button is shown only after applyArguments has finished its setup, a cached
        // detail has been bound, and the pager has not yet been marked data-ready. loadLocalDetail
        // calls this before isReady is set on a first apply, so the later call in applyArguments
        // is the one that can succeed.
        if (isReady && hasDetail && !pagedView.isDataReady()) {
            showBackButton();
        }
    }

    private void setupBuyButton() {
        // Looked up again from rootView on every call, because loadLocalDetail calls this on both
        // its cached and uncached paths.
        buyButton = (TextView) c(R.id.discover_buy_textview);
        buyButton.setOnClickListener(buyClickListener);

        // Color.parseColor throws IllegalArgumentException for an invalid hex value. That is
        // caught so the button keeps its layout color and is still shown. The cast assumes the
        // button background is a GradientDrawable shape.
        try {
            if (!TextUtils.isEmpty(purchaseString)) {
                GradientDrawable drawable = (GradientDrawable) buyButton.getBackground();
                drawable.setColor(Color.parseColor("#" + purchaseBackground));
                drawable.setStroke((int) getResources().getDimension(R.dimen.hui_detail_purchase_stroke), Color.parseColor("#" + purchaseBackground));
            }
        }
        catch(IllegalArgumentException ex) {
            ex.printStackTrace();
        }

        // The buy, like, unlike and comment views are made visible whether or not a cached detail
        // was found.
        buyButton.setVisibility(View.VISIBLE);
        likeView.setVisibility(View.VISIBLE);
        unlikeView.setVisibility(View.VISIBLE);
        commentView.setVisibility(View.VISIBLE);
    }

    final void refreshWebView() {
        // Posting to the web view runs webRefresh on the UI thread after the work already queued
        // there.
        webView.post(webRefresh);
    }

    private void cancelDelayedRefresh() {
        // Drops a queued webRefresh and hides the loading view. loadLocalDetail calls this once
        // cached content is on screen, and onRetry calls it before starting a fresh load.
        handler.removeCallbacks(webRefresh);
        dismissLoading();
    }

    @Override
    protected void onRetry() {
        // Reloads both sources. The statistics temp files are cleared first, then the detail
        // request is re-sent with the cached update time, or 0 when nothing is cached. Finally
        // h5Url is loaded into a visible web view while the loading view shows.
        StatUtils.recordEvent(activity, "1114", "huiDetailActivity_reload_click", 1);

        statistics.clearTempFiles();

        cancelDelayedRefresh();
        HuiDetail huiDetail = dataManager.getHuiDetail(itemId);
        detailRequester.sendTaggedRequest("/facade/hui/app/detail/get", new ItemDetailRequestPackager(itemId, huiDetail != null ? huiDetail.getUpdateTime() : 0), TAG);

        loadingView.setVisibility(View.VISIBLE);

        webView.setVisibility(View.VISIBLE);

        webView.loadUrl(h5Url);
    }

    @Override
    protected boolean shouldEnableSwipeBack() {
        return true;
    }

    /**
     * Returns views and pending work to the empty state before the fragment is hidden or
     * destroyed, so the next applyArguments starts from nothing.
     */
    public void resetView() {
        buyTextView.setText("");

        reloadView.setVisibility(View.GONE);

        priceLayout.setVisibility(View.GONE);
        dismissLoading();

        // The web view is made visible before WebViewHelper clears it, so the next item's page
        // loads into a shown view.
        webView.setVisibility(View.VISIBLE);

        WebViewHelper.clearWebView(webView);
        // Clearing this flag lets showImages fill the pager again for the next item; showImages
        // does nothing while it is true.
        pagedView.setDataIsReady(false);
        loadingView.setVisibility(View.VISIBLE);

        backMainView.post(new ItemResetRunnable(this));

        pagedView.removeAllViews();

        // Both collect icons go back to uncollected until loadLocalDetail reads the new item's
        // favor status.
        titleCollectImage.setImageResource(R.drawable.huidetail_uncollected);
        mainCollectImage.setImageResource(R.drawable.huidetail_uncollected);

        // Scrolls the pull layout back to the top so the next item opens on its header.
        slidingLayout.scrollTo(0, 0);

        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        layoutParams.height = 1;
        webView.setLayoutParams(layoutParams);

        handler.removeCallbacks(autoRefresh);
        handler.removeMessages(1005);
        // Emptying handler of all callbacks and messages keeps any timer or message from the old
        // item from firing after the reset.
        handler.removeCallbacksAndMessages(null);

        // Pending requests of all the requesters are cancelled through requestFilter, so replies
        // for the old item do not reach the reset views.
        detailRequester.cancelRequests(requestFilter);
        collectRequester.cancelRequests(requestFilter);
        itemCollectHelper.cancelRequests(requestFilter);
        detailRequester.cancelRequests(requestFilter);
        likeRequester.cancelRequests(requestFilter);

        // A fresh interceptor is created so that state from the old item's page does not carry
        // over to the next one.
        statistics = new WebCacheInterceptor();
    }

    /**
     * Looks up the views from rootView and attaches the listener fields. It then starts loading
     * the list cover image from the bundle and finally binds the bundle values. The header and
     * title-bar collect layouts share collectClickListener, and the two share layouts share
     * shareClickListener, so both bars behave the same.
     */
    private void initViews(ItemDetailParams params) {
        webView = (DetailWebView)c(R.id.webView);
        backMainView = (TransLationView)c(R.id.common_imageview_back_mainview);
        backMainView.setOnClickListener(backClickListener);

        backTitleView = (TransLationView)c(R.id.common_imageview_back_titlebar);
        backTitleView.setOnClickListener(backClickListener);

        mainCollectImage = (ImageView)c(R.id.detail_mainview_collection_imageview);
        titleCollectImage = (ImageView)c(R.id.detail_titlebar_collect_imageview);

        priceLayout = (RelativeLayout) c(R.id.detail_price_view_rl_layout);
        titleView = (TextView) c(R.id.detail_title);
        detailSubtitleView = (TextView) c(R.id.detail_subtitle);
        priceView = (TextView) c(R.id.detail_price);
        detailPriceSymbolView = (TextView) c(R.id.detail_price_symbol);
        featureView = (TextView) c(R.id.detail_textview_item_feature);
        priceDisableLine = c(R.id.detail_price_disable_line);

        merchantView = (TextView) c(R.id.item_detail_merchantname);
        revealTimeView = (TextView) c(R.id.item_detail_revealtime);
        likeView = (TextView) c(R.id.cheap_textview_detail_laud);
        likeView.setOnClickListener(likeClickListener);

        unlikeView = (TextView) c(R.id.cheap_textview_detail_unlike);
        unlikeView.setOnClickListener(unlikeClickListener);

        commentView = (TextView) c(R.id.cheap_textview_detail_comment);
        commentView.setOnClickListener(commentClickListener);

        coverImage = (ImageView) c(R.id.sliding_mainview_cover);

        pagedView = (SmoothPagedView)c(R.id.smooth_pagedview);

        buyTextView = (TextView)c(R.id.discover_buy_textview);

        ImageView thumbnail = coverImage;
        ImageLoader.getInstance().displayImage(params.imageUrl, thumbnail, ImageOptions.defaultOptions());

        collectLayout = (RelativeLayout)c(R.id.detail_mainview_collection_layout);
        collectLayout.setOnClickListener(collectClickListener);

        shareLayout = (RelativeLayout)c(R.id.detail_mainview_share_layout);
        shareLayout.setOnClickListener(shareClickListener);

        RelativeLayout titleCollect = (RelativeLayout)c(R.id.detail_titlebar_collect_layout);
        RelativeLayout titleShare = (RelativeLayout)c(R.id.detail_titlebar_share_layout);
        titleCollect.setOnClickListener(collectClickListener);
        titleShare.setOnClickListener(shareClickListener);

        slidingLayout = (PullLayout)c(R.id.sliding_layout);
        titleAlphaLayout = (RelativeLayout)c(R.id.common_rl_title_alpha);
        slidingLayout.setTitleBar(titleAlphaLayout);

        loadingView = (LoadingView)c(R.id.detail_loading_view);

        reloadView = c(R.id.detail_webview_reload);

        // The recommend reason is converted by parseMarkup here, and bindDetail then passes it to
        // Html.fromHtml.
        bindDetail(params, AppUtil.parseMarkup(params.recommendReason, activity));
    }

    /**
     * Type 1 shows the price and the feature badge, and type 2 hides the price and shows only the
     * reason with extra top padding. Any other type leaves the price and subtitle views as they
     * were. Merchant, time, purchase label, votes and comment count are set for every type.
     */
    private void bindDetail(ItemDetailParams params, String reason) {
        titleView.setText(params.title);

        switch (params.type) {
            case 1:
                // The price row is shown only when the formatted price is non-empty; otherwise it
                // keeps its current visibility, which resetView sets to GONE.
                String price = AppUtil.formatWan(params.price, activity);
                if (!TextUtils.isEmpty(price)) {
                    priceLayout.setVisibility(View.VISIBLE);
                    priceView.setText(price);
                }

                if (TextUtils.isEmpty(reason)) {
                    detailSubtitleView.setVisibility(View.GONE);
                } else {
                    detailSubtitleView.setVisibility(View.VISIBLE);
                    detailSubtitleView.setText(Html.fromHtml(reason));
                }

                // Enabled styling is applied first and overridden just below for stamped or
                // expired items. This resets views that a previous disabled item may have greyed
                // out.
                priceDisableLine.setVisibility(View.GONE);
                priceView.setTextColor(getResources().getColor(R.color.text_price_enable));
                detailPriceSymbolView.setTextColor(getResources().getColor(R.color.text_price_enable));

                featureView.setVisibility(View.VISIBLE);

                // The non-short-circuit | on two booleans gives the same result as ||.
                if (params.expired | params.stamped) {
                    priceDisableLine.setVisibility(View.VISIBLE);
                    priceView.setTextColor(getResources().getColor(R.color.text_price_disable));
                    detailPriceSymbolView.setTextColor(getResources().getColor(R.color.text_price_disable));

                    featureView.setBackgroundResource(R.drawable.hui_feed_disable);
                    featureView.setTextColor(getResources().getColor(R.color.text_feature_disable));

                    SharedPreferences pref = activity.getSharedPreferences("BaiduHuiProperties", Context.MODE_PRIVATE);
                    // The sold-out text comes from the main_list_outofdate preference, falling
                    // back to the bundled string resource when that key is unset.
                    String outOfDateText = pref.getString("main_list_outofdate", activity.getResources().getString(R.string.main_item_low_price_sold_out));
                    featureView.setText(outOfDateText);

                } else {
                    if (!TextUtils.isEmpty(params.highlight)) {
                        // The id is used only inside the range of HighlightResources.backgrounds.
                        // An id of -1 or of the list size keeps the previous background and text
                        // color but still shows the highlight text. textColors is indexed with the
                        // same id.
                        if (params.highlightId > -1 && params.highlightId < HighlightResources.backgrounds.size()) {
                            featureView.setBackgroundResource(HighlightResources.backgrounds.get(params.highlightId));
                            featureView.setTextColor(getResources().getColor(HighlightResources.textColors.get(params.highlightId)));
                        }

                        featureView.setText(params.highlight);
                    } else {
                        featureView.setVisibility(View.GONE);
                    }
                }

                break;
            case 2:
                // A null reason becomes empty text; setPadding takes its 39 in pixels.
                detailSubtitleView.setText(reason != null ? Html.fromHtml(reason) : "");
                detailSubtitleView.setPadding(0, 39, 0, 0);
                priceLayout.setVisibility(View.GONE);
                break;
        }

        merchantView.setText(params.merchant);
        revealTimeView.setText(AppUtil.formatRelativeTime(params.publishTime));

        updatePurchaseButton(params.merchant);

        // Negative counts are clamped to 0. For example, 3 likes and 1 unlike give 3 * 100 / 4 =
        // 75. Likewise, 2 likes and 1 unlike give 66.67, which rounds to 67, so unlike shows 33%.
        int userLikeNum = Math.max(0, params.likeNum);
        int userUnlikeNum = Math.max(0 ,params.unlikeNum);
        float likeProportion = 0;
        float totalVoteCount = userLikeNum + userUnlikeNum;

        if (totalVoteCount > 0) {
            likeProportion = userLikeNum * 100.0f / totalVoteCount;
            // BigDecimal rounds half up, so 1 like and 7 unlikes give 12.5, which becomes 13.
            // Plain int truncation would give 12.
            likeProportion = new BigDecimal(likeProportion).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        } else { // 当没有用户点击过时,默认将点赞率设为100%
            likeProportion = 100;
        }

        updateLikeViews((int)likeProportion, userLikeNum, userUnlikeNum, params.likeStatus);

        commentView.setText(AppUtil.formatCount(params.commentNum));
    }

    /**
     * Does nothing when the merchant is empty, leaving the previous label. String.split treats the
     * separator as a regex and drops trailing empty parts. So a template that ends with the
     * separator, or holds it more than once, does not give two parts and is shown unchanged.
     */
    private void updatePurchaseButton(String merchantName) {
        if (!TextUtils.isEmpty(merchantName)) {
            String text;
            if (TextUtils.isEmpty(purchaseString)) {
                text = getString(R.string.cheap_deatil_cart);
            } else {
                String[] bundle = purchaseString.split(getString(R.string.hui_detail_purchase_split));
                if (2 == bundle.length) {
                    text = bundle[0] + merchantName + bundle[1];
                } else {
                    text = purchaseString;
                }
            }

            buyTextView.setText(text);
        }
    }

    /**
     * Builds one URL per image for BigImageActivity, using the WIFI size on Wi-Fi and the GPRS
     * size on every other network type, including none. The tapped view must be an ImageView whose
     * tag is an Integer. showImages sets that tag to the page index, and it becomes the starting
     * position.
     */
    void openBigImage(ArrayList<DetailImageUrl> detailImageUrls, View view) {
        // The drawable already on screen becomes the placeholder, so the large image starts from
        // the same picture.
        ImageOptions.setPlaceholder(((ImageView) view).getDrawable());
        Intent intent = new Intent(getActivity(), BigImageActivity.class);
        Bundle bundle = new Bundle();

        String[] urlArray = new String[detailImageUrls.size()];
        int networkType = ServerConfig.getNetworkType();
        if (networkType == NetworkState.WIFI.getValue()) {
            for (int i = 0; i < urlArray.length; i++) {
                urlArray[i] = AppUtil.getDetailImageUrl(detailImageUrls.get(i),
                        NetworkState.WIFI.getValue(),
                        ImageScene.DETAIL_CONTENT.getValue());
            }
        } else {
            for (int i = 0; i < urlArray.length; i++) {
                urlArray[i] = AppUtil.getDetailImageUrl(detailImageUrls.get(i),
                        NetworkState.GPRS.getValue(),
                        ImageScene.DETAIL_CONTENT.getValue());
            }
        }
        bundle.putStringArray("urlArray", urlArray);
        bundle.putInt("imagePosition", (Integer) view.getTag());
        bundle.putBoolean("fastFade", true);
        intent.putExtras(bundle);
        // The header pager is matched to the viewpager_cover view of the next screen for the
        // shared-element transition.
        startSharedElementActivity(intent, Pair.create(c(R.id.smooth_pagedview), R.id.viewpager_cover));
    }

    /**
     * Keeps one instance under the tag "detail": the first call adds it, and later calls show the
     * hidden existing one and apply new arguments to it.
     */
    public static void showDetail(FragmentManager fragmentManager, int containerId, Bundle args, View anchor) {
        ItemDetailFragment fragment = (ItemDetailFragment)fragmentManager.findFragmentByTag("detail");

        if (fragment == null) {
            fragment = new ItemDetailFragment();
            fragmentManager.beginTransaction().add(containerId, fragment, "detail").commit();
        } else {
            fragmentManager.beginTransaction().show(fragment).commit();
        }

        // apply the arguments once the anchor view has been laid out
        anchor.post(new ItemDetailInitRunnable(fragment, args));
    }

    /**
     * Returns true only when a fragment existed and passed the getUserVisibleHint() check. resetView runs before
     * the transaction while the views are still held, and setUserVisibleHint(false) then runs the hidden path.
     */
    public static boolean hideDetail(FragmentManager fragmentManager) {
        ItemDetailFragment fragment = (ItemDetailFragment)fragmentManager.findFragmentByTag("detail");
        boolean isVisible = fragment != null && fragment.getUserVisibleHint();

        if (isVisible) {
            // use a custom-made method to do the cleanup
            fragment.resetView();

            fragmentManager.beginTransaction().hide(fragment).commit();
            fragment.setUserVisibleHint(false);
        }

        return isVisible;
    }

    /**
     * Binds from the cache only when both the detail and its YOUHUI counters exist, and then
     * returns true. Otherwise the views keep the bundle values and false is returned. In both
     * cases setupBuyButton runs afterwards.
     */
    boolean loadLocalDetail(Long hui_id) {
        boolean result = false;

        huiDetail = dataManager.getHuiDetail(hui_id);
        SNSCount snsCount = dataManager.getSnsCount(hui_id, TargetType.YOUHUI.getValue());

        if (huiDetail != null && snsCount != null) {
            hasDetail = true;
            ItemDetailParams params = new ItemDetailParams(this);

            params.type = huiDetail.getItemType();
            // Integer flags from the cache become booleans: app-only when 1, stamped when the
            // stamper status is 1, expired when it is 2, and neither for any other value.
            params.appOnlyPrice = huiDetail.getAppPriceOnly() == 1;
            params.highlightId = huiDetail.getPriceHighlightId();
            params.highlight = huiDetail.getPriceHighlight();
            params.stamped = huiDetail.getStamperStatus() == 1;
            params.expired = huiDetail.getStamperStatus() == 2;

            params.title = huiDetail.getTitle();
            params.price = huiDetail.getPrice();
            params.merchant = huiDetail.getMerchantName();
            params.publishTime = huiDetail.getPublishTime();

            params.likeNum = snsCount.getLikeNum();
            params.unlikeNum = snsCount.getUnlikeNum();
            params.commentNum = snsCount.getCommentNum();
            params.likeStatus = snsCount.getLikeStatus();

            params.imageUrl = AppUtil.getListImageUrl(dataManager.getListImageUrl(hui_id));

            String reason = AppUtil.parseMarkup(huiDetail.getFormatedRecommendReason(), activity);

            // Cached content is about to be bound, so a queued web refresh is dropped and the
            // loading view hidden.
            cancelDelayedRefresh();
            updatePurchaseButton(huiDetail.getMerchantName());
            showMainViewIfReady();
            bindDetail(params, reason);
            result = true;

            // A logged-out user always sees the uncollected icon. A logged-in user sees collected
            // unless the cached favor status equals UNCOLLECTED.
            if (!AccountSdk.getCurrentUser().isLogin2()) {
                titleCollectImage.setImageResource(R.drawable.huidetail_uncollected);
                mainCollectImage.setImageResource(R.drawable.huidetail_uncollected);
            } else {
                if (FavorStatus.UNCOLLECTED.getValue() == snsCount.getFavorStatus()) {
                    titleCollectImage.setImageResource(R.drawable.huidetail_uncollected);
                    mainCollectImage.setImageResource(R.drawable.huidetail_uncollected);
                } else {
                    titleCollectImage.setImageResource(R.drawable.huidetail_collected);
                    mainCollectImage.setImageResource(R.drawable.huidetail_collected);
                }
            }
        }

        this.setupBuyButton();
        return result;
    }

    /**
     * Fills the pager once per item: it is skipped when the list is empty or the pager is already
     * marked data-ready. Each page is screen-wide and tagged with its index for openBigImage. Only
     * the first page uses initialDrawable as its placeholder, and applyArguments passes null
     * there.
     */
    public void showImages(ArrayList<DetailImageUrl> imageUrls, Drawable initialDrawable) {
        if (!imageUrls.isEmpty() && !pagedView.isDataReady()) {
            pagedView.removeAllViews();
            DisplayImageOptions defaultOptions;
            String url;

            for (int i = 0; i < imageUrls.size(); i++) {
                // Each URL is chosen for the current network type and the DETAIL_TITLE image
                // scene.
                url = imageUrls.size() > 0 ? AppUtil.getDetailImageUrl(imageUrls.get(i),
                        ServerConfig.getNetworkType(),
                        ImageScene.DETAIL_TITLE.getValue()) : "drawable://2130837760";

                ImageView image = new ImageView(getActivity());

                int screenWidth = (int) getResources().getDisplayMetrics().widthPixels;
                int screenHeight = (int) getResources().getDimension(R.dimen.slidinguppanel_mainview_height);
                LinearLayout.LayoutParams bgparams = new LinearLayout.LayoutParams(screenWidth, screenHeight);
                image.setLayoutParams(bgparams);

                if (i == 0) {
                    ImageOptions.setPlaceholder(initialDrawable);
                    defaultOptions = ImageOptions.placeholderOptions();
                } else {
                    defaultOptions = ImageOptions.defaultOptions();
                }

                ImageLoader.getInstance().displayImage(url, image, defaultOptions);
                image.setOnClickListener(imageClickListener);
                image.setTag(i);

                pagedView.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            // The pager is told about the pages only after all of them have been added.
            pagedView.notifyPagesChanged();
            // The cover is swapped for the pager only while it is still showing, so the collect
            // and share layouts fade in from 0 to 1 once per swap.
            if (coverImage.getVisibility() != View.GONE) {
                coverImage.setVisibility(View.GONE);

                fadeView(collectLayout, 0, 1);
                fadeView(shareLayout, 0, 1);

                collectLayout.setVisibility(View.VISIBLE);
                shareLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    @Override
    public void setUserVisibleHint(final boolean menuVisible) {
        super.setUserVisibleHint(menuVisible);


        if (!menuVisible && getActivity() instanceof CollectionActivity) {
            CollectionActivity collectionActivity = (CollectionActivity)getActivity();
            collectionActivity.removeItem(itemId);
        }

        StatUtils.setFragmentVisible(this, menuVisible);
    }

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        String appCachePath = getActivity().getDir("h5_detail_cache", Context.MODE_PRIVATE).getPath();
        webView.setSaveEnabled(true);
        webView.setWebViewClient(webViewClient);
        webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "baiduhui");
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        WebViewBridge.setOnWebView(webView, this);
        h5Url = ServerConfig.detailUrl + itemId + "&h5version=" + new H5VersionManager(getActivity()).getH5Version();

        webView.loadUrl(h5Url);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // The saved state holds the argument keys written in onSaveInstanceState(), so restoring replays
        // applyArguments with the same item. A fragment with arguments was set up in onCreateView.
        if (savedInstanceState != null && getArguments() == null) {
            applyArguments(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_hui_detail, container, false);
        // Commenting is enabled from view creation; onPause clears it and onResume sets it again.
        canComment = true;
        activity = getActivity();

        dataManager = CacheManager.getInstance();

        SharedPreferences pref = getActivity().getSharedPreferences("BaiduHuiProperties", Context.MODE_PRIVATE);
        purchaseString = pref.getString("detail_purchase_string", "");
        goodDisplayMode = pref.getString("detail_good_display", "");
        purchaseBackground = pref.getString("detail_purchase_bkg", "");

        if (getArguments() != null) {
            applyArguments(getArguments());
        }

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Copies the last applied arguments into the saved state so that onViewStateRestored can
        // replay them. Nothing extra is saved before the first applyArguments.
        if (arguments != null) {
            outState.putAll(arguments);
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * The order of steps matters. itemId is set before initWebView builds the URL, and the
     * requesters are created before the detail request is sent. The bundle values are bound before
     * loadLocalDetail, so cached data overrides them when present.
     */
    public void applyArguments(Bundle args) {
        arguments = args;

        final ItemDetailParams fetchedArguments = parseArguments(args);

        itemId = args.getLong("huiItemId", -1);
        updateTime = args.getLong("huiUpdateTime", 0);
        initViews(fetchedArguments);
        initWebView();

        initRequesters();
        loadLocalDetail(itemId);

        HuiDetail huiDetail = dataManager.getHuiDetail(itemId);
        // The boxed Long lets a null update time from the cache become 0 in the request, as it
        // does when nothing is cached.
        Long updateTime = 0L;
        if (huiDetail != null) {
            updateTime = huiDetail.getUpdateTime();
        }
        detailRequester.sendTaggedRequest("/facade/hui/app/detail/get", new ItemDetailRequestPackager(itemId, updateTime != null ? updateTime : 0), TAG);

        networkType = AppUtil.getHandler();
        isReady = true;
        showMainViewIfReady();

        ArrayList<DetailImageUrl> detailImageUrls = dataManager.getDetailImageUrls(itemId, TargetType.YOUHUI.getValue());
        Drawable drawable = null;

        showImages(detailImageUrls, drawable);

        // When offline with no cached detail, the transition call is skipped.
        if (this.huiDetail == null && ServerConfig.getNetworkType() == NetworkState.NO_NETWORK.getValue()) {
            // Do not show transition
            isReady = true;
        } else {
            com.b.a.b.c.a(getActivity(), R.layout.activity_hui_detail);
        }

        scheduleAutoRefresh();

        SNSCount snsCount = dataManager.getSnsCount(itemId, TargetType.YOUHUI.getValue());
        // The comment count is re-read from the cache, overriding the count bound from the bundle;
        // the counter row must exist.
        commentView.setText(AppUtil.formatCount(snsCount.getCommentNum()));
    }

    /**
     * Defaults are type 1, empty strings and zero counts. huiTitleImage and huiLikeStatus have no
     * explicit default, so they give null and 0 when absent. itemUrl and merchantName are also set
     * on the fragment as a side effect.
     */
    private ItemDetailParams parseArguments(Bundle args) {
        ItemDetailParams result = new ItemDetailParams(this);

        result.type = args.getInt("huiItemType", 1);
        result.appOnlyPrice = args.getBoolean("huiIsAppOnlyPrice", false);
        result.highlightId = args.getInt("huiPriceHighLightId", 0);
        result.highlight = args.getString("huiPriceHighLight", "");
        result.stamped = args.getInt("huiStamperStatus", 0) == 1;
        result.expired = args.getInt("huiStamperStatus", 0) == 2;

        result.title = args.getString("huiTitle", "");
        result.price = args.getString("huiPrice", "");
        result.merchant = args.getString("huiMerchant", "");
        result.publishTime = args.getLong("huiPublishTime", 0);

        result.likeNum = args.getInt("huiLikeNumber", 0);
        result.unlikeNum = args.getInt("huiUnLikeNumber", 0);
        result.commentNum = args.getInt("huiCommentNumber", 0);
        result.imageUrl = args.getString("huiTitleImage");
        result.likeStatus = args.getInt("huiLikeStatus");
        result.recommendReason = args.getString("huiRecommandReason", "");

        itemUrl = args.getString("huiUrl");
        merchantName = args.getString("huiMerchant", "");

        return result;
    }

    /**
     * New requesters are created on every applyArguments, each with its listener field, and
     * resetView cancels the current ones.
     */
    private void initRequesters() {
        detailRequester = new ItemDetailRequest(activity);
        detailRequester.setListener(detailCallback);

        itemCollectHelper = new CollectionOperateRequester(activity);
        itemCollectHelper.setListener(collectCallback);

        collectRequester = new SnsCountRequest(activity);
        collectRequester.setListener(collectListener);

        likeRequester = new LikeRequest(activity);
        likeRequester.setListener(likeCallback);
    }

    /**
     * Re-reads the comment count from the cache on every call and re-enables commenting. The
     * "ubi-1" event started here is ended in onStop().
     */
    @Override
    public void onResume() {
        super.onResume();

        SNSCount snsCount = dataManager.getSnsCount(itemId, TargetType.YOUHUI.getValue());
        // The null check covers a resume before any arguments have been applied, when no views
        // have been looked up yet.
        if (commentView != null) {
            commentView.setText(AppUtil.formatCount(snsCount.getCommentNum()));
        }

        canComment = true;
        StatUtils.onEventStart(activity, "ubi-1", String.valueOf(itemId));
        StatUtils.onFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag makes openComment ignore taps while the fragment is paused.
        canComment = false;
        StatUtils.onFragmentPause(this);
    }

    /**
     * Only valid after rootView has been inflated in onCreateView(LayoutInflater, ...).
     */
    private View c(int viewId) {
        return rootView.findViewById(viewId);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1001:
                DeepLinkRouter.notifyLoginStatus(webView);
                break;
            case 10003:
                final UserSession currentUser = AccountSdk.getCurrentUser();
                if (currentUser.isLogin2()) {
                    currentUser.loadUserInfo(null);
                    collectClickListener.onClick(mainCollectImage);
                }
                break;
        }
    }

    public void startSharedElementActivity(Intent intent, Pair<View, Integer>... sharedElements) {
        b_2 transitionOptions = b_2.a(activity, sharedElements);

        // start transition
        com.b.a.a_2.a(activity, intent, transitionOptions.a());
    }

    @Override
    public void onStop() {
        super.onStop();

        // The event is ended only when a detail was bound from the cache, so an event started in
        // onResume() without one is left open.
        if (huiDetail != null) {
            StatUtils.onEventEnd(activity, "ubi-1", String.valueOf(itemId));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.resetView();
        WebViewHelper.destroyWebView(webView);
    }

    /**
     * Animates alpha from the given value after a 300 ms delay, and a null view is ignored. The
     * listener is added right after start, before the delay ends, and receives the target value.
     */
    public void fadeView(final View view, float from, final float to) {
        if (view != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", from, to);
            animator.setStartDelay(300L);
            animator.start();
            animator.addListener(new ItemAnimationListener(this, view, to));
        }
    }

    /**
     * Percentages show for an empty mode, for "0" and for any unknown value; only "1" shows raw
     * counts. For example, 75 gives 75% and 25%. The icon and text color of each side switch to
     * the selected style only when likeStatus matches that side.
     */
    void updateLikeViews(int likePercentage, int likeNum, int unlikeNum, int likeStatus) {
        if (TextUtils.isEmpty(goodDisplayMode)) {
            likeView.setText(likePercentage + "%");
            unlikeView.setText((100 - likePercentage) + "%");
        } else if ("0".equals(goodDisplayMode)) { // display percentage
            likeView.setText(likePercentage + "%");
            unlikeView.setText((100 - likePercentage) + "%");
        } else if ("1".equals(goodDisplayMode)) { // display number
            likeView.setText(String.valueOf(likeNum));
            unlikeView.setText(String.valueOf(unlikeNum));
        } else {
            likeView.setText(likePercentage + "%");
            unlikeView.setText((100 - likePercentage) + "%");
        }

        Drawable likeDrawable = null;
        if (LikeStatus.LIKE.getValue() == likeStatus) {
            likeDrawable = getResources().getDrawable(R.drawable.worthy_like_selected);
        } else {
            likeDrawable = getResources().getDrawable(R.drawable.worthy_like);
        }
        // setCompoundDrawables, unlike its WithIntrinsicBounds variant, uses the drawable's
        // existing bounds, so they are set to the minimum size first.
        likeDrawable.setBounds(0, 0, likeDrawable.getMinimumWidth(), likeDrawable.getMinimumHeight());
        likeView.setCompoundDrawables(likeDrawable,  null,  null,  null);

        Drawable dislikeDrawable = null;
        if (LikeStatus.DISLIKE.getValue() == likeStatus) {
            dislikeDrawable = getResources().getDrawable(R.drawable.worthy_dislike_selected);
        } else {
            dislikeDrawable = getResources().getDrawable(R.drawable.worthy_dislike);
        }

        dislikeDrawable.setBounds(0, 0, dislikeDrawable.getMinimumWidth(), dislikeDrawable.getMinimumHeight());
        unlikeView.setCompoundDrawables(dislikeDrawable, null, null, null);

        if (likeStatus == LikeStatus.LIKE.getValue()) {
            likeView.setTextColor(getResources().getColor(R.color.text_like_color));
        } else {
            likeView.setTextColor(getResources().getColor(R.color.gray));
        }

        if (likeStatus == LikeStatus.DISLIKE.getValue()) {
            unlikeView.setTextColor(getResources().getColor(R.color.text_dislike_color));
        } else {
            unlikeView.setTextColor(getResources().getColor(R.color.gray));
        }
    }

    /**
     * Updates optimistically. The new counts and status are written to the cache and message 1004
     * is sent before any request, so the screen changes even offline. The request is sent only
     * when the network is available. Logged-in users go to the login endpoint, and others go to
     * the unlogin endpoint, which also carries position. likeStatusJson is passed where other
     * calls pass TAG.
     */
    void sendLikeRequest(final int likeStatus, int likeNum, int unlikeNum, int updateNewLikeStatus, final int position) {
        final UserSession userSession = AccountSdk.getCurrentUser();
        final LikeStatusJson likeStatusJson = new LikeStatusJson(likeNum, unlikeNum, updateNewLikeStatus, TAG);

        SNSCount snsCount = dataManager.getSnsCount(itemId, TargetType.YOUHUI.getValue());
        snsCount.setLikeStatus(updateNewLikeStatus);
        snsCount.setLikeNum(likeNum);
        snsCount.setUnlikeNum(unlikeNum);

        dataManager.insertSnsCount(snsCount);
        handler.sendEmptyMessage(1004);

        if (ServerConfig.isNetworkAvailable()) {
            if (userSession.isLogin2()) {
                likeRequester.sendTaggedRequest("/facade/like/operate", new LikeRequestPackager(likeStatus, itemId, updateNewLikeStatus), likeStatusJson);
            } else {
                likeRequester.sendTaggedRequest("/facade/like/unlogin/operate", new LikeUnloginRequestPackager(likeStatus, itemId, updateNewLikeStatus, position), likeStatusJson);
            }
        }
    }
}
