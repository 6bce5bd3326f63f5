/*
 * Back from the login web view ends the login screen with a failed result.
 */
package com.baidu.hui.activity;

import com.baidu.sapi2.SapiWebView.OnBackCallback;

class LoginBackCallback implements OnBackCallback {
	final LoginActivity activity;
	LoginBackCallback(LoginActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onBack() {
		activity.finishWithResult(false);
	}
	
}
