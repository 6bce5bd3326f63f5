/*
 * Outcomes of a selected-list response. Unlike SimpleSearchListListener it has no not-modified
 * callback, and onSuccess also receives the condition bean.
 */
package com.baidu.hui.request;

import com.baidu.hui.green.HuiItem;
import com.baidu.hui.json.searchlist.SearchListConditionBean;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;

public interface SearchListListener {
	public void onError(int errorCode);
	
	public void onEmptyPage(UniversalPageResponseBean page);
	/**
	 * @param url - 请求的url
	 */
	public void onSuccess(String url, HuiItem[] items, UniversalPageResponseBean page, SearchListConditionBean condition); 
	
}
