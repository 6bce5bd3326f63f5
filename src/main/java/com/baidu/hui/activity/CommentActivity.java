/*
 * Shows the comment list for one target, identified by the remoteId and targetType extras, and
 * lets the user post or reply through a bottom edit widget. onCreate reads the extras and then
 * runs initViews, which wires the views, creates the four requesters and fills the adapter from
 * cached main and hot comments. bindListeners then attaches the callback objects and starts the
 * first network fetch. Each listener and runnable field is constructed with this activity, and
 * many fields are package-private. Touch dispatch hides the keyboard when the user taps away from
 * the edit text. finish and onDestroy cancel pending requests through one shared filter.
 */
package com.baidu.hui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.baidu.hui.App;
import com.baidu.hui.NetworkState;
import com.baidu.hui.R;
import com.baidu.hui.ViewTag;
import com.baidu.hui.adapter.CommentAdapter;
import com.baidu.hui.adapter.EditModeListener;
import com.baidu.hui.adapter.ItemChosenListener;
import com.baidu.hui.adapter.Refreshable;
import com.baidu.hui.common.ToastHelper;
import com.baidu.hui.base.BaseActivity;
import com.baidu.hui.customview.TransLationView;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.data.UserSession;
import com.baidu.hui.green.HotComment;
import com.baidu.hui.green.MainComment;
import com.baidu.hui.json.comment.CommentListRequestPackager;
import com.baidu.hui.json.comment.HotCommentRequestPackager;
import com.baidu.hui.request.CommentAddCallback;
import com.baidu.hui.request.CommentAddRequester;
import com.baidu.hui.request.CommentListCallback;
import com.baidu.hui.request.CommentListRequester;
import com.baidu.hui.request.CommentReplyCallback;
import com.baidu.hui.request.CommentReplyRequester;
import com.baidu.hui.request.HotCommentCallback;
import com.baidu.hui.util.AccountSdk;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.Callback;
import com.baidu.hui.util.CommentEditText;
import com.baidu.hui.util.ImageOptions;
import com.baidu.hui.util.RefreshLayout;
import com.baidu.hui.util.ServerConfig;
import com.baidu.hui.util.StatUtils;
import com.baidu.hui.util.StatusBarHelper;
import com.baidu.sapi2.callback.GetUserInfoCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 查看评论界面
 *
 */
public class CommentActivity extends BaseActivity {
	public final static String TAG = CommentActivity.class .getSimpleName();
	
	/**
	 * Fetches the hot comment list; its callback hotListener is attached in bindListeners.
	 */
	private com.baidu.hui.request.HotCommentRequest hotCommentController;
	
	CommentAdapter commentAdapter;
	RelativeLayout noCommentLayout;
	private TextView sendTextView;
	private ImageView portraitImageView;
	Activity activity;
	
	long lastViewTime;	
	
	RefreshLayout refreshLayout;
	private App app;
	private TransLationView backButton;
	private CommentEditText commentEditWidget;
	/**
	 * Read from the intent extras in onCreate, defaulting to -1, and used together with remoteId
	 * for every request and cache lookup.
	 */
	int targetType;
	
	long remoteId;
	ToastHelper accountManager;

	/**
	 * Cleared on each down touch that lands outside commentEditWidget; see dispatchTouchEvent.
	 */
	boolean commentFocused;

	long selectionId;
	long lastSyncTime;
	String sourceTag;
	/**
	 * -1 means no page is known yet; requestNextPage sends nothing unless this is positive, and
	 * the value survives instance-state saving.
	 */
	int pageNum = -1;
    
	ListView commentListView;
	EditText commentEditText;

	CacheManager dataManager;
	CommentAddRequester commentPageHelper;
	CommentReplyRequester replyController;
	private CommentListRequester commentListController;

	/**
	 * The same filter is passed to every requester's cancelRequests, in both cancelRequests and
	 * unregisterListeners.
	 */
	private RequestQueue.RequestFilter requestFilter = new CommentRequestFilter(this);
	/**
	 * Field initializers run before onCreate, so these callbacks exist by the time bindListeners
	 * hands them to the requesters.
	 */
	private CommentAddCallback presenterListener = new CommentSendCallback(this);
	private CommentReplyCallback viewListener = new ReplySendCallback(this);
	private CommentListCallback replyListener = new CommentDataListener(this);
	private HotCommentCallback hotListener = new com.baidu.hui.activity.HotCommentCallback(this);

	private View.OnClickListener sendClickListener = new CommentClickListener(this);
	
	Refreshable mainCommentListener = new CommentActivityCallback(this);
	EditModeListener hotCommentListener = new CommentVisibilityListener(this);
	ItemChosenListener commentItemListener = new CommentReplyListener(this);
	GetUserInfoCallback userInfoCallback = new CommentUserInfoCallback(this);

	/**
	 * Bound to the looper of the thread that constructs the activity; onDestroy removes
	 * refreshRunnable, hintRunnable and any pendingHintRunnable so none runs after destruction.
	 */
	Handler handler = new Handler();
	Runnable hintRunnable = new CommentFinishRunnable(this);
	Runnable pendingHintRunnable = null;
	private View.OnClickListener backClickListener = new CommentBackClickListener(this);
	Runnable refreshRunnable = new CommentStopRefreshRunnable(this);

	private Callback loadMoreListener = new CommentPullListener(this);
	
	/**
	 * Compares the event coordinates with the view's window rectangle using strict bounds, so a
	 * touch exactly on an edge counts as outside; a null view also returns false. Example: a view
	 * at (0, 1700) sized 1080x100 contains a touch at y=1750 but not one at y=1800.
	 */
	private boolean isTouchInside(View view, MotionEvent ev) {
		boolean inside = true;
		if (view != null) {
			int[] location = { 0, 0 };
			view.getLocationInWindow(location);
			int left = location[0];
			int top = location[1];
			int bottom = top + view.getHeight();
			int right = left + view.getWidth();
			if (ev.getX() > left && ev.getX() < right && ev.getY() > top
					&& ev.getY() < bottom) {
				inside = true;
			} else {
				inside = false;
			}
		} else {
			inside = false;
		}

		return inside;
	}

	/**
	 * Returns false when the focused view is null or not an EditText, or when the touch is inside
	 * it. A touch in the same vertical band, for example on the send button beside the field, or
	 * one the adapter reports as a menu touch, returns true but keeps the keyboard open. Any other
	 * touch hides the keyboard, clears focus and returns true.
	 */
	private boolean hideKeyboardOutside(View currentView, MotionEvent ev) {
		boolean isOutside = false;
		if (currentView != null && currentView instanceof EditText) {
			int[] location = { 0, 0 };
			currentView.getLocationInWindow(location);
			int left = location[0];
			int top = location[1];
			int bottom = top + currentView.getHeight();
			int right = left + currentView.getWidth();
			if (ev.getX() > left && ev.getX() < right && ev.getY() > top
					&& ev.getY() < bottom) {
			} else if ((ev.getY() > top && ev.getY() < bottom)
					|| commentAdapter.isMenuTouched(ev)) {
				isOutside = true;
			} else {
				// The keyboard is hidden using commentEditText's window token, and only while the
				// input method is active for that field.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null && imm.isActive(commentEditText)) {
					imm.hideSoftInputFromWindow(commentEditText.getWindowToken(),
							0);
				}
				currentView.clearFocus();
				isOutside = true;
			}
		}

		return isOutside;
	}

	/**
	 * Must run after onCreate has set activity, dataManager, targetType and remoteId, because the
	 * adapter and the cache lookups below read them.
	 */
	private void initViews() {
		backButton = (TransLationView) findViewById(R.id.common_imageview_back);
		backButton.setOnClickListener(backClickListener);
		commentEditWidget = (CommentEditText) findViewById(R.id.commentedittext);
		sendTextView = commentEditWidget.getSendTextView();
		sendTextView.setOnClickListener(sendClickListener);
		commentEditText = commentEditWidget.getCommendEditText();
		portraitImageView = commentEditWidget.getPortraitImageView();
		DisplayImageOptions portraitOptions = ImageOptions
				.defaultOptions();
		// The portrait is loaded only when cached user info has a head image URL, the widget
		// supplies an image view, and the user is logged in.
		if (dataManager.getUserInfo() != null) {
			if ((dataManager.getUserInfo().getHeadImageUrl() != null)
					&& (portraitImageView != null)
					&& (AccountSdk.getCurrentUser().isLogin2())) {
				ImageLoader.getInstance().displayImage(
						dataManager.getUserInfo().getHeadImageUrl(),
						portraitImageView, portraitOptions);
			}
		}
		// 获取comment列表界面list id
		commentListView = (ListView) findViewById(R.id.comment_list);
		// 获取comment列表界面swipe layout
		// 设置下拉加载监听
		refreshLayout = (RefreshLayout) findViewById(R.id.swipe_layout);
		refreshLayout.setOnLoadListener(getLoadListener());
		refreshLayout.setPullDownAnimationEnable(false);
		refreshLayout.setColorScheme(R.color.swipe_color_1,
				R.color.swipe_color_2, R.color.swipe_color_3,
				R.color.swipe_color_4);
		refreshLayout.setTag(ViewTag.COMMENT);
		// With no network, the loading state is shown and the list is hidden; onRetry undoes both
		// once the network is back.
		final int networkAvailable = ServerConfig.getNetworkType();
		if (networkAvailable == NetworkState.NO_NETWORK.getValue()) {
			showLoading(R.id.common_rl_title);
			commentListView.setVisibility(View.GONE);
		} else {
			dismissLoading();
		}
		refreshLayout.setOnRefreshListener(new CommentLoadMoreListener(this));
		commentPageHelper = new CommentAddRequester(this);
		replyController = new CommentReplyRequester(this);
		commentListController = new CommentListRequester(this);
		hotCommentController = new com.baidu.hui.request.HotCommentRequest(this);
		noCommentLayout = (RelativeLayout) findViewById(R.id.nocomment_relativelayout);
		commentAdapter = new CommentAdapter(activity, commentListView, dataManager);
		commentAdapter.setReplyCallback(commentItemListener);
		commentAdapter.setStateListener(mainCommentListener);
		ArrayList<MainComment> comments;
		ArrayList<HotComment> hotComments;
		dataManager.clearDetailImages();

		// Cached main and hot comments for this target are shown straight away, before any network
		// result arrives.
		comments = dataManager.getMainComments(targetType,
				Long.valueOf(remoteId));
		hotComments = dataManager.getHotComments(targetType,
				Long.valueOf(remoteId));
		commentAdapter.setComments(comments, hotComments);
		commentListView.setAdapter(commentAdapter);
	}

	/**
	 * The listeners must be attached before refreshComments fires the first requests, so that
	 * their responses reach the callbacks.
	 */
	private void bindListeners() {
		commentPageHelper.setListener(presenterListener);
		replyController.setListener(viewListener);
		commentListController.setListener(replyListener);
		hotCommentController.setListener(hotListener);
		refreshComments();
	}
	
	/**
	 * Always asks for page 1 with 16 items, plus the hot list; both requests are tagged with TAG.
	 */
	final void requestComments() {
        commentListController
                .sendTaggedRequest("/facade/comment/page",
                        new CommentListRequestPackager(targetType, remoteId, 1,
                                16), TAG);
        hotCommentController.sendTaggedRequest(
                "/facade/hui/comment/hot",
                new HotCommentRequestPackager(Long.valueOf(remoteId), targetType), TAG);
    }
	
	/**
	 * Example: with pageNum 2, page 3 is requested with 16 items; with -1 or 0 nothing is sent.
	 */
	final void requestNextPage() {
	    // is there new page?
        if (pageNum > 0) {
            // request for next page
            commentListController.sendTaggedRequest(
                    "/facade/comment/page",
                    new CommentListRequestPackager(targetType, remoteId,
                            pageNum + 1, 16), TAG);
        }
	}
	
    public Callback getLoadListener() {
        return loadMoreListener;
    }
    
    /**
     * Acts only when the network check passes, which may show a toast; it then shows the list
     * again, refetches and starts the spinner.
     */
    @Override
    protected void onRetry() {
    	final boolean hasNetwork = ServerConfig.isNetworkAvailableShowingToast();
        if (hasNetwork) {
        	dismissLoading();
            commentListView.setVisibility(View.VISIBLE);
            requestComments();
            refreshLayout.setRefreshing(true);
        }
    }
	/**
	 * Only ACTION_DOWN is inspected, and every event is still passed to super so that child views
	 * receive it.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View view = getCurrentFocus();
			if (hideKeyboardOutside(view, ev) ) {
				resetHint();
			}
			// Every down touch is forwarded to the adapter, whatever the keyboard check above
			// decided.
			commentAdapter.handleMenuTouch(
					ev.getX(), ev.getY());

			if (!isTouchInside(commentEditWidget, ev)) {
				commentFocused = false;
			}
		}
		return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * The null check skips the request if initViews has not run yet; the progress offset places
	 * the spinner top_offset pixels down before refreshing starts.
	 */
	public void refreshComments() {
	    if (commentListView != null) {
	        requestComments();
	        refreshLayout.setProgressViewOffset(false, 0, (int) getResources().getDimension(R.dimen.top_offset));
	        refreshLayout.setRefreshing(true);
	    }
	}
	
	/**
	 * Pending requests are cancelled before the activity finishes, so their callbacks are not fed
	 * into a closing screen.
	 */
	@Override
	public void finish() {
	    cancelRequests();
	    super.finish();
	}
	
	/**
	 * The null checks let this run even if initViews never created the requesters.
	 */
	public void cancelRequests() {
        if (commentListController != null)
            commentListController.cancelRequests(requestFilter);
        if (hotCommentController != null)
            hotCommentController.cancelRequests(requestFilter);
        if (replyController != null)
            replyController.cancelRequests(requestFilter);
        if (commentPageHelper != null)
            commentPageHelper.cancelRequests(requestFilter);
	}
	
	public void resetHint() {
		commentEditText.setHint(activity.getResources().getString(R.string.comment_add));
	}

	/**
	 * Unlike cancelRequests, this has no null checks, so it relies on initViews having run.
	 */
	public void unregisterListeners() {
		commentListController.cancelRequests(requestFilter);
		hotCommentController.cancelRequests(requestFilter);
		replyController.cancelRequests(requestFilter);
		commentPageHelper.cancelRequests(requestFilter);
	}
	
	/**
	 * Only request code 10006 is handled: once the user is logged in, user info is reloaded and
	 * the send click handler runs again on sendTextView. If the user is not logged in, or for any
	 * other code, nothing happens.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 10006:
			UserSession session = AccountSdk.getCurrentUser();
			if (session.isLogin2()) {
			    session.loadUserInfo(null);
				sendClickListener.onClick(sendTextView);	
			}
			break;
		}
	}

	/**
	 * Requires the launching intent to carry an extras bundle; missing keys default to -1.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		StatusBarHelper.setupStatusBar(this);
		activity = CommentActivity.this;
		app = ((App) getApplication());
		dataManager = CacheManager.getInstance();
		accountManager = AppUtil.getHandler();
		Bundle args = getIntent().getExtras();
		remoteId = args.getLong("remoteId", -1);
		selectionId = args.getLong("selectionId", -1);
		targetType = args.getInt("targetType", -1);
		initViews();
		bindListeners();
	}

	/**
	 * Network requests are cancelled first, and then every queued runnable is removed from the
	 * handler.
	 */
	@Override
	public void onDestroy() {
		unregisterListeners();
		handler.removeCallbacks(refreshRunnable);
		if (pendingHintRunnable != null)
			handler.removeCallbacks(pendingHintRunnable);
		handler.removeCallbacks(hintRunnable);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatUtils.onActivityPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatUtils.onActivityResume(this);
	}

	/**
	 * Only pageNum and remoteId are written here.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("pageNum", pageNum);
		outState.putLong("remoteId", remoteId);
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * Reads back remoteId and pageNum with a pageNum default of 0, not the field's -1. The request
	 * branch runs only when outState is null.
	 */
	@Override
	public void onRestoreInstanceState(Bundle outState) {
		if (outState != null) {
			remoteId = outState.getLong("remoteId", -1);
			pageNum = outState.getInt("pageNum", 0);
		}

        if (outState == null) {
            // load comment list
            refreshLayout.setRefreshing(true);
            requestComments();
        }
		super.onRestoreInstanceState(outState);
	}
}
