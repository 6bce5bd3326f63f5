/*
 * Scroll listener returned by getScrollListener. It tells the SwipeListTouchListener whether the
 * list is being dragged; setScrollEnabled stores the inverse, so scrollEnabled is true only during
 * SCROLL_STATE_TOUCH_SCROLL.
 */
package com.baidu.hui.customview;

import android.widget.AbsListView;

class ScrollStateListener implements AbsListView.OnScrollListener {

	final SwipeListTouchListener outer;

	ScrollStateListener(SwipeListTouchListener outer) {
		this.outer = outer;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Idle and fling states pass true, which is stored as false and lets row gestures start
		// again.
		outer.setScrollEnabled(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
};
