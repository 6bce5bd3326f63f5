/*
 * Receives the outcome of replying to a comment: a status or an error code.
 */
package com.baidu.hui.request;

public interface CommentReplyCallback {
	// 返回码、返回成功结果
	void onSuccess(String url, int retCode);
	void onFailure(int errorNo);
}
