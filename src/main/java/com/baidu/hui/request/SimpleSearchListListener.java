/*
 * Outcomes of a selected-list response, where success carries only the items and the page number
 * read from the paging bean.
 */
package com.baidu.hui.request;

import com.baidu.hui.green.HuiItem;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;

public interface SimpleSearchListListener {
	public void onNotModified();
	
	public void onError(int errorCode);

	public void onEmptyPage(UniversalPageResponseBean page);
	
	/**
	 * @param url - 请求的url
	 */
	public void onSuccess(String url, HuiItem[] items, int pageNo); 
}
