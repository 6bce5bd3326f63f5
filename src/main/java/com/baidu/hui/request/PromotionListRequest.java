/*
 * Promotion-list request whose constructor installs a PromotionListHandler. setListener chooses
 * where that handler sends items, empty pages and errors.
 */
package com.baidu.hui.request;

import android.content.Context;

public class PromotionListRequest extends BaseRequest {
	private final static String TAG = PromotionListRequest.class.getSimpleName();

	PromotionListListener promotionListListener;

	public PromotionListRequest(Context context) {
		super(context);
		this.listener = new PromotionListHandler(this);
	}
	
	public void setListener(PromotionListListener listener) {
		this.promotionListListener = listener;
	}
}
