/*
 * Receives the outcome of submitting a user name through the account SDK. Each failure case writes
 * its own message into the screen's error text. Success reloads the current user's info and closes
 * the screen.
 */
package com.baidu.hui.activity;

import com.baidu.hui.R;
import com.baidu.hui.data.UserInfoListener;
import com.baidu.hui.util.AccountSdk;
import com.baidu.sapi2.shell.callback.FillUsernameCallBack;
import com.baidu.sapi2.shell.response.SapiAccountResponse;
import com.baidu.sapi2.shell.response.SapiResponse;

class FillNameCallback extends FillUsernameCallBack {
	final FillUserNameActivity activity;
	FillNameCallback(FillUserNameActivity activity) {
		this.activity = activity;
	}
    
    @Override
    public void onNetworkFailed() {
        // 请求异常。
        activity.errorTextView.setText(activity.getResources().getString(R.string.fill_name_networkerror));
    }
    @Override
    public void onSystemError(int errorCode) {
    	// The code is appended straight after the text; for example, code 5 shows the system-error
    	// message followed by 5.
    	activity.errorTextView.setText(activity.getResources().getString(R.string.fill_name_systemerror) + errorCode);
    }
	@Override
	public void onSuccess(SapiResponse response) {
		// The SDK hands over a base SapiResponse, which is cast to SapiAccountResponse here.
		handleSuccess((SapiAccountResponse) response);
	}
	public void handleSuccess(SapiAccountResponse response) {
		// 填写用户名成功。
		AccountSdk.getCurrentUser().loadUserInfo((UserInfoListener) null);
		activity.finish();
	}
	@Override
	public void onUsernameAlreadyExist() {
		activity.errorTextView.setText(activity.getResources().getString(R.string.fill_name_occupied));
	}
	@Override
	public void onUsernameFormatError() {
		activity.errorTextView.setText(activity.getResources().getString(R.string.fill_name_formaterror));
	}
	@Override
	public void onInvalidBduss() {
		activity.errorTextView.setText(activity.getResources().getString(R.string.fill_name_bdusserror));
	}
	@Override
	public void onUserHaveUsername() {
		activity.errorTextView.setText(activity.getResources().getString(R.string.fill_name_alreadyhave));
	}
}
