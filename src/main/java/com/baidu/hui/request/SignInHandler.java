/*
 * Handles sign-in responses for SignInRequest, parsing them with the request's own PackageParser
 * and reporting to its listener. It does nothing when no listener is set. Network errors map to
 * NOT_KNOWN. Statuses 0 and 1 both count as success, and any other status maps to SERVER_DIE.
 */
package com.baidu.hui.request;

import com.android.volley.VolleyError;
import com.baidu.hui.ErrorCode;
import com.baidu.hui.json.signin.SignInDataBean;
import com.baidu.hui.json.signin.SignInResponseBean;
import com.baidu.hui.json.signin.SignInResultBean;
import com.baidu.hui.util.AppUtil;

import org.json.JSONObject;

class SignInHandler implements ResponseCallback {
	final SignInRequest request;

	SignInHandler(SignInRequest request) {
		this.request = request;
	}

	@Override
	public void onError(VolleyError error) {
		AppUtil.logError(error.getMessage());
		if (request.signInListener != null) {
			request.signInListener.onError(ErrorCode.NOT_KNOWN.getCode());
		}
	}

	@Override
	public void onSuccess(String url, JSONObject response) {
		if (null == request.signInListener) {
			return;
		}
		
		if (url.contains("/facade/user/signin")) {
			SignInResponseBean data = request.packageParser.parse(response, SignInResponseBean.class);
			int status = data.getStatus();
			if (0 == status || 1 == status) {
				SignInDataBean si = data.getData();
				// The result stays null when the data section is absent, so onSuccess may receive
				// a null result alongside the status.
				SignInResultBean result = null;
				if (null != si) {
					result = si.getResult();
				}
				// both accepted statuses are passed on to the listener
				request.signInListener.onSuccess(url, result, status);
			} else{
				request.signInListener.onError(ErrorCode.SERVER_DIE.getCode());
			}
		}
	}

}
