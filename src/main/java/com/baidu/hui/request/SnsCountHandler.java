/*
 * Handles snscount query responses for SnsCountRequest. On status 0 it passes the whole parsed
 * response bean to the listener, and otherwise it reports SERVER_DIE. Network errors are logged
 * and become NOT_KNOWN when a listener is set.
 */
package com.baidu.hui.request;

import com.android.volley.VolleyError;
import com.baidu.hui.ErrorCode;
import com.baidu.hui.json.snscount.SnsCountResponseBean;
import com.baidu.hui.util.AppUtil;

import org.json.JSONObject;

class SnsCountHandler implements ResponseCallback {
	final SnsCountRequest request;

	SnsCountHandler(SnsCountRequest request) {
		this.request = request;
	}

	@Override
	public void onError(VolleyError error) {
		AppUtil.logError(error.getMessage());
		if (request.snsCountListener != null) {
			request.snsCountListener.onError(ErrorCode.NOT_KNOWN.getCode());
		}
	}

	@Override
	public void onSuccess(String url, JSONObject response) {
		if (response != null) {
			// A null body or another URL produces no callback.
			if (url.contains("/facade/snscount/query")) {
				SnsCountResponseBean data = request.parser.parse(response,
						SnsCountResponseBean.class);
				int status = data.getStatus();
				if (status == 0) {
					request.snsCountListener.onSuccess(data);
				} else {
					request.snsCountListener.onError(ErrorCode.SERVER_DIE.getCode());
				}
			}
		}
	}
}
