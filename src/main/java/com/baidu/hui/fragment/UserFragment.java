/*
 * Drives the user tab of the main pager, switching between a logged-in profile and a logged-out
 * placeholder. The profile covers name, head image, medals, counts, level, experience bar and
 * check-in state. onCreateView builds every view, the three requesters and the loading drawables,
 * and the update, bind and hide methods expect them to exist. Visibility changes and onResume post
 * refreshUserRunnable on handler. updateUserView binds cached UserInfo when offline, or sends the
 * info request whose result goes to userInfoListener. refreshPending gates the delayed progress
 * task, and onDestroyView cancels pending requests through requestFilter and removes the queued
 * runnables.
 */
package com.baidu.hui.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue.RequestFilter;
import com.baidu.cloudsdk.common.imgloader.ImageManager;
import com.baidu.hui.App;
import com.baidu.hui.NetworkState;
import com.baidu.hui.R;
import com.baidu.hui.activity.LoginActivity;
import com.baidu.hui.activity.MainActivity;
import com.baidu.hui.common.ToastHelper;
import com.baidu.hui.customview.LoadingDrawable;
import com.baidu.hui.customview.TickAnimationView;
import com.baidu.hui.customview.UserProgressbar;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.data.UserSession;
import com.baidu.hui.green.UserInfo;
import com.baidu.hui.json.channelid.ChannelIdRequestPackager;
import com.baidu.hui.json.userinfo.UserInfoRequestPackager;
import com.baidu.hui.request.ChannelIdListener;
import com.baidu.hui.request.ConfigRequest;
import com.baidu.hui.request.SignInListener;
import com.baidu.hui.request.SignInRequest;
import com.baidu.hui.request.UserInfoRequest;
import com.baidu.hui.request.UserInfoListener;
import com.baidu.hui.util.AccountSdk;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.ServerConfig;

import java.io.File;

public class UserFragment extends ViewPagerPvFragment {
	/**
	 * Passed as the request tag to the info and channel requests.
	 */
	static final String TAG = UserFragment.class.getSimpleName();
	
	private ViewPager mainViewPager;
	
	TextView displayNameText;
	private TextView levelText;
	private TextView pointsText;
	private TextView collectionText;
	private TextView messageText;
	private TextView experienceText;
	private TextView pointsTagText;
	private TextView collectionTagText;
	private TextView messageTagText;
	private TextView experienceTagText;
	TextView checkinText;
	
	private TextView loginButton;
	RelativeLayout checkinLayout;
	private RelativeLayout moreLayout;
	TickAnimationView checkinIcon;
	private ImageView backgroundImage;
	private ImageView maskImage;
	
	private TextView specialStatusText;
	private LinearLayout medalLayout;
	private TextView middleLineText;
	ImageView logoImage;
	private ImageView collectionIcon;
	private ImageView messageIcon;
	private ImageView noticeIcon;
	ImageView unreadIcon;
	
	private RelativeLayout loadingLayout;
	private AnimationDrawable refreshAnimation;
	private LoadingDrawable loadingDrawable;
	
	/**
	 * Set in onCreateView and cleared in onDestroyView. The methods that read it, such as the
	 * level text, the medal views and the head image load, must run between those two calls.
	 */
	MainActivity mainActivity;
	private App app;
	
	/**
	 * Shown only while a user is bound; progressBarCover takes its place in the logged-out state.
	 */
	UserProgressbar progressBar;
	private ImageView progressBarCover;
	
	// userdata related
	private ConfigRequest channelRequester;
	private UserInfoRequest userInfoRequester;
	SignInRequest signInRequester;
	/**
	 * Bound to the thread that creates the fragment; the delayed refreshes and the progress task
	 * go through it and are removed in onDestroyView().
	 */
	Handler handler = new Handler();
	/**
	 * Last posted progress task, kept so onDestroyView() can remove it; null until updateExperienceProgress
	 * first posts one.
	 */
	private Runnable pendingRunnable = null;

	/**
	 * Session from AccountSdk.getCurrentUser(), fetched in onCreateView; its isLogin2() result
	 * picks every logged-in or logged-out branch in this class.
	 */
	UserSession loginManager;
	ToastHelper settings;
	/**
	 * CacheManager instance whose cached UserInfo is bound by updateUserView when there is no
	 * network.
	 */
	CacheManager userData;
	/**
	 * One-shot gate for the progress animation. showLoading, bindUserInfo, visibility changes and
	 * onResume() set it; updateExperienceProgress clears it once it posts a task.
	 */
	boolean refreshPending = false;
	private int creditToday;

	/**
	 * True until the tab first becomes visible with a view; setUserVisibleHint then shows the
	 * loading view once and clears the flag.
	 */
	private boolean firstVisible = true;
	
	private View.OnClickListener moreClickListener = new UserMoreClickListener(
			this);

	private View.OnClickListener levelClickListener = new LevelClickListener(
			this);

	private View.OnClickListener collectionClickListener = new CollectionClickListener(
			this);

	private View.OnClickListener messageClickListener = new MessageClickListener(
			this);

	private View.OnClickListener noticeClickListener = new SystemNoticeClickListener(
			this);

	private Runnable refreshRunnable = new SelectFirstTabRunnable(
			this);
	
	// listeners
	private ChannelIdListener channelCallback = new EmptyChannelIdCallback(this);

	/**
	 * Handed to cancelRequests on all three requesters, both in registerListeners and in
	 * onDestroyView.
	 */
	private RequestFilter requestFilter = new UserRequestFilter(this);

	private View.OnClickListener checkinClickListener = new SignInClickListener(
			this);

	private UserInfoListener userInfoListener = new UserInfoRequestListener(
			this);

	private com.baidu.hui.data.UserInfoListener loginStateListener = new UserChangeListener(
			this);

	private View.OnClickListener loginClickListener = new UserLoginClickListener(
			this);

	Runnable refreshUserRunnable = new UserRefreshRunnable(this);

	private SignInListener signInListener = new UserSignInListener(
			this);

	/**
	 * Does nothing while isAdded() is false. Offline, a logged-in user is shown from the cached
	 * UserInfo, or only the session display name when nothing is cached. Online, the info request
	 * is sent and its listener fills the views.
	 */
	final void updateUserView() {
		// The branches below read resources and views, which need the fragment to be attached to
		// its activity.
		if (!isAdded()) {
			return;
		}

		// for logged in user
		if (loginManager.isLogin2()) {
			displayNameText.setVisibility(View.VISIBLE);
			checkinLayout.setVisibility(View.VISIBLE);
			loginButton.setVisibility(View.GONE);
			backgroundImage
					.setImageResource(R.drawable.user_background_login);
			medalLayout.setVisibility(View.VISIBLE);
			// Session info is loaded through loginStateListener in both the offline and the online
			// branch.
			loginManager.loadUserInfo(loginStateListener);

			// Offline, no request is sent, so the loading view is hidden here rather than after a
			// response.
			if (ServerConfig.getNetworkType() == NetworkState.NO_NETWORK.getValue()) {
				if (userData.getUserInfo() != null) {
					final String displayName = userData.getUserInfo().getPassportDisplayName();
					final String headImageUrl = userData.getUserInfo().getHeadImageUrl();
					// bindUserInfo fills the counts, level, check-in state, progress and medals;
					// the name and head image are set on the lines after it.
					bindUserInfo(userData.getUserInfo());
					displayNameText.setText(displayName);
					loadHeadImage(headImageUrl);
					showMedals(userData.getUserInfo());
				} else {
					// Without a cached UserInfo only the session display name is shown, and the
					// counts keep whatever text they already had.
					displayNameText.setText(loginManager.getDisplayName());
				}
				
				hideLoading();
			} else {
				// This branch does not hide the loading view.
				userInfoRequester.sendTaggedRequest("/facade/hui/app/my/info",
						new UserInfoRequestPackager(), TAG);	
			}
		}
		// for not login user
		else {
			// Logged out: the unread marker is hidden and the profile is reset, which includes
			// calling loginManager.clear().
			unreadIcon.setVisibility(View.GONE);
			hideLoading();
			showLoggedOutState();
		}
	}

	/**
	 * Resets every profile view to the logged-out look: counts of 0, level 1, greyed icons and
	 * colours, and a logo that opens the login screen. It also calls loginManager.clear() on the
	 * session. Like the other view methods, it returns early when the fragment is not attached.
	 */
	final void showLoggedOutState() {
		if (!isAdded()) {
			return;
		}

		loginManager.clear();
		loginButton.setVisibility(View.VISIBLE);
		backgroundImage.setImageResource(R.drawable.user_background_logout);
		medalLayout.setVisibility(View.GONE);
		displayNameText.setVisibility(View.GONE);

		// Counts are reset to "0" and greyed with collectionColor; bindUserInfo turns them white
		// again.
		pointsText.setText("0");
		collectionText.setText("0");
		messageText.setText("0");
		experienceText.setText("0");
		middleLineText.setVisibility(View.GONE);

		logoImage.setImageResource(R.drawable.user_head_img);
		// The logo gets the login listener again, because onCreateView attaches it only when
		// nobody was logged in.
		logoImage.setOnClickListener(loginClickListener);
		maskImage.setVisibility(View.GONE);

		specialStatusText.setVisibility(View.GONE);
		checkinText.setText(getResources().getString(R.string.user_checkin));
		// Attaching a click listener also makes the layout clickable again, undoing the
		// setClickable(false) that bindUserInfo applies for an already-signed user.
		checkinLayout.setOnClickListener(checkinClickListener);
		medalLayout.removeAllViews();

		pointsText.setTextColor(getResources().getColor(
				R.color.collectionColor));
		collectionText.setTextColor(getResources().getColor(
				R.color.collectionColor));
		messageText.setTextColor(getResources().getColor(
				R.color.collectionColor));
		experienceText.setTextColor(getResources().getColor(
				R.color.collectionColor));
		pointsTagText.setTextColor(getResources().getColor(
				R.color.collectionColor));
		collectionTagText.setTextColor(getResources().getColor(
				R.color.collectionColor));
		messageTagText.setTextColor(getResources().getColor(
				R.color.collectionColor));
		experienceTagText.setTextColor(getResources().getColor(
				R.color.collectionColor));

		checkinLayout
				.setBackgroundResource(R.drawable.user_checkin_background_disable);
		// The cover replaces the progress bar while logged out; bindUserInfo swaps them back.
		progressBarCover.setVisibility(View.VISIBLE);
	    progressBar.setVisibility(View.GONE);
		collectionIcon.setImageResource(R.drawable.user_collection_disable);
		messageIcon.setImageResource(R.drawable.user_message_disable);
		noticeIcon.setImageResource(R.drawable.user_system_notice_disable);
		// The level is reset to 1 by appending "1" to the user_level string.
		levelText.setText(mainActivity.getResources().getString(
				R.string.user_level)
				+ "1");
		hideLoading();
	}

	/**
	 * A null user, or isAdded() being false, only hides the loading view and leaves the current values
	 * on screen.
	 */
	void bindUserInfo(UserInfo user) {

		if (!isAdded() || user == null) {
			hideLoading();
			return;
		}

		// bind user data
		creditToday = user.getCreditToday();
		// Each count is passed as a String, because TextView.setText(int) would treat a bare int
		// as a resource id.
		pointsText.setText("" + user.getCreditTotalNum());
		collectionText.setText("" + user.getCollectionNum());
		messageText.setText("" + user.getTotalMsgNum());
		experienceText.setText("" + user.getExpTotalNum());
		levelText.setText(mainActivity.getResources()
				.getString(R.string.user_level)
				+ user.getLevelNum());
		levelText.setVisibility(View.VISIBLE);

		pointsText.setVisibility(View.VISIBLE);
		collectionText.setVisibility(View.VISIBLE);
		messageText.setVisibility(View.VISIBLE);
		experienceText.setVisibility(View.VISIBLE);
		pointsText.setTextColor(getResources().getColor(
				R.color.white));
		collectionText.setTextColor(getResources().getColor(
				R.color.white));
		messageText.setTextColor(getResources().getColor(
				R.color.white));
		experienceText.setTextColor(getResources().getColor(
				R.color.white));
		pointsTagText.setTextColor(getResources().getColor(
				R.color.white));
		collectionTagText.setTextColor(getResources().getColor(
				R.color.white));
		messageTagText.setTextColor(getResources().getColor(
				R.color.white));
		experienceTagText.setTextColor(getResources().getColor(
				R.color.white));
		middleLineText.setVisibility(View.VISIBLE);
		collectionIcon.setImageResource(R.drawable.user_collection_enable);
		messageIcon.setImageResource(R.drawable.user_message_enable);
		noticeIcon.setImageResource(R.drawable.user_system_notice_enable);
		progressBar.setVisibility(View.VISIBLE);
		progressBarCover.setVisibility(View.GONE);
		checkinLayout
				.setBackgroundResource(R.drawable.user_checkin_background);

		// sign status
		if (1 == user.getHasSigned()) {
			checkinText.setText(getResources().getString(
					R.string.user_checkin_over));
			checkinLayout.setClickable(false);
		} else {
			checkinText.setText(getResources().getString(
					R.string.user_checkin));
			checkinLayout.setOnClickListener(checkinClickListener);
		}

		// special account status
		if (1 == user.getUserStatus()) {
			maskImage.setVisibility(View.VISIBLE);
			specialStatusText.setVisibility(View.VISIBLE);
			AppUtil.setDebugMode(true);
		} else {
			AppUtil.setDebugMode(false);
			maskImage.setVisibility(View.GONE);
			specialStatusText.setVisibility(View.GONE);
		}

		hideLoading();
		
		// Set just before the call, so this bind always posts a progress task, whatever cleared
		// the flag earlier.
		refreshPending = true;
		
		updateExperienceProgress(user.getExpTotalNum(),
				user.getExpOfLastLevel(), user.getExpOfNextLevel());
		showMedals(user);
	}
	
	/**
	 * Deletes any file ImageManager has cached for this URL and cleans ImageManager. It then loads
	 * the URL again with UserHeadImageListener as the callback, so the stored copy is not reused.
	 * Uri.parse needs a non-null URL.
	 */
	void loadHeadImage(String imageURL) {
		final File cachedFile = new File(ImageManager.getInstance()
				.getCachedFilePath(Uri.parse(imageURL)));

		if (cachedFile.exists()) {
			cachedFile.delete();
		}
		
		ImageManager.clean();
		ImageManager.getInstance().setMaxNumOfPixels(104857);
		ImageManager.getInstance().loadImage(mainActivity,
				Uri.parse(imageURL), new UserHeadImageListener(this));
	}
	
	/**
	 * Performs the same cache-deleting load as loadHeadImage, but hands the target ImageView to
	 * AvatarImageCallback so each medal fills its own view.
	 */
	private void loadMedalImage(String imageURL, ImageView imageView) {
		final File cachedFile = new File(ImageManager.getInstance()
				.getCachedFilePath(Uri.parse(imageURL)));

		if (cachedFile.exists()) {
			cachedFile.delete();
		}

		ImageManager.clean();
		ImageManager.getInstance().setMaxNumOfPixels(104857);
		
		ImageManager.getInstance().loadImage(getActivity(),
				Uri.parse(imageURL), new AvatarImageCallback(this, imageView));
	}
	
	/**
	 * A logged-in user gets the session info loaded through loginStateListener. Otherwise pending
	 * requests are cancelled and LoginActivity is started, and its result is handled in
	 * onActivityResult under request code 10005.
	 */
	final void ensureLoggedIn() {
		// user logged in, get user info
		if (loginManager.isLogin2()) {
			loginManager.loadUserInfo(loginStateListener);
		} else {
			registerListeners();
			startLoginActivity();
		}
	}
	
	final void startLoginActivity() {
		final Intent intent = new Intent(getActivity(), LoginActivity.class);
		// Request code 10005 must match the case in onActivityResult(int, int, Intent) that refreshes after
		// login.
		startActivityForResult(intent, 10005);
	}


	/**
	 * Rebuilds the medal row. removeAllViews runs first, so repeated calls do not stack icons.
	 * Each medal URL then adds one square ImageView, sized by user_medal_layout_height, with
	 * user_medal_right_margin on its right; for example, three URLs give three views that each
	 * load their own image. A null user, or a null or empty medal array, leaves the row empty.
	 */
	void showMedals(UserInfo user) {
		medalLayout.removeAllViews();

		String[] urlLinks = new String[0];
		if (user != null) {
			urlLinks = user.getMedal();
		}

		if (urlLinks != null && urlLinks.length > 0) {
			for (String urlLink : urlLinks) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(
						0,
						0,
						getResources().getDimensionPixelSize(
								R.dimen.user_medal_right_margin), 0);
				params.height = getResources()
						.getDimensionPixelSize(
								R.dimen.user_medal_layout_height);
				params.width = getResources().getDimensionPixelSize(
						R.dimen.user_medal_layout_height);
				ImageView imageView = new ImageView(mainActivity);
				imageView.setLayoutParams(params);
				loadMedalImage(urlLink, imageView);
				medalLayout.addView(imageView);
			}
		}
	}

	/**
	 * Fades checkinText out over 300 ms, with UserCheckinAnimationListener attached to the
	 * fade-out. Both animators start at once, so the fade back in begins 800 ms after the call,
	 * about 500 ms after the fade-out ends.
	 */
	public void playCheckinAnimation() {
		ObjectAnimator anim1 = ObjectAnimator.ofFloat(checkinText,
				"alpha", 1f, 0f);
		anim1.setDuration(300);

		ObjectAnimator anim2 = ObjectAnimator.ofFloat(checkinText,
				"alpha", 0.f, 1f);
		anim2.setStartDelay(800);
		anim1.setDuration(300);
		anim1.addListener(new UserCheckinAnimationListener(this));
		anim1.start();
		anim2.start();
	}

	/**
	 * Rebuilds the loading views from getView() when they were not created yet. Returns without showing
	 * anything if getView() is null or has no loading layout.
	 */
	public void showLoading() {
		if (getView() == null) {
			return;
		}

		if (loadingLayout == null && getView() != null) {
			loadingLayout = (RelativeLayout) getView().findViewById(
					R.id.loading_layout);
			if (loadingLayout == null) {
				return;
			}

			final ImageView image = (ImageView) getView().findViewById(
					R.id.loading_view);
			loadingDrawable = new LoadingDrawable(mainActivity, loadingLayout);
			loadingDrawable.setOffset(0);
			refreshAnimation = (AnimationDrawable) getResources().getDrawable(
					R.drawable.animation_hui_refresh);
			image.setBackgroundDrawable(loadingDrawable);
			image.setImageDrawable(refreshAnimation);
		}

		// Arms the flag so the next updateExperienceProgress call animates the bar.
		refreshPending = true;
		
		loadingLayout.setVisibility(View.VISIBLE);

		// AnimationDrawable.start() has no effect while the animation is running, so calling
		// stop() first makes the frames restart from the beginning.
		refreshAnimation.stop();
		refreshAnimation.start();

		loadingDrawable.start();
	}

	/**
	 * Expects the loading views built in onCreateView(...) or showLoading to exist.
	 */
	public void hideLoading() {
		refreshAnimation.stop();
		loadingDrawable.stop();
		loadingLayout.setVisibility(View.GONE);
	}

	/**
	 * Cancels, on all three requesters, the pending requests that requestFilter matches.
	 * ensureLoggedIn calls it before opening the login screen.
	 */
	public void registerListeners() {
		userInfoRequester.cancelRequests(requestFilter);
		channelRequester.cancelRequests(requestFilter);
		signInRequester.cancelRequests(requestFilter);
	}

	
	
	// scales the bitmap to 100x100 and clips it to a circle; recycles the source
	public Bitmap makeCircleBitmap(Bitmap bitmap) {
		final int w = 100;
		final int h = 100;

		Matrix mx = new Matrix();
		// The scale factors map any source size to 100x100; for example, a 200x50 source gives
		// factors of 0.5 and 2.0.
		float widthParameter = w / (float) bitmap.getWidth();
		float heightParameter = h / (float) bitmap.getHeight();
		mx.postScale(widthParameter, heightParameter);

		Bitmap bitmapTmp = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), mx, true);

		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(result);

		Paint paint = new Paint();
		paint.setAntiAlias(true);

		Rect rect = new Rect(0, 0, result.getWidth(), result.getHeight());
		RectF rectF = new RectF(rect);

		// The oval fills the whole 100x100 result and serves as the destination for the SRC_IN
		// pass.
		canvas.drawOval(rectF, paint);
		// SRC_IN keeps source pixels only where the oval was drawn, so the corners stay
		// transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		canvas.drawBitmap(bitmapTmp, rect, rectF, paint);
		
		// The scaled copy is recycled along with the input, so only the returned bitmap may be
		// drawn afterwards.
		bitmapTmp.recycle();
		bitmap.recycle();

		return result;
	}
	
	/**
	 * Captures the activity, app, cache, session and toast helper, and registers this fragment
	 * with the collection manager. It then finds every view, wires the listeners, and builds the
	 * three requesters and the loading drawables. The host must be a MainActivity for the cast.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		mainActivity = (MainActivity) getActivity();
		app = (App) mainActivity.getApplication();
		userData = CacheManager.getInstance();
		loginManager = AccountSdk.getCurrentUser();
		settings = AppUtil.getHandler();
		AppUtil.getCollectionManager().register(this);

		View rootView = inflater
				.inflate(R.layout.fragment_user, container, false);

		mainViewPager = (ViewPager) mainActivity
				.findViewById(R.id.main_viewpager);
		
		loginButton = (TextView) rootView.findViewById(R.id.user_btn_login);
		loginButton.setOnClickListener(loginClickListener);

		backgroundImage = (ImageView) rootView
				.findViewById(R.id.user_background);

		medalLayout = (LinearLayout) rootView
				.findViewById(R.id.user_medal_layout);
		displayNameText = (TextView) rootView
				.findViewById(R.id.user_displayname_textview);

		pointsText = (TextView) rootView
				.findViewById(R.id.user_points_textview);
		collectionText = (TextView) rootView
				.findViewById(R.id.user_collection_textview);
		messageText = (TextView) rootView
				.findViewById(R.id.user_message_textview);
		experienceText = (TextView) rootView
				.findViewById(R.id.user_experience_textview);

		pointsTagText = (TextView) rootView
				.findViewById(R.id.user_points_textview_tag);
		collectionTagText = (TextView) rootView
				.findViewById(R.id.user_collection_textview_tag);
		messageTagText = (TextView) rootView
				.findViewById(R.id.user_message_textview_tag);
		experienceTagText = (TextView) rootView
				.findViewById(R.id.user_experience_textview_tag);

		middleLineText = (TextView) rootView
				.findViewById(R.id.user_middleline_textview);
		logoImage = (ImageView) rootView.findViewById(R.id.user_logo_imageview);
		// The logo opens login only when nobody is logged in; showLoggedOutState attaches the same
		// listener after a logout.
		if (!loginManager.isLogin2()) {
			logoImage.setOnClickListener(loginClickListener);
		}

		userInfoRequester = new UserInfoRequest(mainActivity);
		userInfoRequester.setListener(userInfoListener);

		// checkin request
		signInRequester = new SignInRequest(mainActivity);
		signInRequester.setListener(signInListener);

		channelRequester = new ConfigRequest(mainActivity);
		channelRequester.setListener(channelCallback);

		checkinLayout = (RelativeLayout) rootView
				.findViewById(R.id.user_signin_layout);
		checkinLayout.setOnClickListener(checkinClickListener);
		moreLayout = (RelativeLayout) rootView
				.findViewById(R.id.user_more_layout);
		moreLayout.setOnClickListener(moreClickListener);

		levelText = (TextView) rootView.findViewById(R.id.user_level_textview);
		levelText.setOnClickListener(levelClickListener);

		displayNameText.setVisibility(View.GONE);
		middleLineText.setVisibility(View.GONE);
		maskImage = (ImageView) rootView
				.findViewById(R.id.user_logo_mask_imageview);
		specialStatusText = (TextView) rootView
				.findViewById(R.id.user_special_status_textview);
		checkinText = (TextView) rootView
				.findViewById(R.id.user_checkin_textview);
		checkinIcon = (TickAnimationView) rootView
				.findViewById(R.id.user_checkin_icon);
		collectionIcon = (ImageView) rootView
				.findViewById(R.id.user_collection_icon);
		messageIcon = (ImageView) rootView.findViewById(R.id.user_message_icon);
		noticeIcon = (ImageView) rootView
				.findViewById(R.id.user_notice_icon);
		progressBar = (UserProgressbar) rootView.findViewById(R.id.user_progress_bar);
		progressBarCover = (ImageView) rootView.findViewById(R.id.user_progress_bar_cover);
		unreadIcon = (ImageView) rootView.findViewById(R.id.user_message_unread_icon);

		final RelativeLayout collectionButton = (RelativeLayout) rootView
				.findViewById(R.id.collection_button);
		collectionButton.setOnClickListener(collectionClickListener);
		
		final RelativeLayout messageButton = (RelativeLayout) rootView
				.findViewById(R.id.message_button);
		messageButton.setOnClickListener(messageClickListener);
		
		final RelativeLayout systemNoticeButton = (RelativeLayout) rootView
				.findViewById(R.id.system_notice_button);
		systemNoticeButton.setOnClickListener(noticeClickListener);

		// This is the same loading setup that showLoading rebuilds when loadingLayout is null.
		loadingLayout = (RelativeLayout) rootView
				.findViewById(R.id.loading_layout);
		final ImageView image = (ImageView) rootView
				.findViewById(R.id.loading_view);
		loadingDrawable = new LoadingDrawable(mainActivity, loadingLayout);
		loadingDrawable.setOffset(0);
		refreshAnimation = (AnimationDrawable) getResources().getDrawable(
				R.drawable.animation_hui_refresh);
		image.setBackgroundDrawable(loadingDrawable);
		image.setImageDrawable(refreshAnimation);

		return rootView;
	}
	
	/**
	 * Maps experience onto a 0–1000 scale between the last and next level thresholds; for example,
	 * 150 with thresholds of 100 and 300 gives 50/200*1000 = 250. The task is posted only while
	 * refreshPending is set, and the flag is then cleared, so calls without a fresh refresh leave
	 * the bar as it is. Equal thresholds make the quotient NaN or infinite, which the int cast
	 * turns into 0 or Integer.MAX_VALUE.
	 */
	public void updateExperienceProgress(int userExperience, int lastlevelExperience, int nextLevelExperience) {
		int progress = (int) (((double) userExperience - lastlevelExperience) / ((double) nextLevelExperience - lastlevelExperience) * 1000);
		if (refreshPending) {
			// Posted 200 ms later and kept in pendingRunnable so onDestroyView() can remove it.
			pendingRunnable = new ProgressUpdateTask(this, progress);
			handler.postDelayed(pendingRunnable, 200);
			refreshPending = false;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 10005: {
			// Nothing happens unless the session is logged in on return.
			if (loginManager.isLogin2()) {
				showLoading();
				
				refreshPending = true;
				
				// query user info
				loginManager.loadUserInfo(loginStateListener);

				// login channelid
				final SharedPreferences preferences = App
						.getInstance().getSharedPreferences(
								"BaiduHuiProperties",
								Context.MODE_PRIVATE);

				// getString returns null when no channelId was saved, and that skips the channel
				// update.
				final String channel = preferences.getString(
						"channelId", null);
				
				// The channel update is sent, and the bduss value stored in the same preferences,
				// only when a channelId exists.
				if (channel != null) {
					channelRequester
							.sendTaggedRequest(
									"/facade/hui/app/channel/update",
									new ChannelIdRequestPackager(channel), TAG);
					
					SharedPreferences.Editor editor = preferences.edit();  
					editor.putString("bduss", loginManager.getBduss());  
					// commit() writes the preference synchronously on this thread.
					editor.commit(); 
				}
			}
			break;
		}
		// Shows the loading view only when the returned "result" extra equals "onOK"; a null
		// intent leaves dialogResult empty.
		case 10002: {
			String dialogResult = "";
			if (data != null) {
				dialogResult = data.getExtras().getString("result");
			}

			// TextUtils.isEmpty also covers a null returned by getString for a missing extra.
			if (!TextUtils.isEmpty(dialogResult)
					&& dialogResult.equals("onOK")) {
				showLoading();
			}
			break;
		}
		default: {
			break;
		}
		}
	}

	/**
	 * Runs on every visibility change, but only a visible tab with a view goes past the guard. The
	 * first such call shows the loading view. Every call posts refreshUserRunnable after 100 ms
	 * and, for a logged-in user, arms refreshPending for the progress animation.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (null == getView() || !isVisibleToUser) {
			return;
		}

		if (firstVisible) {
			firstVisible = false;
			showLoading();
		}

		// Repeated calls can queue the runnable more than once; removeCallbacks in onDestroyView
		// drops every queued instance.
		handler.postDelayed(refreshUserRunnable, 100);
		
		if (loginManager.isLogin2()) {
			refreshPending = true;
		}
	}

	/**
	 * Posts refreshUserRunnable after 1000 ms only when the host is a MainActivity whose pager is
	 * on item 3. It arms refreshPending for a logged-in user in either case.
	 */
	@Override
	public void onResume() {
		super.onResume();

		if (getActivity() instanceof MainActivity) {
			if (((MainActivity) getActivity()).getMainViewPager()
					.getCurrentItem() == 3) {
				handler.postDelayed(refreshUserRunnable, 1000);
			}
		}

		if (loginManager.isLogin2()) {
			refreshPending = true;
		}
	}

	/**
	 * Cancels the requesters' pending requests and removes every runnable this fragment posts on
	 * handler, so none runs against views that are gone. mainActivity is cleared here and set
	 * again by the next onCreateView.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		channelRequester.cancelRequests(requestFilter);
		signInRequester.cancelRequests(requestFilter);
		userInfoRequester.cancelRequests(requestFilter);

		handler.removeCallbacks(refreshUserRunnable);
		handler.removeCallbacks(refreshRunnable);
		
		if(pendingRunnable != null) {
			handler.removeCallbacks(pendingRunnable);
		}
		
		mainActivity = null;
	}
}
