/*
 * Callback for report requests that acts on no result and passes nothing on.
 */
package com.baidu.hui.request;

import com.android.volley.VolleyError;

import org.json.JSONObject;

class ReportHandler implements ResponseCallback {

	final ReportRequest request;

	ReportHandler(ReportRequest request) {
		this.request = request;
	}

	@Override
	public void onError(VolleyError error) {
		// errors are ignored
	}

	@Override
	public void onSuccess(String url, JSONObject response) {
		// A null URL returns early, before contains would throw on it.
		if (null == url) {
			return;
		}
		if (url.contains("/facade/report/add")) {
			// the response is ignored
		}
	}
}
