/*
 * Runnable that closes AdvertisementActivity when the splash delay ends.
 */
package com.baidu.hui.activity;

/**
 * Leaves the splash screen once its time is up, with the same fade as a click on the ad.
 */
class SplashTimeoutTask implements Runnable {
	final AdvertisementActivity activity;
	SplashTimeoutTask(AdvertisementActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.finish();
		// Must follow finish() to replace the closing animation with a fade.
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
