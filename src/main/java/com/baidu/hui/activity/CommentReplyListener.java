/*
 * Switches the comment box into reply mode when a comment is chosen. It stores the chosen
 * comment's ids, picks the name to tag, focuses the input with a reply hint and forces the soft
 * keyboard up.
 */
package com.baidu.hui.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.baidu.hui.R;
import com.baidu.hui.adapter.ItemChosenListener;

class CommentReplyListener implements ItemChosenListener {
    final CommentActivity activity;

    CommentReplyListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChosen(Long commentId, Long tail, String userName, Boolean anonymity) {
        // A true commentFocused makes CommentUserInfoCallback send to the reply endpoint, carrying
        // lastSyncTime (the tail) and lastViewTime (the comment id) stored here.
        activity.commentFocused = true;
        activity.lastViewTime = commentId;
        activity.lastSyncTime = tail;

        // anonymity is unboxed, so it must not be null. An anonymous author gets an empty tag, yet
        // the hint below still shows userName.
        if (anonymity) {
            activity.sourceTag = "";
        } else {
            activity.sourceTag = userName;
        }
        // The view is made focusable first, because requestFocus has no effect on a view that
        // cannot take focus.
        activity.commentEditText.setFocusable(true);
        activity.commentEditText.setFocusableInTouchMode(true);
        activity.commentEditText.requestFocus();
        activity.commentEditText.setHint(activity.getString(R.string.comment_reply_hint)
                + userName
                + " ");
        InputMethodManager imm = (InputMethodManager) activity.commentEditText
                .getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.commentEditText, InputMethodManager.SHOW_FORCED);
        return;
    }
}
