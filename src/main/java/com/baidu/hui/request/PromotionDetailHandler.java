/*
 * Turns promotion-detail responses into calls on the PromotionDetailRequest's listener, and does
 * nothing when no listener is set. Network errors map to NOT_KNOWN. Status 0 yields onSuccess with
 * the parsed PromotionItem, or onEmpty when there is none. 304 yields onNotModified, and any other
 * status yields SERVER_DIE.
 */
package com.baidu.hui.request;

import com.android.volley.VolleyError;
import com.baidu.hui.ErrorCode;
import com.baidu.hui.green.PromotionItem;
import com.baidu.hui.json.promotion.PromotionDetailDataBean;
import com.baidu.hui.json.promotion.PromotionDetailResponseBean;
import com.baidu.hui.util.AppUtil;

import org.json.JSONObject;

class PromotionDetailHandler implements ResponseCallback {
	final PromotionDetailRequest request;

	PromotionDetailHandler(PromotionDetailRequest request) {
		this.request = request;
	}

	@Override
	public void onError(VolleyError error) {
		AppUtil.logError(error.getMessage());
		if (request.promotionDetailListener != null) {
			request.promotionDetailListener.onError(ErrorCode.NOT_KNOWN.getCode());
		}
	}

	@Override
	public void onSuccess(String url, JSONObject response) {
		if (request.promotionDetailListener != null) {
			// Only the promo-detail path is handled, and responses from other URLs produce no
			// callback.
			if (url.contains("/facade/hui/app/promo/detail")) {
				PromotionDetailResponseBean data = request.parser.parse(response,
						PromotionDetailResponseBean.class);
				int status = data.getStatus();
				if (status == 0) {
					PromotionDetailDataBean detailData = data.getData();
					// With status 0 but no data section, no callback is made.
					if (null != detailData) {
						PromotionItem promoItem = detailData.getResult(PromotionItem.class);
						if (null != promoItem) {
							request.promotionDetailListener.onSuccess(url, promoItem);
						} else {
							request.promotionDetailListener.onEmpty();
						}
					}
				} else if (304 == status) {
					request.promotionDetailListener.onNotModified();
				} else {
					request.promotionDetailListener.onError(ErrorCode.SERVER_DIE.getCode());
				}
			}
		}
	}
}
