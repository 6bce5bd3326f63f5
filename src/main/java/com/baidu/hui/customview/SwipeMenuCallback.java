/*
 * Receives SwipeMenuTouchListener's events: menu-button taps, rows opened or closed, swipe start
 * and end, and the menu state.
 */
package com.baidu.hui.customview;

import android.view.View;

/**
 * 侧滑删除的回调
 */
public interface SwipeMenuCallback {

    public abstract void onMenuClicked(View view, int position, int itemPosition);

    public abstract void onSwipeStateChanged(boolean isSwipeUp, int position);

    void onSwiping(boolean swiping);

    void onMenuStateChanged(boolean show);
}
