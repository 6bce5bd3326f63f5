/*
 * Promotion-detail request. The constructor installs a PromotionDetailHandler as its callback, and
 * that handler reports to the listener given to setListener, ignoring responses if none is set.
 */
package com.baidu.hui.request;

import android.app.Activity;

public class PromotionDetailRequest extends BaseRequest {
	private final static String TAG = PromotionDetailRequest.class.getSimpleName();

	PromotionDetailListener promotionDetailListener;

	public PromotionDetailRequest(Activity context) {
		super(context);
		this.listener = new PromotionDetailHandler(this);
	}

	public void setListener(PromotionDetailListener listener) {
		this.promotionDetailListener = listener;
	}
}
