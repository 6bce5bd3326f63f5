/*
 * User-info request that keeps its own PackageParser for UserInfoHandler. The constructor installs
 * that handler, and setListener picks the listener it reports to.
 */
package com.baidu.hui.request;

import android.app.Activity;

import com.baidu.hui.json.PackageParser;

public class UserInfoRequest extends BaseRequest {
	
	UserInfoListener userInfoListener;
	private final static String TAG = UserInfoRequest.class.getSimpleName();

	PackageParser packageParser = new PackageParser();

	public UserInfoRequest(Activity context) {
		
		super(context);
		this.listener = new UserInfoHandler(this);
	}

	public void setListener(UserInfoListener listener) {
		this.userInfoListener = listener;
	}
}
