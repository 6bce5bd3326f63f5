/*
 * Pager listener for WelcomeActivity. On each page selection it tells the selected guide fragment
 * that it is shown, and it ignores scroll events.
 */
package com.baidu.hui.activity;

import android.support.v4.view.ViewPager;

import com.baidu.hui.base.BaseGuideFragment;

/**
 * Starts the guide animation of the page that comes into view.
 */
class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {
	final WelcomeActivity activity;
	WelcomePageChangeListener(WelcomeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	@Override
	public void onPageSelected(int position) {
		BaseGuideFragment page = activity.getGuidePage(position);
		// getGuidePage can return null, and such a page is skipped.
		if (page != null) {
			page.onPageShown();
		}
	}
	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
