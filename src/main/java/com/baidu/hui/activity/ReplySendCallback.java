/*
 * Reacts to sending a reply. On success with status 0 it toasts, refocuses the input with the
 * add-comment hint, toggles the soft keyboard and reloads the comments. A nonzero status or any
 * failure shows nothing.
 */
package com.baidu.hui.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.baidu.hui.R;
import com.baidu.hui.request.CommentReplyCallback;
import com.baidu.hui.util.StatUtils;

class ReplySendCallback implements CommentReplyCallback {
	final CommentActivity activity;
	ReplySendCallback(CommentActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(String response, int status) {
		StatUtils.recordEvent(activity.activity,"1705", "commentActivity_commentReply_onSucceed", 1);
		if (0 == status) {
			activity.accountManager.showToast(activity.getResources().getString(R.string.toast_reply_send_success));
			activity.commentEditText.setFocusable(true);
			activity.commentEditText.setFocusableInTouchMode(true);
			activity.commentEditText.requestFocus();
			activity.commentEditText.setHint(activity.getString(R.string.comment_add));
			InputMethodManager imm = (InputMethodManager) activity.commentEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); 
			
			// After the reload the list keeps its scroll position; nothing moves it back to the
			// top here.
			activity.requestComments();
		}
	}
	
	@Override
	public void onFailure(int errorCode) {
	}
}
