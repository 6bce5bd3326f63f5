/*
 * Turns responses to an article-detail request into calls on the ArticleDetailRequest's listener.
 * ArticleDetailRequest creates this handler and points it back at itself, so the handler reads the
 * listener and parser from that request when a response or error arrives. Network errors map to
 * NOT_KNOWN. A body with status 0 is parsed into a HuiForArticleDetail, 304 becomes onNotModified,
 * and other statuses map to SERVER_DIE.
 */
package com.baidu.hui.request;

import com.android.volley.VolleyError;
import com.baidu.hui.ErrorCode;
import com.baidu.hui.green.HuiForArticleDetail;
import com.baidu.hui.json.itemdetail.ItemDetailDataBean;
import com.baidu.hui.json.itemdetail.ItemDetailResponseBean;
import com.baidu.hui.util.AppUtil;

import org.json.JSONObject;

class ArticleDetailHandler implements ResponseCallback {
	final ArticleDetailRequest request;

	ArticleDetailHandler(ArticleDetailRequest request) {
		this.request = request;
	}

	@Override
	public void onError(VolleyError error) {
		AppUtil.logError(error.getMessage());
		if (request.articleDetailListener != null) {
			request.articleDetailListener.onError(ErrorCode.NOT_KNOWN.getCode());
		}
	}

	@Override
	public void onSuccess(String url, JSONObject response) {
		if (response != null) {
			// Responses from any other URL, or with a null body, are ignored, so only the
			// article-get path produces a callback.
			if (url.contains("/facade/hui/app/article/get")) {
				ItemDetailResponseBean data = request.parser.parse(response,
						ItemDetailResponseBean.class);
				int status = data.getStatus();
				if (status == 0) {
					ItemDetailDataBean detailData = data.getData();
					// If the status is 0 but the data section is absent, no listener method is
					// called.
					if (null != detailData) {
						HuiForArticleDetail huiArticle = detailData.getResult(HuiForArticleDetail.class);
						if (null != huiArticle) {
							request.articleDetailListener.onSuccess(url, huiArticle);
						} else {
							request.articleDetailListener.onError(ErrorCode.NOT_KNOWN.getCode());
						}
					}
				} else if (304 == status) {
					request.articleDetailListener.onNotModified();
				} else {
					request.articleDetailListener.onError(ErrorCode.SERVER_DIE.getCode());
				}
			}
		}
	}
}
