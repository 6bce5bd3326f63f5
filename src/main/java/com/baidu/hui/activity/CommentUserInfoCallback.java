/*
 * Posts a comment once a user-info lookup returns. The SDK callbacks cast their result to
 * GetUserInfoResult and hand it to three handlers. On success without a username, the user is sent
 * to FillUserNameActivity. Otherwise the text is length-checked and sent either as a reply or as a
 * new comment, and the box is cleared. An expired BDUSS triggers a reload of user info, and a
 * failure shows a toast.
 */
package com.baidu.hui.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.hui.R;
import com.baidu.hui.data.UserInfoListener;
import com.baidu.hui.json.comment.CommentAddRequestPackager;
import com.baidu.hui.json.comment.CommentReplyRequestPackager;
import com.baidu.hui.util.AccountSdk;
import com.baidu.hui.util.StatUtils;
import com.baidu.sapi2.callback.GetUserInfoCallback;
import com.baidu.sapi2.result.GetUserInfoResult;
import com.baidu.sapi2.result.SapiResult;

class CommentUserInfoCallback extends GetUserInfoCallback {
    final CommentActivity parent;

    CommentUserInfoCallback(CommentActivity parent) {
        this.parent = parent;
    }

    @Override
    public void onBdussExpired(SapiResult result) {
        handleBdussExpired((GetUserInfoResult) result);
    }

    @Override
    public void onFailure(SapiResult result) {
        handleUserInfoFailure((GetUserInfoResult) result);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(SapiResult result) {
        handleUserInfoSuccess((GetUserInfoResult) result);
    }

    public void handleBdussExpired(GetUserInfoResult getUserInfoResult) {
        StatUtils.recordEvent(parent.activity, "1712", "commentActivity_getUserInfo_onBdussExpired",
            1);
        // The reload has no listener, so nothing here learns when it ends, and the typed comment
        // is not sent on this path.
        AccountSdk.getCurrentUser().loadUserInfo((UserInfoListener) null);
    }

    public void handleUserInfoSuccess(GetUserInfoResult getUserInfoResult) {
        StatUtils.recordEvent(parent.activity, "1713", "commentActivity_getUserInfo_onSuccess", 1);
        // A missing username blocks posting; the text stays in the box because it is not cleared
        // on this branch.
        if (TextUtils.isEmpty(getUserInfoResult.username)) {
            Intent intent = new Intent(parent.activity, FillUserNameActivity.class);
            parent.startActivity(intent);
        } else {
            String text = parent.commentEditText.getText().toString();
            // Texts longer than 1000 or shorter than 6 characters are refused with a toast. For
            // example, 5 characters gives too-short, while anything from 6 to 1000 goes on.
            if (text.length() > 1000) {
                parent.accountManager.showToast(parent.getResources().getString(R.string.toast_comment_too_long));
            }

            else if (text.length() < 6) {
                parent.accountManager.showToast(parent.getResources().getString(R.string.toast_comment_too_short));
            }

            else if (!TextUtils.isEmpty(text)) {
                // commentFocused is set by CommentReplyListener when a comment is chosen, and the
                // ids and sourceTag sent here are the ones it stored. Both requests carry
                // CommentActivity.TAG.
                if (parent.commentFocused) {
                    // reply to the chosen comment
                    parent.replyController.sendTaggedRequest("/facade/hui/comment/reply",
                            new CommentReplyRequestPackager(text, Long.valueOf(parent.remoteId),
                                    parent.targetType, Long.valueOf(parent.lastSyncTime),
                                    parent.sourceTag, Long.valueOf(parent.lastViewTime)),
                                    CommentActivity.TAG);
                } else {
                    // new top-level comment
                    parent.commentPageHelper
                            .sendTaggedRequest("/facade/comment/add",
                                    new CommentAddRequestPackager(parent.targetType, Long
                                            .valueOf(parent.remoteId), text,
                                            1), CommentActivity.TAG);
                }
                // The box is cleared and its hint reset as soon as the request is issued, without
                // waiting for the server's answer.
                parent.commentEditText.setText("");
                parent.commentEditText.setHint(parent.activity.getResources().getString(
                        R.string.comment_add));
            }
        }
    }

    public void handleUserInfoFailure(GetUserInfoResult getUserInfoResult) {
        parent.accountManager.showToast(parent.getResources().getString(R.string.fill_name_getuserinfofailed));
    }
}
