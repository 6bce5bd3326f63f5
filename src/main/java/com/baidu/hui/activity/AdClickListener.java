/*
 * Handles a tap on the advertisement. It records a stat event and cancels the pending skip task.
 * When start info exists and no monkey test is running, it opens the ad's URL in WebActivity and
 * closes the ad screen with a fade.
 */
package com.baidu.hui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.StatUtils;

class AdClickListener implements View.OnClickListener {
	final AdvertisementActivity activity;
	AdClickListener(AdvertisementActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		StatUtils.recordEvent(activity, "2403", "AdvertisementActivity_ad_onClick", 1);
		// Removing skipTask first stops the scheduled skip from also running after this tap.
		activity.handler.removeCallbacks(activity.skipTask);
		
		if (activity.startInfo != null && !AppUtil.isMonkeyTest(activity)) {
			Intent intent = new Intent(activity, WebActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("h5url", activity.startInfo.getUrl());
			intent.putExtras(bundle);
			activity.startActivity(intent);
			activity.finish();
			activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}
	}
}
