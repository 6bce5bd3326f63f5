/*
 * Layout callback for PullLayout that records mainView's first positive height as pullHeight and
 * then removes itself from the observer.
 */
package com.baidu.hui.util;

import android.view.ViewTreeObserver;

/**
 * Takes the main view's first laid-out height as the pull height; later layouts come from the
 * pull itself and are ignored.
 */
class PullLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final PullLayout layout;

	PullLayoutListener(PullLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onGlobalLayout() {
		// A zero height means mainView is not laid out yet, so the listener keeps waiting.
		if (layout.mainView.getHeight() > 0) {
			layout.pullHeight = layout.mainView.getHeight();
			layout.mainView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
	}
}
