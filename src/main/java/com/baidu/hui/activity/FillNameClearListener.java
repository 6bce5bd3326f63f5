/*
 * Clear button on the fill-username screen: records a stat event and empties the user name field,
 * leaving any error text as it is.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.util.StatUtils;

class FillNameClearListener implements View.OnClickListener {
	final FillUserNameActivity activity;
	FillNameClearListener(FillUserNameActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		StatUtils.recordEvent(activity, "2604", "FillUserNameActivity_clear_onClick", 1);
		activity.usernameEditText.setText("");
	}
}
