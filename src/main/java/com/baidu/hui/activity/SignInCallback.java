/*
 * Shows the result of signing in. Code 0 puts the points and experience into the success text,
 * code 1 shows the complete message, and other codes show nothing. Any error shows the no-network
 * toast, and both paths log a stat event.
 */
package com.baidu.hui.activity;

import com.baidu.hui.R;
import com.baidu.hui.json.signin.SignInResultBean;
import com.baidu.hui.request.SignInListener;
import com.baidu.hui.util.StatUtils;

class SignInCallback implements SignInListener {
	final MainActivity activity;
	SignInCallback(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(String response, SignInResultBean signIninfo, int code) {
		StatUtils.recordEvent(activity,"2914","MainActivity_signIn_onSucceed",1);
		if (0 == code) {
			String tip = String.format(activity.getResources().getString(R.string.toast_signin_success), signIninfo.getPoints(), signIninfo.getExp());
			activity.toastHelper.showToast(tip);
		} else if (1 == code) {
			activity.toastHelper.showToast(R.string.toast_signin_complete);
		}
	}
	
	@Override
	public void onError(int errorCode) {
		StatUtils.recordEvent(activity,"2915","MainActivity_signIn_onError",1);
		activity.toastHelper.showToast(R.string.toast_no_network);
	}
}
