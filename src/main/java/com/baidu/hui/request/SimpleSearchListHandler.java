/*
 * Handles selected-list responses for SimpleSearchListRequest. It reports items with just the page
 * number, an empty page, not-modified or errors to its listener, and does nothing when no listener
 * is set. Network errors map to NOT_KNOWN, 304 to onNotModified and other non-zero statuses to
 * SERVER_DIE.
 */
package com.baidu.hui.request;

import com.android.volley.VolleyError;
import com.baidu.hui.ErrorCode;
import com.baidu.hui.green.HuiItem;
import com.baidu.hui.json.searchlist.SearchListDataBean;
import com.baidu.hui.json.searchlist.SearchListResponseBean;
import com.baidu.hui.util.AppUtil;

import org.json.JSONObject;

class SimpleSearchListHandler implements ResponseCallback {
	final SimpleSearchListRequest request;

	SimpleSearchListHandler(SimpleSearchListRequest request) {
		this.request = request;
	}

	@Override
	public void onError(VolleyError error) {
		AppUtil.logError(error.getMessage());
		if (null != request.simpleSearchListListener) {
			request.simpleSearchListListener.onError(ErrorCode.NOT_KNOWN.getCode());
		}
	}

	@Override
	public void onSuccess(String url, JSONObject response) {
		if (null == request.simpleSearchListListener) {
			return;
		}
		if (url.contains("/facade/hui/selected/list")) {
			SearchListResponseBean data = request.parser.parse(response,
					SearchListResponseBean.class);
			int status = data.getStatus();
			if (status == 0) {
				SearchListDataBean dataBean = data.getData();
				if (null != dataBean) {
					HuiItem[] items = dataBean.getResult(HuiItem[].class);
					// Unlike SearchListHandler, a missing item array is treated like an empty one
					// and goes to onEmptyPage. An absent data section produces no callback.
					if (null != items && items.length > 0) {
						request.simpleSearchListListener.onSuccess(url, items, dataBean.getPage().getPageNo());
					} else {
						request.simpleSearchListListener.onEmptyPage(dataBean.getPage());
					}
				}
			} else if (304 == status) {
				request.simpleSearchListListener.onNotModified();
			} else {
				request.simpleSearchListListener.onError(ErrorCode.SERVER_DIE.getCode());
			}
		}
	}
}
