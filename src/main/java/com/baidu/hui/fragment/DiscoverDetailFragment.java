/*
 * Shows the detail page for one discover item, reusing a single fragment instance that openDetail
 * adds or shows under the tag "discover-detail" and closeDetail hides. initFromBundle runs from
 * onCreateView when arguments are set, or from onViewStateRestored. It fills the header from the
 * serialized list item, starts the H5 web view load, binds any cached detail from CacheManager,
 * and sends a network detail request. Like taps write the new counts to the cache, refresh through
 * handler message 1004, then call a logged-in or unlogged endpoint. resetState clears views,
 * handler work and pending requests so the instance can show another item.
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
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue.RequestFilter;
import com.baidu.hui.ImageScene;
import com.baidu.hui.LikeStatus;
import com.baidu.hui.NetworkState;
import com.baidu.hui.R;
import com.baidu.hui.TargetType;
import com.baidu.hui.activity.BigImageActivity;
import com.baidu.hui.base.BaseFragment;
import com.baidu.hui.customview.LoadingView;
import com.baidu.hui.customview.SmoothPagedView;
import com.baidu.hui.customview.TransLationView;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.data.UserInfoListener;
import com.baidu.hui.data.UserSession;
import com.baidu.hui.green.DetailImageUrl;
import com.baidu.hui.green.DiscoverDetail;
import com.baidu.hui.green.DiscoverItem;
import com.baidu.hui.green.SNSCount;
import com.baidu.hui.common.ToastHelper;
import com.baidu.hui.json.discovery.DiscoverDetailRequestPackager;
import com.baidu.hui.json.itemlike.LikeRequestPackager;
import com.baidu.hui.json.itemlike.LikeUnloginRequestPackager;
import com.baidu.hui.request.DiscoverDetailCallback;
import com.baidu.hui.request.DiscoverDetailRequester;
import com.baidu.hui.request.LikeListener;
import com.baidu.hui.request.LikeRequest;
import com.baidu.hui.util.AccountSdk;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.DetailWebView;
import com.baidu.hui.util.DisplayUtil;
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.apmem.tools.layouts.FlowLayout.LayoutParams;

/**
 * Implements WebViewCallback so the page loaded through WebViewBridge can report a URL back
 * through setPageUrl.
 */
public class DiscoverDetailFragment extends BaseFragment implements
		WebViewCallback {

	/**
	 * Passed as the tag of the detail request and into every LikeStatusJson built by
	 * sendLikeAction.
	 */
	static final String TAG = DiscoverDetailFragment.class
			.getSimpleName();
	private DiscoverDetailRequester requestHelper;
	private LikeRequest operateRequestHelper;
	/**
	 * Read from shared preferences in onCreateView with an empty default; updateBuyText splits
	 * this text around a separator to insert the merchant name.
	 */
	private String purchaseText;
	/**
	 * A hex color written without the leading '#'; styleBuyButton adds it before parsing.
	 */
	private String purchaseBackground;
	private RelativeLayout titleBarLayout;
	/**
	 * Cached detail loaded by loadDetail; it stays null when the cache has no entry, and onStop
	 * uses that to skip the end event.
	 */
	DiscoverDetail discoverDetail;
	private View rootView;
	View reloadView;

	private TextView buyButton;
	private TextView merchantNameView;
	private TextView titleView;
	private TextView revealTimeView;
	private TextView priceView;
	private TextView likeTextView;
	private TextView reasonTextView;

	private View reasonLayout;
	private View reasonLine;
	private TextView featureTextView;

	private View priceDisableLine;
	private TextView buyLabel;
	private PullLayout pullLayout;
	DetailWebView webView;
	SmoothPagedView pagedView;
	private FlowLayout tagFlow;
	private FlowLayout reasonFlow;
	/**
	 * Kept so onSaveInstanceState can copy the same keys into the saved state.
	 */
	private Bundle arguments;
	TransLationView backMainView;
	TransLationView backTitleView;

	String pageTitle;
	String pageSubtitle;
	/**
	 * Holds the last URL reported by setPageUrl; this class does not load it itself.
	 */
	String pendingUrl;
	private String webUrl;

	long updateTime;

	Activity activity;
	/**
	 * Read from the "discoverId" key, or -1 when the key is absent.
	 */
	long discoverId;
	LoadingView loadingView;
	CacheManager dataManager;
	WebSettings webSettings;
	ToastHelper detailConfig;

	View.OnClickListener imageClickListener = new DetailImageClickListener(this);
	View.OnClickListener buyClickListener = new DetailLinkClickListener(this);

	Runnable loadWebRunnable = new LoadDataRunnable(this);

	boolean isLoaded = false;

	private DiscoverDetailWebViewClient webViewClient = new DiscoverDetailWebViewClient(
			this);
	DiscoverDetailHandler handler = new DiscoverDetailHandler(this);

	View.OnClickListener backClickListener = new DelayedRetryClickListener(this);
	View.OnClickListener shareClickListener = new ShareClickListener2(this);
	/**
	 * onRetry clears its temp files, and resetState replaces it with a fresh instance for the next
	 * item.
	 */
	WebCacheInterceptor loadTracker = new WebCacheInterceptor();

	/**
	 * Set only when loadDetail finds both a cached detail and a cached count; checkIfShowContent
	 * depends on it.
	 */
	private boolean hasDetail = false;

	/**
	 * Used by resetState to cancel pending detail and like requests.
	 */
	private RequestFilter requestFilter = new DetailRequestFilter(this);

	private View.OnClickListener likeClickListener = new LikeClickListener(this);
	private LikeListener operateListener = new EmptyDetailCallback(this);
	private Runnable loadWebDelayedRunnable = new DiscoverTitleTask(this);
	Runnable timeoutRunnable = new LoadErrorRunnable(this);

	private DiscoverDetailCallback requestListener = new DetailResponseListener(
			this);

	/**
	 * The back button over the main view is shown only when cached detail exists but the image
	 * pager has no data yet; otherwise its visibility is left unchanged.
	 */
	private void checkIfShowContent() {
		if (hasDetail && !pagedView.isDataReady()) {
			showBackMain();
		}
	}

	final void handleBack() {
		finishActivity();
	}

	private void finishActivity() {
		getActivity().onBackPressed();
	}

	/**
	 * Earlier timeout callbacks and message 1005 are removed first, so repeated calls restart the
	 * timers instead of stacking them. timeoutRunnable fires after 8000 ms, and message 1005 after
	 * 100 ms.
	 */
	final void startLoadTimeout() {
		handler.removeCallbacks(timeoutRunnable);
		handler.removeMessages(1005);
		handler.postDelayed(timeoutRunnable, 8000L);

		handler.sendMessageDelayed(
				handler.obtainMessage(1005),
				100L);
	}

	final void showBackMain() {
		backMainView.setVisibility(View.VISIBLE);
	}

	/**
	 * The color is applied only when purchaseText is non-empty, but it comes from
	 * purchaseBackground. Color.parseColor throws IllegalArgumentException on a malformed value,
	 * for example "#" alone when purchaseBackground is empty; it is caught so the button and like
	 * view still become visible.
	 */
	private void styleBuyButton() {
		buyButton = (TextView) findView(R.id.discover_buy_textview);
		buyButton.setOnClickListener(buyClickListener);
		try {
			if (!TextUtils.isEmpty(purchaseText)) {
				GradientDrawable drawable = ((GradientDrawable) buyButton
						.getBackground());
				drawable.setColor(Color.parseColor("#" + purchaseBackground));
				drawable.setStroke((int) this.getResources().getDimension(
						R.dimen.hui_detail_purchase_stroke), Color.parseColor("#" + purchaseBackground));
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}

		buyButton.setVisibility(View.VISIBLE);
		likeTextView.setVisibility(View.VISIBLE);
	}

	/**
	 * These keys are read back by initFromBundle and parseItem; huiUpdateTime is filled from the
	 * item's publish time.
	 */
	public static Bundle newArguments(DiscoverItem item) {
		Bundle argument = new Bundle();
		argument.putSerializable("item", item);
		argument.putLong("discoverId", item.getId());
		argument.putLong("huiUpdateTime", item.getPublishTime());
		return argument;
	}

	/**
	 * Builds at most four labels: the mobile-only label when getAppPriceOnly is "true", then promo
	 * reasons, then stock only if fewer than four labels are present. Example: flag "true" and
	 * promos [a,b,c,d,e] give [label,a,b,c], and the stock is dropped. Flag false, promos [a] and
	 * stock "s" give [a,s].
	 */
	private List<String> buildTags(DiscoverDetail detail) {
		List<String> reasons = new ArrayList<String>();

		String priceOnly = detail.getAppPriceOnly();
		if (!TextUtils.isEmpty(priceOnly) && priceOnly.equals("true")) {
			reasons.add("移动专享");
		}

		String[] promoArray = detail.getPromoReasonArray();
		if (!AppUtil.isEmptyArray(promoArray)) {
			for (String reason : promoArray) {
				reasons.add(reason);

				// The size is checked after each add, so the loop stops once the list reaches four
				// entries.
				if (reasons.size() > 3) {
					break;
				}
			}
		}

		String stock = detail.getStock();
		if (reasons.size() < 4) {
			if (!TextUtils.isEmpty(stock)) {
				reasons.add(stock);
			}
		}

		return reasons;
	}

	/**
	 * Any status other than LIKE, including an unknown value, gets the plain icon and gray text.
	 */
	void updateLikeView(int likeNum, int status) {
		likeTextView.setText(String.valueOf(likeNum));
		Drawable drawable = null;
		if (status == LikeStatus.LIKE.getValue()) {
			drawable = getResources().getDrawable(R.drawable.worthy_like_selected);
		} else {
			drawable = getResources().getDrawable(R.drawable.worthy_like);
		}
		// setCompoundDrawables draws with the drawable's current bounds, so they are set to its
		// minimum size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		likeTextView.setCompoundDrawables(drawable, null, null, null);
		if (status == LikeStatus.LIKE.getValue()) {
			likeTextView.setTextColor(getResources().getColor(R.color.text_like_color));
		} else {
			likeTextView.setTextColor(getResources().getColor(R.color.gray));
		}
	}

	/**
	 * The cache is updated and message 1004 is sent before the network check, so the view reflects
	 * the tap even when offline; the server then receives nothing. commentNum is stored as the
	 * unlike count.
	 */
	final void sendLikeAction(int operateType, int likeNum, int commentNum,
			int likeStatus, int statusFrom) {

		UserSession session = AccountSdk.getCurrentUser();

		LikeStatusJson statusJson = new LikeStatusJson(likeNum, commentNum,
				likeStatus, TAG);
		SNSCount snsCount = dataManager.getSnsCount(discoverId,
				TargetType.DISCOVER.getValue());
		snsCount.setLikeStatus(likeStatus);
		snsCount.setLikeNum(likeNum);
		snsCount.setUnlikeNum(commentNum);
		dataManager.insertSnsCount(snsCount);
		handler.sendEmptyMessage(1004);

		if (!ServerConfig.isNetworkAvailable()) {
			return;
		}

		// Logged-in users use the plain operate endpoint; others use the unlogin endpoint, which
		// also carries statusFrom.
		if (session.isLogin2()) {
			operateRequestHelper.sendTaggedRequest(
					"/facade/like/operate", new LikeRequestPackager(
							operateType, discoverId, likeStatus), statusJson);
		} else {
			operateRequestHelper.sendTaggedRequest(
					"/facade/like/unlogin/operate",
					new LikeUnloginRequestPackager(operateType, discoverId,
							likeStatus, statusFrom), statusJson);
		}

	}

	/**
	 * id is the container view that the fragment is added into the first time. Later calls show
	 * the existing instance.
	 */
	public static void openDetail(FragmentManager fragManager, int id,
			Bundle arguments, View rootView) {
		boolean newCreate = false;
		DiscoverDetailFragment currFragment = (DiscoverDetailFragment) fragManager
				.findFragmentByTag("discover-detail");
		if (currFragment == null) {
			newCreate = true;
			currFragment = new DiscoverDetailFragment();
		} else {
			newCreate = false;
		}
		
		if(newCreate) {
			fragManager.beginTransaction().add(id, currFragment, "discover-detail").commit();
		} else {
			fragManager.beginTransaction().show(currFragment).commit();
		}
		
		DiscoverDetailFragment finalDetailFragment = currFragment;
		// Initialisation is posted on rootView instead of run here, so it happens on a later
		// main-thread pass after the transaction has been committed.
		rootView.post(new InitDetailRunnable(finalDetailFragment, arguments));
	}
	
	/**
	 * Returns true only when the fragment exists and its user-visible hint is set. The hint is
	 * then cleared, so a second call in a row returns false.
	 */
	public static boolean closeDetail(FragmentManager fragManager) {
		DiscoverDetailFragment currFragment = (DiscoverDetailFragment) fragManager
				.findFragmentByTag("discover-detail");
		if (currFragment != null && currFragment.getUserVisibleHint()) {
			currFragment.resetState();
			fragManager.beginTransaction().hide(currFragment).commit();
			currFragment.setUserVisibleHint(false);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Every view is looked up and wired once here; later rebinds reuse these references. buyLabel
	 * and buyButton refer to the same view id. Only item-level fields are bound, with isDB false.
	 */
	private void bindHeader(DiscoverDetailInfo detail) {

		webView = (DetailWebView) findView(R.id.discover_webview);

		backMainView = (TransLationView) findView(R.id.common_imageview_back_mainview);
		backMainView.setOnClickListener(backClickListener);

		backTitleView = (TransLationView) findView(R.id.common_imageview_back_titlebar);
		backTitleView.setOnClickListener(backClickListener);

		titleView = (TextView) findView(R.id.discover_detail_title);
		merchantNameView = (TextView) findView(R.id.discover_detail_merchantname);
		revealTimeView = (TextView) findView(R.id.discover_detail_revealtime);

		likeTextView = (TextView) findView(R.id.discover_laud_textview);
		likeTextView.setOnClickListener(likeClickListener);
		priceView = (TextView) findView(R.id.discover_detail_price);

		reasonLayout = findView(R.id.discover_detail_reason_layout);
		reasonTextView = (TextView) findView(R.id.discover_detail_reason_textview);
		reasonLine = findView(R.id.discover_detail_reason_line);

		View shareView = findView(R.id.discover_share_textview);
		shareView.setOnClickListener(shareClickListener);

		pagedView = (SmoothPagedView) findView(R.id.smooth_pagedview);

		buyLabel = (TextView) findView(R.id.discover_buy_textview);
		pullLayout = (PullLayout) findView(R.id.sliding_layout);
		pullLayout.setIsFromDiscover(true);
		titleBarLayout = (RelativeLayout) findView(R.id.common_rl_title_alpha);
		pullLayout.setTitleBar(titleBarLayout);
		loadingView = (LoadingView) findView(R.id.discover_detail_loading_view);

		reloadView = findView(R.id.discover_webview_reload);

		featureTextView = (TextView) findView(R.id.discover_detail_feature_textview);
		priceDisableLine = findView(R.id.discover_detail_price_disable_line);
		tagFlow = (FlowLayout) findView(R.id.discover_detail_tag_flow);
		reasonFlow = (FlowLayout) findView(R.id.discover_detail_reason_flow);
		bindDetail(detail, false);

	}

	/**
	 * Maps the fields of DiscoverDetailInfo onto views as they stand: title to the title, author
	 * to the price view, avatarUrl to the merchant name and buy text.
	 */
	private void bindDetail(DiscoverDetailInfo detail, boolean isDB) {

		// 标题、副标题以及商家名称
		titleView.setText(detail.title);
		priceView.setText(detail.author);
		merchantNameView.setText(detail.avatarUrl);

		// At most the first two tags are shown. For example, ["a","b","c"] becomes "a / b", and
		// ["a"] becomes "a".
		if (detail.tags != null && detail.tags.length > 0) {
			String label = detail.tags[0];
			if (detail.tags.length > 1) {
				label = label + " / ";
				label = label + detail.tags[1];
			}
			featureTextView.setText(label);
			featureTextView.setVisibility(View.VISIBLE);
		} else {
			featureTextView.setVisibility(View.GONE);
		}

		revealTimeView.setText(AppUtil.formatRelativeTime(detail.createTime));

		// 根据状态决定label的显示
		if (detail.status == 2
				|| detail.status == 3) {
			priceDisableLine.setVisibility(View.VISIBLE);
			priceView.setTextColor(getResources().getColor(R.color.text_price_disable));
			featureTextView.setBackgroundResource(R.drawable.fall_rate_disable_bkg);
			featureTextView.setTextColor(getResources().getColor(R.color.text_price_disable));
		}

		// 理由是否存在？
		Boolean reasonNotEmpty = !(isDB && TextUtils.isEmpty(detail.imageUrl) && TextUtils
				.isEmpty(detail.summary));

		if (!reasonNotEmpty) {
			reasonLine.setVisibility(View.GONE);
			reasonLayout.setVisibility(View.GONE);
		} else {
			reasonLine.setVisibility(View.VISIBLE);
			reasonLayout.setVisibility(View.VISIBLE);
		}

		// 推荐理由以及简介
		if (!TextUtils.isEmpty(detail.imageUrl)
				&& TextUtils.isEmpty(detail.summary)) {
			reasonTextView.setText(Html.fromHtml(detail.imageUrl));
		} else if (TextUtils.isEmpty(detail.imageUrl)
				&& !TextUtils.isEmpty(detail.summary)) {
			reasonTextView.setText(Html.fromHtml(detail.summary));
		} else {
			String imageReason = detail.imageUrl;
			if (imageReason == null) {
				imageReason = "";
			}
			String reason = detail.summary;
			if (reason == null) {
				reason = "";
			}
			reasonTextView.setText(Html.fromHtml(imageReason + "<br>" + reason));
		}
		updateBuyText(detail.avatarUrl);
		SNSCount snsCount = dataManager.getSnsCount(discoverId,
				TargetType.DISCOVER.getValue());
		// The like status is taken from the cached count, overwriting commentCount before the like
		// view is drawn.
		detail.commentCount = snsCount.getLikeStatus();
		// Negative cached like counts are shown as 0.
		updateLikeView(Math.max(0, detail.likeCount), detail.commentCount);
	}

	/**
	 * view must be an ImageView whose tag is an Integer position, as set by showImage and
	 * showImages. The tapped image becomes the placeholder in the big-image screen.
	 */
	void openBigImage(ArrayList<DetailImageUrl> imgUrls, View view) {
		int i = 0;
		ImageOptions.setPlaceholder(((ImageView) view).getDrawable());
		Intent intent = new Intent(getActivity(), BigImageActivity.class);
		Bundle bundle = new Bundle();
		String[] urls = new String[imgUrls.size()];
		// WIFI asks for the WIFI image variant; every other network type gets the GPRS variant.
		if (ServerConfig.getNetworkType() == NetworkState.WIFI.getValue()) {
			for (; i < urls.length; i++) {
				urls[i] = AppUtil.getDetailImageUrl(imgUrls.get(i),
						NetworkState.WIFI.getValue(),
						ImageScene.DETAIL_CONTENT.getValue());
			}
		} else {
			for (; i < urls.length; i++) {
				urls[i] = AppUtil.getDetailImageUrl(imgUrls.get(i),
						NetworkState.GPRS.getValue(),
						ImageScene.DETAIL_CONTENT.getValue());
			}
		}
		bundle.putStringArray("urlArray", urls);
		bundle.putInt("imagePosition", (Integer) view.getTag());
		bundle.putBoolean("fastFade", true);
		intent.putExtras(bundle);
		getActivity().startActivity(intent);
	}

	/**
	 * The flow is cleared on every call, so binding again does not duplicate tags. Each tag gets
	 * 9.6 dp right and 10 dp bottom margins.
	 */
	private void fillReasonTags(List<String> tagList) {
		reasonFlow = (FlowLayout) findView(R.id.discover_detail_reason_flow);
		reasonFlow.removeAllViews();

		if (tagList.size() > 0) {
			TextView tagView;
			LayoutParams params;
			for (String tagString : tagList) {
				params = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 0, DisplayUtil.dpToPx(9.6f),
						DisplayUtil.dpToPx(10));
				tagView = createReasonView(tagString);
				tagView.setTextColor(Color.parseColor("#FE5579"));
				tagView.setPadding(DisplayUtil.dpToPx(8.2f),
						DisplayUtil.dpToPx(1.4f), DisplayUtil.dpToPx(8.2f),
						DisplayUtil.dpToPx(2));

				reasonFlow.addView(tagView, params);
			}
		}
	}

	/**
	 * Returns false when either the detail or its count is missing from the cache. styleBuyButton
	 * runs in both cases, so the buy and like views become visible even without cached data.
	 */
	boolean loadDetail(Long statId, boolean dbOnly) {

		boolean soFind = true;

		discoverDetail = dataManager.getDiscoverDetail(statId);
		SNSCount statInfo = dataManager.getSnsCount(statId.longValue(),
				TargetType.DISCOVER.getValue());

		if (discoverDetail != null && statInfo != null) {
			hasDetail = true;
			DiscoverDetailInfo detail = new DiscoverDetailInfo(this);
			detail.likeCount = statInfo.getLikeNum();
			detail.commentCount = statInfo.getLikeStatus();
			detail.author = discoverDetail.getSubTitle();
			detail.title = discoverDetail.getTitle();
			detail.avatarUrl = discoverDetail.getMerchantName();
			detail.createTime = discoverDetail.getPublishTime();
			detail.tags = discoverDetail.getPromoReasonArray();

			detail.commentCount = discoverDetail.getLikeStatus();
			detail.imageUrl = discoverDetail.getRecommendReason();
			detail.summary = discoverDetail.getIntro();

			// A cached hit cancels the delayed web load and hides the loading state before
			// binding.
			cancelWebLoad();
			updateBuyText(discoverDetail.getMerchantName());
			checkIfShowContent();
			bindDetail(detail, dbOnly);

			fillReasonTags(buildTags(discoverDetail));
			fillTagFlow(discoverDetail.getTagList());
		} else {
			soFind = false;
		}

		styleBuyButton();

		return soFind;
	}

	/**
	 * The app-cache directory is private to the app, and LOAD_CACHE_ELSE_NETWORK serves cached
	 * pages even when stale. webView and discoverId must already be set, which initFromBundle
	 * ensures.
	 */
	@SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
	private void setupWebView() {
		File cacheFile = getActivity().getDir(H5_CACHE,
				Context.MODE_PRIVATE);
		String appCachePath = cacheFile.getPath();

		webView.setSaveEnabled(true);
		webView.setWebViewClient(webViewClient);
		webSettings = webView.getSettings();
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setJavaScriptEnabled(true);

		webSettings.setDomStorageEnabled(true);
		webSettings.setAppCachePath(appCachePath);
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);
		// A fixed marker is appended to the default user agent.
		webSettings.setUserAgentString(webSettings.getUserAgentString()
				+ "baiduhui");
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		WebViewBridge.setOnWebView(webView, this);

		H5VersionManager manager = new H5VersionManager(getActivity());

		// The URL is stored in webUrl so onRetry can reload the same address.
		webUrl = ServerConfig.discoverDetailUrl + discoverId + "&h5version="
				+ manager.getH5Version();
		webView.loadUrl(webUrl);
	}

	/**
	 * The runnable is posted through the web view's own queue.
	 */
	final void loadWebDelayed() {
		webView.post(loadWebDelayedRunnable);
	}

	private void cancelWebLoad() {
		// 取消web view延迟加载
		handler.removeCallbacks(loadWebDelayedRunnable);
		dismissLoading();
	}

	private void initRequests() {
		requestHelper = new DiscoverDetailRequester(activity);
		requestHelper.setListener(requestListener);

		operateRequestHelper = new LikeRequest(activity);
		operateRequestHelper.setListener(operateListener);
	}

	/**
	 * Same layout as fillReasonTags, but gray text with a leading tag icon and no left padding.
	 */
	private void fillTagFlow(List<String> tags) {
		tagFlow = (FlowLayout) findView(R.id.discover_detail_tag_flow);
		tagFlow.removeAllViews();

		if (tags.size() > 0) {
			TextView tagView;
			LayoutParams params;

			for (String tag : tags) {
				params = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 0, DisplayUtil.dpToPx(9.6f),
						DisplayUtil.dpToPx(10));

				tagView = createTagView(tag);
				tagView.setTextColor(Color.parseColor("#B5B5B5"));
				tagView.setPadding(DisplayUtil.dpToPx(0), DisplayUtil.dpToPx(1.4f),
						DisplayUtil.dpToPx(4), DisplayUtil.dpToPx(2));

				tagFlow.addView(tagView, params);
			}
		}
	}

	/**
	 * Valid only after onCreateView has inflated rootView.
	 */
	private View findView(int id) {
		return rootView.findViewById(id);
	}

	/**
	 * Single line, ellipsized at the end, and at most the screen width minus 24 dp, so one long
	 * reason cannot overflow a row.
	 */
	private TextView createReasonView(String text) {
		TextView textView = new TextView(getActivity());
		textView.setText(text);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimensionPixelSize(R.dimen.discovery_detail_reason_textsize));
		textView.setGravity(Gravity.CENTER);
		textView.setBackgroundResource(R.drawable.discover_reason_background);
		textView.setSingleLine();
		textView.setMaxWidth(DisplayUtil.getScreenWidth()
				- DisplayUtil.dpToPx(24));
		textView.setEllipsize(TextUtils.TruncateAt.END);
		return textView;
	}

	private TextView createTagView(String text) {
		TextView textView = new TextView(getActivity());
		textView.setText(text);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimensionPixelSize(R.dimen.discovery_detail_reason_textsize));
		textView.setGravity(Gravity.CENTER);
		textView.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.discover_tag_bg, 0, 0, 0);
		textView.setCompoundDrawablePadding(DisplayUtil.dpToPx(1.4f));
		textView.setSingleLine();
		textView.setMaxWidth(DisplayUtil.getScreenWidth()
				- DisplayUtil.dpToPx(24));
		textView.setEllipsize(TextUtils.TruncateAt.END);
		return textView;
	}

	/**
	 * With an empty purchaseText, the default cart string is used. Otherwise the text is split on
	 * the separator string, which String.split treats as a regular expression. Exactly two parts
	 * become part0 + merchant + part1. Any other count, such as a separator at the very end
	 * (trailing empty parts are dropped, leaving one), shows purchaseText unchanged.
	 */
	private void updateBuyText(String merchantName) {
		String text = "";
		if (TextUtils.isEmpty(purchaseText)) {
			text = getString(R.string.cheap_deatil_cart);
		} else {
			String[] texts = purchaseText.split(getString(R.string.hui_detail_purchase_split));
			if (2 == texts.length) {
				text = texts[0] + merchantName + texts[1];
			} else {
				text = purchaseText;
			}
		}
		buyLabel.setText(text);
	}

	/**
	 * The order matters. bindHeader must run before setupWebView and loadDetail because it looks
	 * up webView and the other views. initRequests must run before the detail request is sent, and
	 * the timeout starts last.
	 */
	final void initFromBundle(Bundle bundle) {
		arguments = bundle;
		DiscoverDetailInfo itemParse = parseItem(bundle);

		discoverId = bundle.getLong("discoverId", -1L);
		updateTime = bundle.getLong("huiUpdateTime", 0);

		bindHeader(itemParse);
		setupWebView();
		initRequests();
		loadDetail(discoverId, false);

		requestHelper.sendTaggedRequest("/facade/hui/app/dscv/detail",
				new DiscoverDetailRequestPackager(discoverId), TAG);

		checkIfShowContent();

		showImages(dataManager.getDetailImageUrls(discoverId,
				TargetType.DISCOVER.getValue()));

		startLoadTimeout();
	}

	/**
	 * Without an "item" entry, the returned object keeps its default field values.
	 */
	private DiscoverDetailInfo parseItem(Bundle bundle) {
		DiscoverItem item = (DiscoverItem) bundle.getSerializable("item");
		DiscoverDetailInfo itemParse = new DiscoverDetailInfo(this);
		if (item != null) {
			itemParse.avatarUrl = item.getMerchantName();
			itemParse.title = item.getTitle();
			itemParse.tags = item.getPromoReasonArray();
			itemParse.author = item.getSubTitle();
			itemParse.status = item.getStatus();
		}
		return itemParse;
	}

	/**
	 * Repeats the network half of initFromBundle: clears temp files, cancels the delayed load,
	 * resends the detail request and reloads the stored webUrl.
	 */
	@Override
	protected void onRetry() {
		loadTracker.clearTempFiles();
		cancelWebLoad();
		requestHelper.sendTaggedRequest("/facade/hui/app/dscv/detail",
				new DiscoverDetailRequestPackager(discoverId), TAG);
		loadingView.setVisibility(View.VISIBLE);
		webView.setVisibility(View.VISIBLE);
		webView.loadUrl(webUrl);
	}

	@Override
	protected boolean shouldEnableSwipeBack() {
		return true;
	}

	/**
	 * Called from closeDetail and onDestroy. Requires that initFromBundle has already run, since
	 * it uses the views and request helpers created there.
	 */
	public void resetState() {
		reasonFlow.removeAllViews();
		tagFlow.removeAllViews();
		buyLabel.setText("");
		dismissLoading();
		reloadView.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);

		WebViewHelper.clearWebView(webView);
		pagedView.setDataIsReady(false);
		loadingView.setVisibility(View.VISIBLE);
		backMainView.post(new ReloadViewsRunnable(this));
		pagedView.removeAllViews();
		pullLayout.scrollTo(0, 0);
		ViewGroup.LayoutParams param = webView.getLayoutParams();
		// The web view is collapsed to 1 pixel so the next page does not start with the previous
		// page's height.
		param.height = 1;
		webView.setLayoutParams(param);

		handler.removeCallbacks(timeoutRunnable);
		handler.removeMessages(1005);
		// With a null token, this removes every pending callback and message on the handler, not
		// only the timeout and message 1005.
		handler.removeCallbacksAndMessages(null);

		requestHelper.cancelRequests(requestFilter);

		requestHelper.cancelRequests(requestFilter);

		operateRequestHelper.cancelRequests(requestFilter);

		loadTracker = new WebCacheInterceptor();
	}

	private static final String H5_CACHE = "h5_detail_cache";

	/**
	 * The cache manager and purchase preferences are set up before initFromBundle, which reads
	 * them. Without arguments, the fragment waits for openDetail or a state restore.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_discover_detail,
				container, false);

		activity = getActivity();

		dataManager = CacheManager.getInstance();

		SharedPreferences shareP = getActivity().getSharedPreferences(
				"BaiduHuiProperties", Activity.MODE_PRIVATE);

		purchaseText = shareP.getString("detail_purchase_string", "");
		purchaseBackground = shareP.getString("detail_purchase_bkg", "");

		detailConfig = AppUtil.getHandler();

		if (null != getArguments()) {
			initFromBundle(getArguments());
		}

		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 10003 refreshes user info only when the session reports a login; no
		// listener is attached.
		switch (requestCode) {
		case 10003:
        	// 登录成功需主动刷新userInfo
        	UserSession session = AccountSdk.getCurrentUser();
        	if(session.isLogin2()) {
        		session.loadUserInfo((UserInfoListener) null);
        	}
			break;
		default:
			break;
		}
	}

	/**
	 * Skipped for an empty URL or when the pager already reports its data ready; adds one
	 * full-width page.
	 */
	public void showImage(String url) {
		if (TextUtils.isEmpty(url) || pagedView.isDataReady()) {
			return;
		}
		ImageView imageView = new ImageView(getActivity());
		int width = getActivity().getResources().getDisplayMetrics().widthPixels;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
				(int) this.getResources().getDimension(R.dimen.slidinguppanel_mainview_height));

		imageView.setLayoutParams(params);

		DisplayImageOptions options = ImageOptions.placeholderOptions();

		ImageLoader.getInstance().displayImage(url, imageView, options);

		imageView.setOnClickListener(imageClickListener);
		// The only page: openBigImage reads its tag as the start position.
		imageView.setTag(0);
		pagedView.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		pagedView.notifyPagesChanged();

	}

	/**
	 * Skipped when the list is empty or the pager already has data. The first page uses
	 * placeholder options and the rest use default options. Each page's tag is its index, which
	 * openBigImage uses as the start position.
	 */
	public void showImages(ArrayList<DetailImageUrl> imgUrls) {
		if (imgUrls.isEmpty() || pagedView.isDataReady()) {
			return;
		}

		for (int i = 0; i < imgUrls.size(); ++i) {

			String realUrl = "drawable://2130837760";
			if (imgUrls.size() > 0) {
				// Unlike openBigImage, the current network type is passed on unchanged.
				realUrl = AppUtil
						.getDetailImageUrl(imgUrls.get(i),
								ServerConfig.getNetworkType(),
								ImageScene.DETAIL_TITLE.getValue());
			}


			ImageView imageView = new ImageView(getActivity());
			int width = getActivity().getResources().getDisplayMetrics().widthPixels;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					width, (int) this.getResources().getDimension(
							R.dimen.slidinguppanel_mainview_height));

			imageView.setLayoutParams(params);

			DisplayImageOptions options = null;

			if (i == 0) {
				options = ImageOptions.placeholderOptions();
			} else {
				options = ImageOptions.defaultOptions();
			}

			ImageLoader.getInstance().displayImage(realUrl, imageView, options);

			imageView.setOnClickListener(imageClickListener);
			imageView.setTag(Integer.valueOf(i));
			pagedView.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);

		}

		pagedView.notifyPagesChanged();
	}



	@Override
	public void setPageUrl(String url) {
		pendingUrl = url;
	}

	/**
	 * Every visibility change is also reported to StatUtils, including the false set by
	 * closeDetail.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		StatUtils.setFragmentVisible(this, isVisibleToUser);
	}



	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		// Rebuilds only when there are no arguments, since onCreateView has already called
		// initFromBundle when arguments exist; otherwise the view would be initialised twice.
		if (savedInstanceState != null && getArguments() == null) {
			initFromBundle(savedInstanceState);
		}
	}

	/**
	 * The original arguments are copied into the outgoing bundle, so onViewStateRestored() can rebuild the view
	 * through initFromBundle from the same keys.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (arguments != null) {
			outState.putAll(arguments);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatUtils.onFragmentResume(DiscoverDetailFragment.this);
		// The "ubi-3" event is keyed by the item id.
		StatUtils.onEventStart(getActivity(), "ubi-3", String.valueOf(discoverId));
	}

	@Override
	public void onPause() {
		super.onPause();
		StatUtils.onFragmentPause(DiscoverDetailFragment.this);
	}

	/**
	 * The end event is sent only when a detail was found in the cache, while onResume() always sends the
	 * start event.
	 */
	@Override
	public void onStop() {
		super.onStop();
		if (discoverDetail != null) {
			StatUtils.onEventEnd(getActivity(), "ubi-3", String.valueOf(discoverId));
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// resetState runs before the web view is destroyed because it still clears and resizes
		// that web view.
		resetState();
		WebViewHelper.destroyWebView(webView);
	}
}
