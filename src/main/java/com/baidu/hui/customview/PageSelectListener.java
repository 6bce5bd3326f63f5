/*
 * A single callback that receives the index of the page that has just become selected.
 */
package com.baidu.hui.customview;

/**
 * Told which page MainViewPager switched to.
 */
public interface PageSelectListener {

    void onTabSelected(int index);
}
