package com.baidu.hui.activity;

import com.baidu.hui.util.ListAnimationManager;

class MainPanelCallback implements AutoHideListener {
	final MainActivity activity;
	MainPanelCallback(MainActivity activity) {
		this.activity = activity;
	}
	/**
	 * The list animation runs only while the filter panel is closed.
	 */
	@Override
	public void onPanelClose() {
		ListAnimationManager.getListAnimator().startAnimation();
	}
	@Override
	public void onPanelOpen() {
		ListAnimationManager.getListAnimator().stopAnimation();
	}
	
	@Override
	public void onPanelRefresh() {
		activity.hideFilters(true);
	}
}
