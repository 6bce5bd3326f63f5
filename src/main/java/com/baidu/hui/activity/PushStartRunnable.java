/*
 * Starts the push service for the application context, passing 0 as the second argument and the
 * api_key value read from the app's metadata.
 */
package com.baidu.hui.activity;

import com.baidu.android.pushservice.PushManager;
import com.baidu.hui.util.AppUtil;

class PushStartRunnable implements Runnable {
	final MainActivity activity;
	PushStartRunnable(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
    	PushManager.startWork(activity.getApplicationContext(),
                0,
                AppUtil.getMetaData(activity, "api_key"));
	}
}
