/*
 * Outcomes of a promotion-list response. onEmptyPage is called for an empty item array and
 * receives the page data. onSuccess gets the non-empty items with their page and condition beans.
 */
package com.baidu.hui.request;

import com.baidu.hui.green.PromotionItem;
import com.baidu.hui.json.promotion.PromotionListConditionBean;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;

public interface PromotionListListener {
	public void onNotModified();
	
	public void onError(int errorCode);
	
	public void onEmptyPage(UniversalPageResponseBean page);
	/**
	 * @param url - 请求的url
	 */
	public void onSuccess(String url, PromotionItem[] items, UniversalPageResponseBean pageBean, PromotionListConditionBean condition); 
	
}
