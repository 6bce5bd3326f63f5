/*
 * Second pager listener for WelcomeActivity. It acts only when scrolling stops, and then calls
 * onPageHidden on every guide page except the current one.
 */
package com.baidu.hui.activity;

import android.support.v4.view.ViewPager;

import com.baidu.hui.base.BaseGuideFragment;

/**
 * Once the pager settles, resets the guide pages out of view, so each animates again when it
 * comes back.
 */
class WelcomePageChangeListener2 implements ViewPager.OnPageChangeListener {
	final WelcomeActivity activity;
	WelcomePageChangeListener2(WelcomeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	@Override
	public void onPageSelected(int position) {
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		// Waiting for idle keeps a page from being reset while it is still partly on screen during
		// a drag.
		if (ViewPager.SCROLL_STATE_IDLE == state) {
			for (int i = 0; i < activity.pagerAdapter.getCount(); i++) {
				BaseGuideFragment page = activity.getGuidePage(i);
				// Null pages are skipped, as in WelcomePageChangeListener.
				if (page != null && i != activity.pager.getCurrentItem()) {
					page.onPageHidden();
				}
			}
		}
	}
}
