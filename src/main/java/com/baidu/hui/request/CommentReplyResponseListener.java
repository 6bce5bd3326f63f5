/*
 * Maps comment-reply responses onto a CommentReplyCallback for comment/reply URLs when a callback
 * is set, parsing with the requester's inherited parser. Network errors give NOT_KNOWN, and a
 * nonzero status gives SERVER_DIE.
 */
package com.baidu.hui.request;

import com.android.volley.VolleyError;
import com.baidu.hui.ErrorCode;
import com.baidu.hui.json.comment.CommentReplyDataBean;
import com.baidu.hui.json.comment.CommentReplyResponseBean;
import com.baidu.hui.util.AppUtil;

import org.json.JSONObject;

class CommentReplyResponseListener implements ResponseCallback {
	final CommentReplyRequester requester;

	CommentReplyResponseListener(CommentReplyRequester commentReplyRequester) {
		this.requester = commentReplyRequester;
	}

	@Override
	public void onError(VolleyError volleyError) {
		// The error's message is read without a null check, so a VolleyError instance is required.
		AppUtil.logError(volleyError.getMessage());
		if (requester.callback != null) {

			requester.callback.onFailure(ErrorCode.NOT_KNOWN.getCode());
		}
	}

	@Override
	public void onSuccess(String url, JSONObject json) {
		// 有回调接口，且请求类型为comment/reply
		if (requester.callback != null
				&& url.contains("/facade/hui/comment/reply")) {
			// 使用PackageParser类的parse方法，将json解析成CommentReplyResponseBean类
			CommentReplyResponseBean response = requester.parser.parse(json,
					CommentReplyResponseBean.class);
			if (response.getStatus() == 0) {
				// 解析数据bean
				CommentReplyDataBean data = response.getData();
				int message = response.getStatus();
				if (data != null && message == 0) {			
					// The retCode handed to onSuccess is the status, so it is always 0 here.
					requester.callback.onSuccess(url, message);
				}
			} else {
				// 有错误信息以及，requester底层，返回错误
				requester.callback.onFailure(ErrorCode.SERVER_DIE.getCode());
			}
		}
	}
}
