/*
 * Holds the main activity and calls its animateLastUpdateTime when a handler runs the task.
 */
package com.baidu.hui.activity;

/**
 * Slides the "last update" label away again after it has been shown.
 */
class HideUpdateTimeRunnable implements Runnable {
	final MainActivity activity;
	HideUpdateTimeRunnable(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.animateLastUpdateTime();
	}
}
