/*
 * Moves the tab indicator under the results ViewPager as pages scroll and selects the matching tab
 * when a page is chosen.
 */
package com.baidu.hui.activity;

import android.support.v4.view.ViewPager;

/**
 * 切换页面后,标识线的移动距离, 和当前选中文字颜色的变化
 */
class SearchResultPageChangeListener implements ViewPager.OnPageChangeListener {
    final SearchResultActivity activity;

    SearchResultPageChangeListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //imageview移动的距离
        float page0[] = {position * (activity.indicatorView.getMeasuredWidth() + activity.indicatorLeftMargin * 2) + (activity.indicatorView.getMeasuredWidth() + activity.indicatorLeftMargin * 2) * positionOffset};//从当前项移动到下一项
        // One tab slot is the indicator width plus both margins. For a 100 px indicator with 10 px
        // margins, position 1 at offset 0.5 gives 1*120 + 120*0.5 = 180 px.
        activity.indicatorView.setTranslationX(page0[0]);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        //imageview移动的距离
        float page1[] = {position * (activity.indicatorView.getMeasuredWidth() + activity.indicatorLeftMargin * 2)};
        activity.indicatorView.setTranslationX(page1[0]);
        // pageTabs maps the selected page position to its tab.
        activity.selectTab(activity.pageTabs[position]);
    }
}
