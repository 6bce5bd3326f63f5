/*
 * SwipeRefreshLayout that also drives load-more, a go-to-top button and auto-hiding chrome from
 * its child ListView's scroll events. dispatchTouchEvent records raw Y on DOWN and MOVE. On UP,
 * and on every onScroll, startAlphaStartAnimation checks that the list is near its end, the finger
 * moved up past the touch slop and loading is allowed. If so, triggerLoad picks a listener by the
 * view tag and marks loading. setLoading(false) clears the recorded Y values, turns off
 * canAutoLoad and posts resetRunnable after 500 ms. The ListView is found lazily in onLayout and
 * gets this layout as its scroll listener.
 */
package com.baidu.hui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import com.baidu.hui.App;
import com.baidu.hui.ViewTag;
import com.baidu.hui.activity.AutoHideListener;
import com.baidu.hui.activity.MainActivity;
import com.baidu.hui.customview.SwipeRefreshLayout;

public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

	private static final String logTag = RefreshLayout.class.getSimpleName();

	private ListView listView;
	private AutoHideListener autoHideListener;
	public IntCallback goTopListener;
	private int lastFirstVisibleItem = 0;

	private int scrollState = 0;
	private boolean touching = false;// 是否手指在交互中

	private boolean loading = false;
	private boolean enableLoadMore = true;
	private boolean loadMoreBlocked = false;
	private boolean atBottom;
	private boolean dragging = false;
	boolean canAutoLoad = true;
	private int touchSlop;
	private int downRawY;
	private int moveRawY;
	public boolean horizontalSlide;
	private Callback onLoadListener;
	private App app;

	public RefreshLayout(Context context) {
		this(context, null);
	}

	public RefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) {
			this.app = (App) context.getApplicationContext();
			this.touchSlop = ViewConfiguration.get(context)
					.getScaledTouchSlop();
			this.loading = false;
		}
	}

	/**
	 * All six conditions must hold. triggerLoad sets loading, so later checks fail until
	 * setLoading(false).
	 */
	private boolean startAlphaStartAnimation() {
		return ensureTarget() && !loading && isScrolledPastSlop()
				&& enableLoadMore && !loadMoreBlocked && canAutoLoad;
	}

	private boolean startAlphaMaxAnimation() {
		return listView != null && listView.getAdapter() != null
				&& listView.getLastVisiblePosition() == listView.getAdapter()
						.getCount() - 1;
	}

	/**
	 * Lists of fewer than 5 items qualify only when the last item is visible. Longer lists qualify
	 * once the last visible position is within the final 5; for example, count 20 needs position
	 * 15 or more. Returns false without a list or adapter.
	 */
	private boolean ensureTarget() {
		boolean result = false;
		if (listView != null && listView.getAdapter() != null) {
			if (listView.getAdapter().getCount() < 5) {
				result = startAlphaMaxAnimation();
			} else if (listView.getLastVisiblePosition() >= listView.getAdapter().getCount() - 5) {
				result = true;
			}
		}

		return result;
	}

	/**
	 * True when the finger moved up by at least the slop: down 800, move 780 and slop 16 give 20
	 * >= 16. setLoading(false) zeroes both values, which keeps this false until a new DOWN records
	 * downRawY.
	 */
	private boolean isScrolledPastSlop() {
		return downRawY - moveRawY >= touchSlop;
	}

	/**
	 * Takes the first child if it is a ListView; otherwise it casts the second child, which must
	 * then be a ListView or a ClassCastException is thrown. Both paths register this layout as the
	 * scroll listener.
	 */
	private void getListView() {
		if (getChildCount() > 0) {
			View child = getChildAt(0);
			if (child instanceof ListView) {
				listView = (ListView) child;
				listView.setOnScrollListener(this);
				Log.d(logTag, "### 找到listview");
			} else {
				listView = (ListView) getChildAt(1);
				listView.setOnScrollListener(this);
			}
		}
	}

	private void triggerLoad() {
		// The tag must be a ViewTag, because a null tag makes the switch throw. For other tags,
		// onLoadListener keeps whatever setOnLoadListener or an earlier call stored.
		ViewTag viewTag = (ViewTag) getTag();
		switch (viewTag) {
		case MAIN_FRAGMENT:
			onLoadListener = AppUtil.getCollectionManager().getMainFragment().getDataListener();
			break;
		case COLLECTION:
			onLoadListener = AppUtil.getCollectionManager().getCollectionFragment().getLoadListener();
			break;
		default:
			break;
		}

		if (onLoadListener != null) {
			// loading is set before the callback, so a scroll during the callback fails the
			// !loading check and cannot start a second load.
			setLoading(true);
			onLoadListener.onFinished();
		}
	}

	public void setLoadMoreState(boolean enableLoadMore, boolean loadMoreBlocked) {
		this.enableLoadMore = enableLoadMore;
		this.loadMoreBlocked = loadMoreBlocked;
	}
	
	/**
	 * True while no finger is down and the last onScroll saw the end of the list on screen.
	 */
	public boolean isLoadingMore() {
		return !touching && atBottom;
	}

	public void onLoadComplete(boolean scale, final int start, final int end) {
		setLoading(false);
		setRefreshing(false);
		setProgressViewOffset(scale, start, end);
	}

	/**
	 * Returns false only when the pager is on page 0, 1 or 2 and this layout's tag is not the one
	 * for that page; other pages yield true. On those pages getTag() must be non-null.
	 */
	public boolean isPreHoneycomb() {
		boolean showEditComment = true;
		if (MainActivity.viewPager.getCurrentItem() == 0
				&& !getTag().equals(ViewTag.MAIN_FRAGMENT)) {
			showEditComment = false;
		}

		if (MainActivity.viewPager.getCurrentItem() == 1
				&& !getTag().equals(ViewTag.MAIN_DICOVER_FRAGMENT)) {
			showEditComment = false;
		}

		if (MainActivity.viewPager.getCurrentItem() == 2
				&& !getTag().equals(ViewTag.MAIN_PROMOTION_FRAGMENT)) {
			showEditComment = false;
		}

		return showEditComment;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Runs before children see the event. It uses the raw action, so pointer events are
		// ignored. The UP check runs before touching is cleared.
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			if (startAlphaStartAnimation()) {
				triggerLoad();
			}
			touching = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			touching = false;
			break;
		case MotionEvent.ACTION_DOWN:
			downRawY = (int) event.getRawY();
			touching = true;
			break;
		case MotionEvent.ACTION_MOVE:
			moveRawY = (int) event.getRawY();
			break;
		}

		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While horizontalSlide is set, this layout never takes events from its children, so no
		// pull-to-refresh starts.
		if (horizontalSlide) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// A child list must exist by the first layout. While that list is not VISIBLE, layout of
		// this view is skipped entirely.
		if (listView == null) {
			getListView();
		}
		if (listView.getVisibility() == View.VISIBLE) {
			super.onLayout(changed, l, t, r, b);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (isInEditMode()) {
			return;
		}

		// True when the last item is on screen; an empty list gives 0 + 0 >= 0, which is also
		// true.
		atBottom = firstVisibleItem + visibleItemCount >= totalItemCount;

		if (startAlphaStartAnimation()) {
			triggerLoad();
		}

		// While dragging, the button follows the 5-item threshold in both directions. After
		// release, scrolling only hides it on reaching item 0, and the IDLE state in
		// onScrollStateChanged settles it.
		if (goTopListener != null) {
			if (dragging) {
				if (firstVisibleItem >= 5) {
					goTopListener.onIndexChanged(View.VISIBLE);
				} else {
					goTopListener.onIndexChanged(View.GONE);
				}
			} else {
				if (firstVisibleItem == 0) {
					goTopListener.onIndexChanged(View.GONE);
				}
			}
		}

		if (autoHideListener != null && isPreHoneycomb()) {
			if (firstVisibleItem == 0) {
				autoHideListener.show();
			}
			// Hides only on a fling moving down the list, compared against the value saved at the
			// end of the previous call.
			if (firstVisibleItem > 0
					&& firstVisibleItem > lastFirstVisibleItem
					&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {

				autoHideListener.hide();
			}
		}
		lastFirstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Stored for the fling check in onScroll.
		this.scrollState = scrollState;
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:// 惯性滑动：用户用力抛一下，手指离屏，但列表仍靠惯性继续滚动
			dragging = false;
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: // 空闲状态
			dragging = false;
			if (goTopListener != null) {
				if (listView.getFirstVisiblePosition() >= 5) {
					goTopListener.onIndexChanged(View.VISIBLE);
				} else {
					goTopListener.onIndexChanged(View.GONE);
				}
			}
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL://触摸后滚动
			dragging = true;
			break;
		}
	}

	public void setAutoHideListener(AutoHideListener autoHideListener) {
		this.autoHideListener = autoHideListener;
	}

	public void setEnableLoadMore(boolean enable) {
		this.enableLoadMore = enable;
	}

	public void setGoTopImageVisibilityListener(IntCallback callback) {
		this.goTopListener = callback;
	}

	public void setIsHorizontalSlide(boolean horizontalSlide) {
		this.horizontalSlide = horizontalSlide;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
		// Clearing the Y values and canAutoLoad stops an auto-load right after a load ends;
		// resetRunnable runs 500 ms later.
		if (!this.loading) {
			downRawY = 0;
			moveRawY = 0;
			canAutoLoad = false;
			postDelayed(resetRunnable, 500);
		}
	}

	public void setOnLoadListener(Callback onLoadListener) {
		this.onLoadListener = onLoadListener;

	}

	/**
	 * Built by a field initializer, so it exists before the constructor body and before any
	 * setLoading call.
	 */
	private Runnable resetRunnable = new RefreshLayoutRunnable(this);
}
