/*
 * Handles my-info responses for UserInfoRequest, parsing them with the request's PackageParser and
 * passing the UserInfo result to its listener.
 */
package com.baidu.hui.request;

import com.android.volley.VolleyError;
import com.baidu.hui.ErrorCode;
import com.baidu.hui.json.userinfo.UserInfoDataBean;
import com.baidu.hui.json.userinfo.UserInfoResponseBean;
import com.baidu.hui.util.AppUtil;

import org.json.JSONObject;

class UserInfoHandler implements ResponseCallback {
	final UserInfoRequest request;

	UserInfoHandler(UserInfoRequest request) {
		this.request = request;
	}

	@Override
	public void onError(VolleyError error) {
		AppUtil.logError(error.getMessage());
		if (request.userInfoListener != null) {
			request.userInfoListener.onError(ErrorCode.NOT_KNOWN.getCode());
		}
	}

	@Override
	public void onSuccess(String url, JSONObject response) {
		// Without a listener, or for any other URL, the response is not parsed.
		if (request.userInfoListener != null && url.contains("/facade/hui/app/my/info")) {
			UserInfoResponseBean data =
					request.packageParser.parse(response, UserInfoResponseBean.class);
			if (0 == data.getStatus()) {
				UserInfoDataBean ud = data.getData();
				if (null != ud) {
					request.userInfoListener.onSuccess(url, ud.getResult());
				} else {
					// A missing data section and a non-zero status both go through onError. They
					// are logged and reach the listener as NOT_KNOWN, not SERVER_DIE.
					onError(new VolleyError("UserInfoDataBean is null"));
				}
			} else {
				onError(new VolleyError("status is not 0"));
			}
		}
	}
}
