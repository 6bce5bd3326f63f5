/*
 * Text watcher for a comment box that checks each edit against the box's maximum length. When the
 * text is too long it disables the send button, turns the text red and shows a toast with the
 * excess count; otherwise it restores the button and black text.
 */
package com.baidu.hui.util;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.hui.R;

/**
 * 实时评论长度校验
 */
class CommentLengthWatcher implements TextWatcher {
    final CommentEditText editText;
    /**
     * Set in beforeTextChanged, which the framework calls before afterTextChanged, so it is
     * non-null when checked.
     */
    private CharSequence lastText;

    CommentLengthWatcher(CommentEditText p) {
        editText = p;
    }

    @Override
    public void afterTextChanged(Editable p) {
        if (lastText.length() > editText.maxLength) {
            editText.sendTextView.setSelected(false);
            // Negative when over the limit; e.g. maxLength 140 and length 145 give -5, and the
            // toast shows 5.
            int delta = editText.maxLength - lastText.length();
            editText.commentEditText.setTextColor(Color.RED);
            editText.sendTextView.setClickable(false);
            editText.inputHelper.showToast(editText.getResources()
                    .getString(R.string.toast_comment_too_long)
                    + Math.abs(delta)
                    + editText.getResources().getString(R.string.comment_text_number)
                    );
        } else {
            editText.sendTextView.setSelected(true);
            editText.commentEditText.setTextColor(Color.BLACK);
            editText.sendTextView.setClickable(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence p, int p2, int p3, int p4) {
        lastText = p;
    }

    @Override
    public void onTextChanged(CharSequence p, int p2, int p3, int p4) {
    }
}
