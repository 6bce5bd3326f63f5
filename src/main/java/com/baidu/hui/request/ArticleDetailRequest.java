/*
 * Request for an article's detail. The constructor installs an ArticleDetailHandler as its
 * callback, and setListener chooses where that handler reports results.
 */
package com.baidu.hui.request;

import android.app.Activity;

public class ArticleDetailRequest extends BaseRequest {
	private final static String TAG = ArticleDetailRequest.class.getSimpleName();

	ArticleDetailListener articleDetailListener;

	public ArticleDetailRequest(Activity context) {
		super(context);
		this.listener = new ArticleDetailHandler(this);
	}

	public void setListener(ArticleDetailListener listener) {
		this.articleDetailListener = listener;
	}
}
