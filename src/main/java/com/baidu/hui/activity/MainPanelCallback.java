package com.baidu.hui.activity;

import com.baidu.hui.util.ListAnimationManager;

class MainPanelCallback implements AutoHideListener {
	final MainActivity activity;
	MainPanelCallback(MainActivity activity) {
		this.activity = activity;
	}
	/**
	 * The title bar hides and shows with the list; a touch on the list closes the filters.
	 */
	@Override
	public void hide() {
		ListAnimationManager.getListAnimator().hideHeader();
	}
	@Override
	public void show() {
		ListAnimationManager.getListAnimator().showHeader();
	}
	
	@Override
	public void onTouchDown() {
		activity.hideFilters(true);
	}
}
