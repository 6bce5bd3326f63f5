/*
 * Receives the outcome of adding a comment: success, rejection or an error code.
 */
package com.baidu.hui.request;

public interface CommentAddCallback {
	// 返回码、返回成功结果
	void onFailure(int errorNo);
	void onSuccess(String url);
	void onRejected();
}
