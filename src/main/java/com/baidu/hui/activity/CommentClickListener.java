/*
 * Sends the text typed on the comment screen, either as a reply or as a new comment. The user
 * needs network, a login, a user name and an unblocked account, and the text must be 6 to 1000
 * characters long. A logged-in user without a user name triggers a user-info refresh, falling back
 * to the login screen if the refresh does not start. A logged-out user goes straight to login with
 * request code 10006.
 */
package com.baidu.hui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.baidu.hui.R;
import com.baidu.hui.data.UserSession;
import com.baidu.hui.json.comment.CommentAddRequestPackager;
import com.baidu.hui.json.comment.CommentReplyRequestPackager;
import com.baidu.hui.util.AccountSdk;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.ServerConfig;
import com.baidu.hui.util.StatUtils;

class CommentClickListener implements View.OnClickListener {
	final CommentActivity activity;
	CommentClickListener(CommentActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		
		StatUtils.recordEvent(activity.activity,"1711", "commentActivity_Comment_onClick", 1);
		
		UserSession user = AccountSdk.getCurrentUser();
		// The network check shows its own toast, so this just stops.
		if (!ServerConfig.isNetworkAvailableShowingToast()) {
			return;
		}
    	if (user.isLogin2()) {
    		if (!TextUtils.isEmpty(user.getUserName())) {
    			if(!AppUtil.isAccountBlocked()) {
    				AccountSdk.getCurrentUser().getBduss();
    				String comment = activity.commentEditText.getText().toString();
    				// For example, 5 characters is rejected as too short and 1001 as too long.
    				// Both cases show a toast and keep the text in the box.
    				if (comment.length() > 1000) {
            			activity.accountManager.showToast(activity.getResources().getString(R.string.toast_comment_too_long));
            			return;
            		}
            		if (comment.length() < 6) {
            			activity.accountManager.showToast(activity.getResources().getString(R.string.toast_comment_too_short));
            			return;
            		}
    				if (!TextUtils.isEmpty(comment)) {
    					// When commentFocused is true, the text goes to the reply controller;
    					// otherwise a new comment is added. Both requests are tagged with
    					// CommentActivity.TAG, which CommentRequestFilter matches.
    					if (activity.commentFocused) {
    						activity.replyController.sendTaggedRequest("/facade/hui/comment/reply", new CommentReplyRequestPackager(comment, activity.remoteId, 
	                    		activity.targetType, activity.lastSyncTime, activity.sourceTag, activity.lastViewTime), CommentActivity.TAG);
    					} else { // 增加评论请求
    						activity.commentPageHelper.sendTaggedRequest("/facade/comment/add", new CommentAddRequestPackager(activity.targetType, activity.remoteId, 
		                			comment, 1), CommentActivity.TAG);
	                	}
	                	// The box is cleared and the hint reset as soon as the request is queued,
	                	// before any server answer.
	                	activity.commentEditText.setText("");
	                	activity.commentEditText.setHint(activity.activity.getResources().getString(R.string.comment_add));
    				}
    			} else {
        			activity.accountManager.showToast(activity.getResources().getString(R.string.toast_account_block));
				}
        	} else {
	        	// A false return means the refresh did not start. The session is then cleared and
	        	// login opened, with the same request code 10006 as for a logged-out user.
	        	if (!user.requestUserInfo(activity.userInfoCallback)) {
	    			//提示使用新duss登录，如再登失败，需要清除当前账户信息。
	    			activity.accountManager.showToast(R.string.toast_bduss_null);
	    			user.clear();
	            	Intent intent = new Intent(activity.activity, LoginActivity.class);
	            	activity.startActivityForResult(intent, 10006); 
	    		}
        		
        	}
    	} else {
    		// 跳转到登录页面
    		Intent intent = new Intent(activity.activity, LoginActivity.class);
    		activity.startActivityForResult(intent, 10006); 
    		
    	} 
	}
}
