/*
 * Back button on the login screen: steps back through the web view's history while it can,
 * finishing with a failed result only when there is no page to go back to.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.util.StatUtils;

class LoginBackClickListener implements View.OnClickListener {
	final LoginActivity activity;
	LoginBackClickListener(LoginActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		StatUtils.recordEvent(activity, "2803,", "LoginActivity_back_onClick", 1);
		if (activity.webView.canGoBack()) {
	    	activity.webView.goBack();
	    } else {
	    	activity.finishWithResult(false);
	    }
	}
}
