/*
 * Handles the account SDK's login outcome. Success loads the user's info with the activity's
 * loginCallback, which drives the UI. Failure toasts the result code and tip and finishes with a
 * false result, and forgot-password returns false.
 */
package com.baidu.hui.activity;

import com.baidu.hui.util.AccountSdk;
import com.baidu.sapi2.shell.listener.AuthorizationListener;

class LoginAuthorizationListener extends AuthorizationListener {
	final LoginActivity activity;
	LoginAuthorizationListener(LoginActivity activity) {
		this.activity = activity;
	}
	@Override
    public void onSuccess() {
    	// 获取用户信息完成后，根据返回值进行UI展示。
		AccountSdk.getCurrentUser().loadUserInfo(activity.loginCallback);
    }
    
    /** 
     * 登录失败。
     */
	@Override
    public void onFailed(int resultCode, String resultTip) {
		activity.accountManager.showToast(String.format("登录失败(%d:%s)", resultCode, resultTip));
		activity.finishWithResult(false);
    }
    
    @Override
    public boolean onForgetPwd() {
    	return false;
    }
}
