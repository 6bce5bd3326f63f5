/*
 * Maps comment-add responses onto a CommentAddCallback for comment/add URLs when a callback is
 * set. Status 0 with data is success, 306 becomes COMMENT_FREQ, 5 becomes onRejected, and any
 * other status becomes SERVER_DIE. Network errors give NOT_KNOWN.
 */
package com.baidu.hui.request;

import com.android.volley.VolleyError;
import com.baidu.hui.ErrorCode;
import com.baidu.hui.json.comment.CommentAddDataBean;
import com.baidu.hui.json.comment.CommentAddResponseBean;
import com.baidu.hui.util.AppUtil;

import org.json.JSONObject;

class CommentAddResponseListener implements ResponseCallback {
	final CommentAddRequester requester;

	CommentAddResponseListener(CommentAddRequester discoveryListRequester) {
		this.requester = discoveryListRequester;
	}

	@Override
	public void onError(VolleyError volleyError) {
		AppUtil.logError(volleyError.getMessage());
		if (requester.callback != null) {
			requester.callback.onFailure(ErrorCode.NOT_KNOWN.getCode());
		}
	}

	@Override
	public void onSuccess(String url, JSONObject json) {
		// 有回调接口，且请求类型为comment/add
		if (requester.callback != null
				&& url.contains("/facade/comment/add")) {
			try {
				// 使用PackageParser类的parse方法，将json解析成CommentAddResponseBean类
				CommentAddResponseBean response = requester.parser.parse(json,
						CommentAddResponseBean.class);
				if (response.getStatus() == 0) {
					// 解析数据bean
					CommentAddDataBean data = response.getData();
					// message re-reads the status, which is already known to be 0 here, so only
					// the data check decides.
					int message = response.getStatus();
					if (data != null && message == 0) {

						requester.callback.onSuccess(url);
					}
				} else if (306 == response.getStatus()) {

					// 评论过于频繁
					requester.callback.onFailure(ErrorCode.COMMENT_FREQ.getCode());

				} else if (5 == response.getStatus()) {

					requester.callback.onRejected();

				} else {
					// 有错误信息以及，requester底层，返回错误
					requester.callback.onFailure(ErrorCode.SERVER_DIE.getCode());
				}
			} catch (Exception ex) {
				// Exceptions from parsing or from the callbacks are routed through onError, so the
				// caller sees onFailure with NOT_KNOWN.
				onError(new VolleyError("Wrong type of userId"));
			}
		}
	}
}
