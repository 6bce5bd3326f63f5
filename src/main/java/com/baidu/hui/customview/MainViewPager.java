/*
 * A ViewPager that ignores touch completely, so pages change only through setCurrentItem, which
 * also reports the new page to an optional PageSelectListener.
 */
package com.baidu.hui.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MainViewPager extends ViewPager {

    private PageSelectListener selectListener;

    public MainViewPager(Context context) {
        this(context, null);
    }

    public MainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectListener(PageSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /*
     * 禁用触摸滑动
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /*
     * 仅在切换到相邻页时使用平滑滚动
     */
    @Override
    public void setCurrentItem(int item) {
        // Smooth scrolling is used only for a one-page move: going from page 2 to 3 animates,
        // while going from 0 to 3 jumps straight there.
        super.setCurrentItem(item, (Math.abs(getCurrentItem() - item) == 1));
        if (selectListener != null) {
            selectListener.onTabSelected(item);
        }
    }

}
