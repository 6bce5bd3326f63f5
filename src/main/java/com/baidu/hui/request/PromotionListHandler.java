/*
 * Handles responses to the promotion-list path and reports them to the PromotionListRequest's
 * listener. Responses are dropped when no listener is set. Network errors map to NOT_KNOWN, 304 to
 * onNotModified and other non-zero statuses to SERVER_DIE. For status 0, the data section's items,
 * page and condition are read together.
 */
package com.baidu.hui.request;

import com.android.volley.VolleyError;
import com.baidu.hui.ErrorCode;
import com.baidu.hui.green.PromotionItem;
import com.baidu.hui.json.promotion.PromotionListConditionBean;
import com.baidu.hui.json.promotion.PromotionListDataBean;
import com.baidu.hui.json.promotion.PromotionListResponseBean;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;
import com.baidu.hui.util.AppUtil;

import org.json.JSONObject;

class PromotionListHandler implements ResponseCallback {
	final PromotionListRequest request;

	PromotionListHandler(PromotionListRequest request) {
		this.request = request;
	}

	@Override
	public void onError(VolleyError error) {
		AppUtil.logError(error.getMessage());
		if (request.promotionListListener != null) {
			request.promotionListListener.onError(ErrorCode.NOT_KNOWN.getCode());
		}
	}

	@Override
	public void onSuccess(String url, JSONObject response) {
		if (request.promotionListListener != null) {
			if (url.contains("/facade/hui/app/promo/list")) {
				PromotionListResponseBean data = request.parser.parse(response,
						PromotionListResponseBean.class);
				int status = data.getStatus();
				if (status == 0) {
					PromotionListDataBean dataBean = data.getData();
					// Without a data section nothing is reported.
					if (null != dataBean) {
						PromotionItem[] items = dataBean.getResult(PromotionItem[].class);
						UniversalPageResponseBean page = dataBean.getPage();
						PromotionListConditionBean condition = dataBean.getCondition();
						// There are three cases. A non-empty item array goes to onSuccess, an
						// empty array goes to onEmptyPage with the paging data, and a missing
						// array becomes a NOT_KNOWN error. For example, an array of length 0
						// passes only the page bean.
						if (null != items && items.length > 0) {
							request.promotionListListener.onSuccess(url, items, page, condition);
						} else if (null != items && items.length == 0){
							request.promotionListListener.onEmptyPage(page);
						} else {
							request.promotionListListener.onError(ErrorCode.NOT_KNOWN.getCode());
						}
					}
				} else if (304 == status) {
					request.promotionListListener.onNotModified();
				} else {
					request.promotionListListener.onError(ErrorCode.SERVER_DIE.getCode());
				}
			}
		} 
	}
}
