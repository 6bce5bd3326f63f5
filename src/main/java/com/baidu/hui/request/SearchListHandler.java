/*
 * Handles responses to the selected-list path for SearchListRequest and reports items, empty pages
 * or errors to its listener. It does nothing when no listener is set. Network errors map to
 * NOT_KNOWN, and every non-zero status, 304 included, maps to SERVER_DIE.
 */
package com.baidu.hui.request;

import com.android.volley.VolleyError;
import com.baidu.hui.ErrorCode;
import com.baidu.hui.green.HuiItem;
import com.baidu.hui.json.searchlist.SearchListConditionBean;
import com.baidu.hui.json.searchlist.SearchListDataBean;
import com.baidu.hui.json.searchlist.SearchListResponseBean;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;
import com.baidu.hui.util.AppUtil;

import org.json.JSONObject;

class SearchListHandler implements ResponseCallback {
	final SearchListRequest request;

	SearchListHandler(SearchListRequest request) {
		this.request = request;
	}

	@Override
	public void onError(VolleyError error) {
		AppUtil.logError(error.getMessage());
		if (null != request.searchListListener) {
			request.searchListListener.onError(ErrorCode.NOT_KNOWN.getCode());
		}
	}

	@Override
	public void onSuccess(String url, JSONObject response) {
		if (request.searchListListener != null) {
			// SimpleSearchListHandler also handles this path, and each handler reports only
			// through its own request's listener.
			if (url.contains("/facade/hui/selected/list")) {
				SearchListResponseBean data = request.parser.parse(response,
						SearchListResponseBean.class);
				int status = data.getStatus();
				if (status == 0) {
					SearchListDataBean dataBean = data.getData();
					if (null != dataBean) {
						HuiItem[] items = dataBean.getResult(HuiItem[].class);
						UniversalPageResponseBean page = dataBean.getPage();
						SearchListConditionBean condition = dataBean.getCondition();
						// A non-empty array goes to onSuccess with page and condition, and an
						// empty one goes to onEmptyPage. A missing array becomes a NOT_KNOWN
						// error, and an absent data section produces no callback.
						if (null != items && items.length > 0) {
							request.searchListListener.onSuccess(url, items, page, condition);
						} else if (null != items && items.length == 0) {
							request.searchListListener.onEmptyPage(page);
						} else {
							request.searchListListener.onError(ErrorCode.NOT_KNOWN.getCode());
						}
					}
				} else {
					request.searchListListener.onError(ErrorCode.SERVER_DIE.getCode());
				}
			}
		}
	}
}
