/*
 * Callbacks that ArticleDetailHandler fires with the outcome of one article-detail response.
 */
package com.baidu.hui.request;

import com.baidu.hui.green.HuiForArticleDetail;

public interface ArticleDetailListener {
	public void onNotModified();
	
	public void onError(int errorCode);
	
	/**
	 * @param url - 请求的url
	 */
	public void onSuccess(String url, HuiForArticleDetail huiArticle);
}
