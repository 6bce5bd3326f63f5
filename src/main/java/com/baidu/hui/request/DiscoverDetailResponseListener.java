/*
 * Maps dscv/detail responses onto a DiscoverDetailCallback when a callback is set. The body is
 * parsed with the requester's inherited parser, and the data bean then converts its result into a
 * DiscoverDetail. Network errors give NOT_KNOWN, and a nonzero status gives SERVER_DIE.
 */
package com.baidu.hui.request;

import com.android.volley.VolleyError;
import com.baidu.hui.ErrorCode;
import com.baidu.hui.green.DiscoverDetail;
import com.baidu.hui.json.discovery.DiscoverDetailDataBean;
import com.baidu.hui.json.discovery.DiscoverDetailResponseBean;
import com.baidu.hui.util.AppUtil;

import org.json.JSONObject;

class DiscoverDetailResponseListener implements ResponseCallback {
	final DiscoverDetailRequester requester;

	DiscoverDetailResponseListener(DiscoverDetailRequester discoveryListRequester) {
		this.requester = discoveryListRequester;
	}

	@Override
	public void onError(VolleyError volleyError) {
		AppUtil.logError(volleyError.getMessage());
		if (requester.callback != null) {
			requester.callback.onFailure(ErrorCode.NOT_KNOWN.getCode());
		}
	}

	@Override
	public void onSuccess(String url, JSONObject json) {
		// 有回调接口，且请求类型为dscv/detail
		if (requester.callback != null && url.contains("/facade/hui/app/dscv/detail")) {
			// 使用PackageParser类的parse方法，将json解析成DiscoverDetailResponseBean类
			DiscoverDetailResponseBean response = requester.parser.parse(json,
					DiscoverDetailResponseBean.class);
			if (response.getStatus() == 0) {
				// 解析数据bean
				DiscoverDetailDataBean data = response.getData();
				
				if (data != null) {
	                // getResult takes the target class, so the data bean performs a second, typed
	                // conversion of its result. A null outcome is reported as NOT_KNOWN rather
	                // than SERVER_DIE.
	                DiscoverDetail discoverDetail = data.getResult(DiscoverDetail.class);
					if (discoverDetail != null) {
						requester.callback.onSuccess(url, discoverDetail);
					} else {
						// parse 错
						requester.callback.onFailure(ErrorCode.NOT_KNOWN.getCode());
					}
				}
			} else {
				// 有错误信息以及，requester底层，返回错误
				requester.callback.onFailure(ErrorCode.SERVER_DIE.getCode());
			}
		}
	}
}
