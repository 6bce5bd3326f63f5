/*
 * Shows the user's message list with pull-to-refresh, paging and deletion. onCreate sets up the
 * requesters, then the views, then the list, because initListView already sends the first page
 * request through pageRequester and uses the footer view that initViews creates. Page results
 * arrive through pageResponseListener and delete results through pageCallback. In edit mode the
 * bottom bar with select-all and delete slides in, and the touch listener on the list is blocked.
 * Every request carries this instance's requestTag, and onDestroy cancels them through
 * requestFilter.
 */
package com.baidu.hui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.baidu.hui.NetworkState;
import com.baidu.hui.R;
import com.baidu.hui.ViewTag;
import com.baidu.hui.adapter.ItemCountListener;
import com.baidu.hui.adapter.MessageAdapter;
import com.baidu.hui.base.BaseActivity;
import com.baidu.hui.common.ToastHelper;
import com.baidu.hui.customview.SwipeDismissTouchListener;
import com.baidu.hui.customview.TransLationView;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.green.MessageItem;
import com.baidu.hui.json.messagelist.MessageListRequestPackager;
import com.baidu.hui.json.messagelist.del.MessageDelListRequestpager;
import com.baidu.hui.message.MessageDeleteCallback;
import com.baidu.hui.message.MessageDeleteTask;
import com.baidu.hui.message.MessageListTask;
import com.baidu.hui.message.MessagePageCallback;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.Callback;
import com.baidu.hui.util.DeleteListJson;
import com.baidu.hui.util.DisplayUtil;
import com.baidu.hui.util.RefreshLayout;
import com.baidu.hui.util.ServerConfig;
import com.baidu.hui.util.StatUtils;

import java.util.ArrayList;
import java.util.UUID;

public class MessageActivity extends BaseActivity {

	static final String TAG = MessageActivity.class.getSimpleName();
	/**
	 * Built in onCreate from TAG plus a random UUID, so each activity instance tags its page and
	 * delete requests with its own value.
	 */
	String requestTag;
	CacheManager messageData;
	MessageListTask pageRequester;
	private MessageDeleteTask deleteRequester;
	ToastHelper appConfig;
	ArrayList<MessageItem> messageItems;
	/**
	 * Number of the last page loaded. loadNextPage asks for pageIndex + 1 but does not change this
	 * field itself.
	 */
	int pageIndex = 1;
	/**
	 * Main-thread handler. delayedRunnable and hideRunnable are removed from it in onDestroy, so
	 * neither can run after the activity is destroyed.
	 */
	Handler handler = new Handler();
	MessageAdapter adapter;
	Callback loadListener;
	/**
	 * Read from dimension resources in initListView and passed to refreshLayout.onLoadComplete
	 * when edit mode starts.
	 */
	int collectionTopOffset;
	int filterTopOffset;
	ListView listView;
	View footerView;
	RefreshLayout refreshLayout;
	RelativeLayout emptyLayout;

	TextView editTextView;
	Button selectAllButton;
	Button deleteButton;

	TransLationView backButton;
	private View bottomBar;
	/**
	 * Running slide animation for the bottom bar. It is kept so that the next slide can cancel it
	 * before starting its own.
	 */
	private AnimatorSet bottomBarAnimator;

	@Override
	protected boolean shouldEnableSwipeBack() {
		return true;
	}

	@Override
	public void onBackPressed() {
		// The statistics event is recorded on every Back press, even when edit mode absorbs it.
		StatUtils.recordEvent(this, "1517",
				"MessageActivity_back_onBackPressed", 1);
		// In edit mode Back only leaves edit mode, and the screen closes on the next press.
		if (editMode) {
			setEditMode(false);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_message);
		messageData = CacheManager.getInstance();
		appConfig = AppUtil.getHandler();
		requestTag = TAG + UUID.randomUUID().toString();

		// Order matters here: initListView calls loadFirstPage, which needs pageRequester, and
		// adds footerView, which initViews creates.
		initRequesters();
		initViews();
		initListView(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// Pending runnables are dropped first so none fires against a destroyed activity;
		// in-flight network requests are cancelled after that.
		handler.removeCallbacks(hideRunnable);
		handler.removeCallbacks(delayedRunnable);

		unregisterListeners();
		super.onDestroy();
	}

	/**
	 * Listener objects built at field initialisation receive this before onCreate runs, and they
	 * take effect only once initViews and initListView attach them.
	 */
	AdapterView.OnItemClickListener itemClickListener = new MessageItemClickListener(this);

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

	private View.OnClickListener selectAllListener = new AllSelectClickListener(this);

	private View.OnClickListener deleteListener = new DeleteClickListener(this);

	/**
	 * Touch handler for the list. initListView installs it as both touch and scroll listener, and
	 * setEditMode blocks it while editing.
	 */
	private SwipeDismissTouchListener scrollHelper = new SwipeDismissTouchListener(
			new MessageDeleteListener(this));

	/**
	 * All pages use the same endpoint under requestTag. The response goes to pageResponseListener,
	 * which is set in initRequesters and set again in onRetry.
	 */
	private void loadPage(int page, int pagesize, String order, String sortby) {
		pageRequester.sendTaggedRequest(
				"/facade/message/page",
				new MessageListRequestPackager(page, pagesize, order, sortby),
				requestTag);
	}

	/**
	 * Wraps a single id in a one-element array and sends it to the same delete endpoint as
	 * deleteIds. The DeleteListJson tag carries both requestTag and the ids.
	 */
	void deleteMessage(long id) {
		long[] list = new long[1];
		list[0] = id;
		deleteRequester.sendTaggedRequest("/facade/message/delete",
				new MessageDelListRequestpager(list),
				new DeleteListJson(requestTag, list));
	}

	/**
	 * Copies the boxed ids into a long array, sends one delete request for all of them, and clears
	 * the adapter's selection without waiting for the result. An empty list sends nothing and
	 * leaves the selection unchanged.
	 */
	void deleteMessages(ArrayList<Long> ids) {
		if (ids.size() > 0) {
			long[] list = new long[ids.size()];
			for (int i = 0; i < ids.size(); i++) {
				list[i] = ids.get(i);
			}
			deleteIds(list); // start delete requester
			adapter.clearSelection();
		}
	}

	private void deleteIds(long[] ids) {
		deleteRequester.sendTaggedRequest("/facade/message/delete",
				new MessageDelListRequestpager(ids),
				new DeleteListJson(requestTag, ids));
	}

	/**
	 * Estimates whether count rows would overflow the visible list area, using the first child's
	 * height as the row height. Available height is the list height minus bottom padding, the
	 * bottom bar height and count - 1 dividers. Example: height 1000, no padding, bar 100, divider
	 * 2, row 150. For count 5 that leaves 892 px, which holds 5 rows, so the result is false. For
	 * count 6 it leaves 890 px, still 5 rows, so the result is true. An empty list gives false.
	 */
	boolean isBeyondScreen(int count) {
		boolean result = false;
		if (listView.getCount() > 0) {
			int cellHeight = listView.getChildAt(0).getMeasuredHeight();
			int screenHeight = listView.getHeight() - listView.getPaddingBottom();
			screenHeight -= bottomBar.getMeasuredHeight();
			screenHeight -= ((count - 1) * listView.getDividerHeight());

			int visibleCellCount = (int) (Math.floor(screenHeight / cellHeight));
			if (count > visibleCellCount) {
				result = true;
			}
		}
		return result;
	}

	private void initViews() {
		backButton = (TransLationView) findViewById(R.id.message_imageview_back);
		backButton.setOnClickListener(backListener);

		editTextView = (TextView) findViewById(R.id.message_textview_edit);
		editTextView.setOnClickListener(editClickListener);
		// The edit control starts non-clickable, in the same colour and state that resetEditButton
		// restores.
		editTextView.setTextColor(0xFF888888);
		editTextView.setClickable(false);

		emptyLayout = (RelativeLayout) findViewById(R.id.message_empty_layout);
		emptyLayout.setVisibility(View.GONE);
		Button emptyButton = (Button) findViewById(R.id.button_message_null);
		emptyButton.setOnClickListener(emptyButtonListener);

		bottomBar = findViewById(R.id.message_activity_bottombar);
		selectAllButton = (Button) findViewById(R.id.message_all_select_btn);
		selectAllButton.setOnClickListener(selectAllListener);
		deleteButton = (Button) findViewById(R.id.message_delete_btn);
		deleteButton.setOnClickListener(deleteListener);

		// A blank 50 dp spacer used as the list footer. initListView adds it before setAdapter and
		// removes it right after.
		footerView = new View(this);
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				DisplayUtil.dpToPx(50.0F)
		);
		footerView.setLayoutParams(layoutParams);
	}

	private void initRequesters() {
		pageRequester = new MessageListTask(this);
		pageRequester.setListener(pageResponseListener);
		deleteRequester = new MessageDeleteTask(this);
		// Delete results are delivered to pageCallback, while page results go to
		// pageResponseListener.
		deleteRequester.setListener(pageCallback);
	}

	final void loadNextPage() {
		// Pages hold 16 messages sorted by cTime in descending order, and loadFirstPage uses the
		// same values for page 1.
		loadPage(pageIndex + 1, 16, "desc", "cTime");
	}

	final void loadFirstPage() {
		loadPage(1, 16, "desc", "cTime");
	}

	/**
	 * The adapter was built on the shared CacheManager instance, so clearing its message items
	 * here empties what the list was showing.
	 */
	final void showEmptyState() {
		listView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
		resetEditButton();
		animateBottomBar(bottomBar, false);
		refreshLayout.setVisibility(View.GONE);
		messageData.clearMessageItems();
		setEditMode(false);
	}

	public void initListView(Bundle savedInstanceState) {
		listView = (ListView) findViewById(R.id.list_message);
		// Adding a footer before setAdapter makes the ListView wrap the adapter, so footers can be
		// added or removed later on older Android versions. The footer is removed again after
		// setAdapter so the list starts without the spacer.
		listView.addFooterView(footerView, null, false);
		refreshLayout = (RefreshLayout) findViewById(R.id.swipe_layout);
		this.loadListener = new MessageLoadMoreListener(this);
		refreshLayout.setOnLoadListener(getLoadListener());
		refreshLayout.setPullDownAnimationEnable(false);

		collectionTopOffset = (int) getResources().getDimension(
				R.dimen.progress__collection_top_offset);
		filterTopOffset = (int) getResources().getDimension(
				R.dimen.progress__filter_top_offset);

		// 设置刷新图标指示灯颜色
		refreshLayout.setColorScheme(R.color.swipe_color_1,
				R.color.swipe_color_2, R.color.swipe_color_3,
				R.color.swipe_color_4);

		// Without a network the list is hidden but a first-page request is still sent. With a
		// network any loading overlay is dismissed, and the refresh spinner shows at top_offset
		// while page 1 loads.
		if (ServerConfig.getNetworkType() == NetworkState.NO_NETWORK.getValue()) {
			listView.setVisibility(View.GONE);
			loadFirstPage();
		} else {
			dismissLoading();
			loadFirstPage();
			int topOffset = (int) getResources().getDimension(
					R.dimen.top_offset);
			refreshLayout.setProgressViewOffset(false, 0, topOffset);
			refreshLayout.setRefreshing(true);
		}
		refreshLayout.setTag(ViewTag.MESSAGE_ITEM);
		refreshLayout.setOnRefreshListener(new MessageRefreshListener(this));
		// The adapter reads from the same CacheManager object that showEmptyState clears.
		this.adapter = new MessageAdapter(LayoutInflater.from(this), messageData);

		listView.setAdapter(this.adapter);
		listView.removeFooterView(footerView);
		this.listView.setOnItemClickListener(this.itemClickListener);
		scrollHelper.attach(this.listView);
		this.listView.setOnTouchListener(scrollHelper);
		this.listView.setOnScrollListener(scrollHelper.createScrollListener());
		this.adapter.setListener(adapterListener);
	}

	Runnable delayedRunnable = new MessageBackTask(this);
	View.OnClickListener backListener = new MessageBackClickListener(this);

	/**
	 * Slides the view along Y over 200 ms: in ends at translation 0, and out ends one measured
	 * height down. Any running slide is cut short first by giving it duration 0 and cancelling it.
	 * When sliding in from translation 0, the view is first pushed down by its height, so it rises
	 * from below instead of staying put.
	 */
	public void animateBottomBar(View view, boolean in) {
		if (bottomBarAnimator != null) {
			bottomBarAnimator.setDuration(0L);
			bottomBarAnimator.cancel();
			bottomBarAnimator = null;
		}

		if (in) {
			if (view.getTranslationY() == 0.0F) {
				view.setTranslationY(view.getMeasuredHeight());
			}
		}
		ObjectAnimator localObjectAnimator = new ObjectAnimator();
		localObjectAnimator.setTarget(view);
		localObjectAnimator.setPropertyName("translationY");

		float fValue;
		if (in) {
			fValue = 0.0F;
		} else {
			fValue = view.getMeasuredHeight();
		}
		localObjectAnimator.setFloatValues(new float[]{fValue});
		if (bottomBarAnimator == null) {
			bottomBarAnimator = new AnimatorSet();
		}
		bottomBarAnimator
				.addListener(new AnimatorFooterListener(this, in, view));
		bottomBarAnimator.play(localObjectAnimator);
		bottomBarAnimator.setDuration(200L);
		bottomBarAnimator.start();
	}

	/**
	 * Entering edit mode finishes any load-more indicator, disables load-more and slides the
	 * bottom bar in. Leaving edit mode re-enables load-more and slides the bar out.
	 */
	public void applyEditMode(boolean mode) {
		adapter.setEditMode(mode);
		adapter.notifyDataSetChanged();
		if (mode) {
			refreshLayout.onLoadComplete(false, collectionTopOffset,
					filterTopOffset);
			refreshLayout.setEnableLoadMore(false);
			animateBottomBar(bottomBar, true);
		} else {
			refreshLayout.setEnableLoadMore(true);
			animateBottomBar(bottomBar, false);
		}
	}

	public void resetEditButton() {
		editTextView.setText(getString(R.string.message_edit));
		editTextView.setTextColor(0xFF888888);
		editTextView.setClickable(false);
	}

	private View.OnClickListener editClickListener = new EditClickListener(this);
	private Runnable hideRunnable = new MessageFinishTask(this);
	private View.OnClickListener emptyButtonListener = new GoToMainClickListener(this);
	private ItemCountListener adapterListener = new MessageItemCountListener(this);
	boolean editMode;

	/**
	 * Single entry point for edit mode. It blocks list gestures while editing, stores the flag
	 * that onBackPressed reads, updates the adapter and bottom bar, and swaps the edit label.
	 */
	public void setEditMode(boolean mode) {
		scrollHelper.setTouchBlocked(mode);
		editMode = mode;
		applyEditMode(mode);
		if (mode) {
			this.editTextView.setText(getString(R.string.message_edit_complete));
		} else {
			this.editTextView.setText(getString(R.string.message_edit));
		}
	}

	@Override
	protected void onRetry() {
		StatUtils.recordEvent(this, "1506", "MessageActivity_noNetWork_onClick", 1);
		// Stops here when the network check fails, leaving the list as it is.
		if (!ServerConfig.isNetworkAvailableShowingToast()) {
			return;
		}
		dismissLoading();
		listView.setVisibility(View.VISIBLE);
		// The listener is set again, matching initRequesters, and then page 1 is requested with
		// the refresh spinner showing.
		pageRequester.setListener(pageResponseListener);
		loadFirstPage();
		refreshLayout.setRefreshing(true);
	}

	public Callback getLoadListener() {
		return loadListener;
	}

	private MessageDeleteCallback pageCallback = new DeleteResultCallback(this);

	private RequestQueue.RequestFilter requestFilter = new MessageRequestFilter(this);

	private MessagePageCallback pageResponseListener = new MessageListCallback(this);

	/**
	 * Cancels the pending page and delete requests that requestFilter selects. It is called from
	 * onDestroy.
	 */
	public void unregisterListeners() {
		pageRequester.cancelRequests(requestFilter);
		deleteRequester.cancelRequests(requestFilter);
	}
}
