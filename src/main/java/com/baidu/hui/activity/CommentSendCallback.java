/*
 * Reacts to the result of adding a comment. Success toasts, refocuses the input with the
 * add-comment hint, toggles the soft keyboard, reloads the comments and scrolls the list to the
 * top. A rejection shows the blocked-account toast, and a failure toasts either the frequency
 * limit or a server-down message.
 */
package com.baidu.hui.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.baidu.hui.ErrorCode;
import com.baidu.hui.R;
import com.baidu.hui.request.CommentAddCallback;
import com.baidu.hui.util.StatUtils;

class CommentSendCallback implements CommentAddCallback {
	final CommentActivity activity;
	CommentSendCallback(CommentActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(String response) {
		StatUtils.recordEvent(activity.activity,"1703", "commentActivity_commentAdd_onSucceed", 1);
		
		activity.accountManager.showToast(activity.getResources().getString(R.string.toast_comment_send_success));
		activity.commentEditText.setFocusable(true);
		activity.commentEditText.setFocusableInTouchMode(true);
		activity.commentEditText.requestFocus();
		activity.commentEditText.setHint(activity.getString(R.string.comment_add));
		InputMethodManager imm = (InputMethodManager) activity.commentEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard's current state rather than forcing it shown or
		// hidden.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		
		activity.requestComments();
		activity.commentListView.setSelection(0);
	}
	
	@Override
	public void onRejected() {
		activity.accountManager.showToast(R.string.toast_account_block);
	}
	@Override
	public void onFailure(int errorCode) {
		// Only COMMENT_FREQ gets its own message; all other codes share the server-down toast.
		if (ErrorCode.COMMENT_FREQ.getCode() == errorCode) {
			//提示 评论频率超限。
			activity.accountManager.showToast(activity.getResources().getString(R.string.comment_frequency));
		} else {
			// 提示 错误类型。
			activity.accountManager.showToast(R.string.toast_comment_server_down);
		}
	}
}
