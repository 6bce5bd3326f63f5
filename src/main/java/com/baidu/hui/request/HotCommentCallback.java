/*
 * Receiver for hot comments: the array with a type string, or an error code.
 */
package com.baidu.hui.request;

import com.baidu.hui.green.HotComment;

public interface HotCommentCallback {
    public void onSuccess(String knowledgeType,
                          HotComment[] hotComments
    );

    public void onError(int code);
}
