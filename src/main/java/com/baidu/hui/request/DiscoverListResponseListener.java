/*
 * Maps dscv/list responses onto a DiscoverListCallback when a callback is set, parsing with the
 * requester's inherited parser. Status 0 leads to the items, paging and condition bean, and status
 * 304 leads to onNotModified. Any other status, or a network error, leads to onError with an
 * ErrorCode.
 */
package com.baidu.hui.request;

import com.android.volley.VolleyError;
import com.baidu.hui.ErrorCode;
import com.baidu.hui.green.DiscoverItem;
import com.baidu.hui.json.discovery.DiscoverListConditionBean;
import com.baidu.hui.json.discovery.DiscoverListDataBean;
import com.baidu.hui.json.discovery.DiscoverListResponseBean;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;
import com.baidu.hui.util.AppUtil;

import org.json.JSONObject;

/**
 * 处理发现列表（/facade/hui/app/dscv/list）请求的返回结果
 */
class DiscoverListResponseListener implements ResponseCallback {
	final DiscoverListRequester requester;

	DiscoverListResponseListener(DiscoverListRequester discoveryListRequester) {
		this.requester = discoveryListRequester;
	}

	@Override
	public void onError(VolleyError volleyError) {
		AppUtil.logError(volleyError.getMessage());
		if (requester.callback != null) {
			// This callback reports failures through onError, not onFailure.
			requester.callback.onError(ErrorCode.NOT_KNOWN.getCode());
		}
	}

	@Override
	public void onSuccess(String url, JSONObject json) {
		// 有回调接口，且请求类型为dscv/list
		if (requester.callback != null && url.contains("/facade/hui/app/dscv/list")) {
			// 使用PackageParser类的parse方法，将json解析成DiscoverListResponseBean类
			DiscoverListResponseBean response = requester.parser.parse(json,
					DiscoverListResponseBean.class);
			if (response.getStatus() == 0) {
				// 解析数据bean
				DiscoverListDataBean data = response.getData();
				
				if (data != null) {
					DiscoverItem[] item = data.getResult(DiscoverItem[].class);
					UniversalPageResponseBean page = data.getPage();
					DiscoverListConditionBean condition = data.getCondition();
					
					// Example: 10 items gives onSuccess with the items, page and condition. Zero
					// items gives only onPageInfo(page), so the condition is not passed on. A null
					// array reports NOT_KNOWN.
					if (item != null && item.length > 0) {
						requester.callback.onSuccess(url, item, page, condition);
					} else if (item != null && item.length == 0) {
						//无数据，只回传分页信息
						requester.callback.onPageInfo(page);
					} else {
						// parse 错
						requester.callback.onError(ErrorCode.NOT_KNOWN.getCode());
					}
				}
			} else if (304 == response.getStatus()) {
				// 304 未修改
				requester.callback.onNotModified();
			} else {
				// 有错误信息以及，requester底层，返回错误
				requester.callback.onError(ErrorCode.SERVER_DIE.getCode());
			}
		}
	}
}
