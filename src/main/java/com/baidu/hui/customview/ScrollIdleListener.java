/*
 * Pauses swipe detection while the user drags the list. Flinging and idle states both count as
 * idle, so only touch scrolling makes ACTION_DOWN start no gesture.
 */
package com.baidu.hui.customview;

import android.widget.AbsListView;

class ScrollIdleListener implements AbsListView.OnScrollListener {
    final SwipeDismissTouchListener owner;

    ScrollIdleListener(SwipeDismissTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        owner.setScrollIdle(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
    }
}
