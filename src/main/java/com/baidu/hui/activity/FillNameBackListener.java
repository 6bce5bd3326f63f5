/*
 * Back button on the fill-username screen: records a stat event and closes the screen without
 * submitting anything.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.util.StatUtils;

class FillNameBackListener implements View.OnClickListener {
	final FillUserNameActivity activity;
	FillNameBackListener(FillUserNameActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		StatUtils.recordEvent(activity, "2603", "FillUserNameActivity_back_onClick", 1);
		activity.finish();
	}
}
