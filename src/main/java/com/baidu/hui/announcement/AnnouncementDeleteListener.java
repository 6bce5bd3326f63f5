/*
 * Turns network results for an announcement delete request into calls on the owning task's
 * callback. The callback is read when each response arrives, so one set after the task is built
 * still receives results.
 */
package com.baidu.hui.announcement;

import com.android.volley.VolleyError;
import com.baidu.hui.ErrorCode;
import com.baidu.hui.json.messagelist.del.MessageListDelResponseBean;
import com.baidu.hui.request.ResponseCallback;
import com.baidu.hui.util.AppUtil;

import org.json.JSONObject;

class AnnouncementDeleteListener implements ResponseCallback {

    final AnnouncementDeleteTask owner;

    AnnouncementDeleteListener(AnnouncementDeleteTask clz) {
        owner = clz;
    }

    @Override
    public void onError(VolleyError error) {
        AppUtil.logError(error.getMessage());
        // With no callback set, the result is dropped; every network failure is reported as
        // NOT_KNOWN.
        if (owner.announcementDeleteCallback != null)
            owner.announcementDeleteCallback.onError(ErrorCode.NOT_KNOWN.getCode());
    }

    @Override
    public void onSuccess(String url, JSONObject response) {
        // The URL check ignores responses from any endpoint other than the delete one, and nothing
        // is reported for them.
        if (owner.announcementDeleteCallback != null && url.contains("/facade/message/delete")) {
            MessageListDelResponseBean messageListDelResponseBean = owner.parser.parse(response, MessageListDelResponseBean.class);
            int status = messageListDelResponseBean.getStatus();
            // Status 0 counts as success and hands back the tag carried in the parsed body; any
            // other status is reported as SERVER_DIE.
            if (status == 0) {
                owner.announcementDeleteCallback.onSuccess(messageListDelResponseBean.getLocalReqeustTag());
            } else {
                owner.announcementDeleteCallback.onError(ErrorCode.SERVER_DIE.getCode());
            }
        }
    }

}
