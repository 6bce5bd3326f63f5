/*
 * Keeps a reference to the comment screen and declares no methods of its own.
 */
package com.baidu.hui.activity;

import com.baidu.hui.adapter.Refreshable;

class CommentActivityCallback implements Refreshable {
    final CommentActivity activity;

    CommentActivityCallback(CommentActivity activity) {
        this.activity = activity;
    }	
}
