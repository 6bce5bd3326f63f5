/*
 * Reacts to loading the user's info after login. Ready, expired and failure each show a toast,
 * then close the login screen 500 ms later through LoginFinishRunnable. Success is true only when
 * the info is ready, and onStart and onFinish do nothing.
 */
package com.baidu.hui.activity;

import com.baidu.hui.R;
import com.baidu.hui.data.UserInfoListener;

class LoginStateCallback implements UserInfoListener {
	final LoginActivity activity;
	LoginStateCallback(LoginActivity activity) {
		this.activity = activity;
	}

    @Override
	public void onStart() {
	}

    @Override
	public void onFinish() {
	}

    @Override
	public void onInfoReady(String bduss, String portrait) {
		activity.accountManager.showToast(R.string.toast_login_success);
        // 延时0.5秒。
        activity.handler.postDelayed(new LoginFinishRunnable(activity, true), 500);
	}

	@Override
	public void onBdussExpired() {
		activity.accountManager.showToast(activity.getResources().getString(R.string.toast_login_expired));
	    activity.handler.postDelayed(new LoginFinishRunnable(activity, false), 500);
	}

	@Override
	public void onFailure() {
		activity.accountManager.showToast(activity.getResources().getString(R.string.toast_login_fail));
        // 延时0.5秒。
        activity.handler.postDelayed(new LoginFinishRunnable(activity, false), 500);
	}
}
