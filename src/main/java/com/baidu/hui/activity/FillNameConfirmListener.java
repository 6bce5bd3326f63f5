/*
 * Confirm button on the fill-username screen: records a stat event, then submits the typed name
 * through the account SDK, whose answer goes to the screen's fillUsernameCallback.
 */
package com.baidu.hui.activity;

import android.text.TextUtils;
import android.view.View;

import com.baidu.hui.R;
import com.baidu.hui.util.AccountSdk;
import com.baidu.hui.util.StatUtils;

class FillNameConfirmListener implements View.OnClickListener {
	final FillUserNameActivity activity;
	FillNameConfirmListener(FillUserNameActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		StatUtils.recordEvent(activity, "2605", "FillUserNameActivity_confirm_onClick", 1);
		String username = activity.usernameEditText.getText().toString();
		// An empty field never reaches the SDK; it only shows the empty-name error.
		if (!TextUtils.isEmpty(username)) {
			AccountSdk.getCurrentUser().fillUsername2(activity.fillUsernameCallback, username);
		} else {
			activity.errorTextView.setText(activity.getResources().getString(R.string.fill_name_nullerror));
		}
	}
}
