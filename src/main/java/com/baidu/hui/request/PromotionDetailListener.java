/*
 * Outcomes of one promotion-detail response: not modified, an error, no item, or the parsed item.
 */
package com.baidu.hui.request;

import com.baidu.hui.green.PromotionItem;

public interface PromotionDetailListener {
	public void onNotModified();
	
	public void onError(int errorCode);
	
	public void onEmpty();
	
	/**
	 * @param url - 请求的url
	 */
	public void onSuccess(String url, PromotionItem item);
}
