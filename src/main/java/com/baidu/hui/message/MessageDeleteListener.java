/*
 * Turns network results for a message delete request into calls on the owning task's callback. The
 * callback is read when each response arrives, so one set after the task is built still receives
 * results.
 */
package com.baidu.hui.message;

import com.android.volley.VolleyError;
import com.baidu.hui.ErrorCode;
import com.baidu.hui.json.messagelist.del.MessageListDelResponseBean;
import com.baidu.hui.request.ResponseCallback;
import com.baidu.hui.util.AppUtil;

import org.json.JSONObject;

class MessageDeleteListener implements ResponseCallback {

    final MessageDeleteTask owner;

    MessageDeleteListener(MessageDeleteTask clz) {
        owner = clz;
    }

    @Override
    public void onError(VolleyError error) {
        AppUtil.logError(error.getMessage());
        // With no callback set, the result is dropped; every network failure is reported as
        // NOT_KNOWN.
        if (owner.messageDeleteCallback != null)
            owner.messageDeleteCallback.onError(ErrorCode.NOT_KNOWN.getCode());
    }

    @Override
    public void onSuccess(String url, JSONObject response) {
        // Responses from any endpoint other than the delete path are ignored, and nothing is
        // reported for them.
        if (owner.messageDeleteCallback != null && url.contains("/facade/message/delete")) {
            MessageListDelResponseBean messageListDelResponseBean = owner.parser.parse(response, MessageListDelResponseBean.class);
            int status = messageListDelResponseBean.getStatus();
            // Status 0 returns the tag carried in the parsed body; any nonzero status is reported
            // as SERVER_DIE.
            if (status == 0) {
                owner.messageDeleteCallback.onSuccess(messageListDelResponseBean.getLocalReqeustTag());
            } else {
                owner.messageDeleteCallback.onError(ErrorCode.SERVER_DIE.getCode());
            }
        }
    }

}
