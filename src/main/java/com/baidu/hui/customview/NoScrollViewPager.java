/*
 * A ViewPager whose user swiping can be switched off, and it starts switched off. While off, both
 * touch handlers return false without calling the ViewPager logic, so touch events are not
 * intercepted or consumed and stay with child views.
 */
package com.baidu.hui.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

    /**
     * Defaults to false, so swiping is blocked until setScrollable(true) is called.
     */
    private boolean scrollable = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!scrollable) {
            return false;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scrollable) {
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
