/*
 * Handles sendcredit responses for SendCreditRequest, passing the parsed result or an error code
 * to its listener. Network failures map to NOT_KNOWN. A null bean, a non-zero status, or missing
 * data or result map to SERVER_DIE. Other URLs, a null body or an unset listener produce no
 * callback.
 */
package com.baidu.hui.request;

import com.android.volley.VolleyError;
import com.baidu.hui.ErrorCode;
import com.baidu.hui.json.sendcredit.SendCreditDataBean;
import com.baidu.hui.json.sendcredit.SendCreditResponseBean;
import com.baidu.hui.util.AppUtil;

import org.json.JSONObject;

/**
 * 分享时的请求
 */
class SendCreditHandler implements ResponseCallback {
	final SendCreditRequest request;

	SendCreditHandler(SendCreditRequest request) {
		this.request = request;
	}

	@Override
	public void onError(VolleyError error) {
		AppUtil.logError(error.getMessage());
		if (request.sendCreditListener != null) {
			request.sendCreditListener.onError(ErrorCode.NOT_KNOWN.getCode());
		}
	}

	@Override
	public void onSuccess(String url, JSONObject response) {
		if (response != null) {
			if (url.contains("/facade/share/sendcredit") && request.sendCreditListener != null) {
				SendCreditResponseBean data =
						request.parser.parse(response, SendCreditResponseBean.class);
				// The null check comes before getStatus, so a parse that yields no bean is
				// reported as an error.
				if (null == data || data.getStatus() != 0) {
					request.sendCreditListener.onError(ErrorCode.SERVER_DIE.getCode());
				} else {
					SendCreditDataBean sendCd = data.getData();
					if (null != sendCd && null != sendCd.getResult()) {
						request.sendCreditListener.onSuccess(url, sendCd.getResult());
					} else {
						request.sendCreditListener.onError(ErrorCode.SERVER_DIE.getCode());
					}
				}
			}
		}
	}

}
