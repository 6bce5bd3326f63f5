/*
 * Converts responses to a message page request into calls on the owning task's page callback,
 * which is read when each response arrives. Network failures become NOT_KNOWN, a nonzero status
 * becomes SERVER_DIE, and a successful body yields the message array and paging data.
 */
package com.baidu.hui.message;

import com.android.volley.VolleyError;
import com.baidu.hui.ErrorCode;
import com.baidu.hui.json.messagelist.MessageListDataBean;
import com.baidu.hui.json.messagelist.MessageListResponseBean;
import com.baidu.hui.json.messagelist.MessageResultBean;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;
import com.baidu.hui.request.ResponseCallback;
import com.baidu.hui.util.AppUtil;

import org.json.JSONObject;

class MessagePageListener implements ResponseCallback {

    final MessageListTask owner;

    MessagePageListener(MessageListTask clz) {
        owner = clz;
    }

    @Override
    public void onError(VolleyError error) {
        AppUtil.logError(error.getMessage());
        if (owner.messagePageCallback != null)
            owner.messagePageCallback.onError(ErrorCode.NOT_KNOWN.getCode());
    }

    @Override
    public void onSuccess(String url, JSONObject response) {
        // Responses whose URL lacks the message page path, or that arrive with no callback set,
        // are ignored.
        if (owner.messagePageCallback != null && url.contains("/facade/message/page")) {
            MessageListResponseBean messageListResponseBean = owner.parser.parse(response, MessageListResponseBean.class);
            int status = messageListResponseBean.getStatus();
            if (status == 0) {
                MessageListDataBean messageListDataBean = messageListResponseBean.getData();
                if (messageListDataBean != null) {
                    MessageResultBean messageResultBean = messageListDataBean.getResult();
                    UniversalPageResponseBean messageResponsePageBean = messageListDataBean.getPage();
                    // The messages sit one level deeper than in the announcement response, inside
                    // a result bean. A non-empty array goes to onSuccess, a zero-length array goes
                    // to onEmpty, and a null result bean is reported as NOT_KNOWN.
                    if (messageResultBean != null && messageResultBean.getMessage().length > 0) {
                        owner.messagePageCallback.onSuccess(messageResultBean.getMessage(), messageResponsePageBean);
                    } else if (messageResultBean != null && messageResultBean.getMessage().length == 0) {
                        owner.messagePageCallback.onEmpty(messageResponsePageBean);
                    } else {
                        owner.messagePageCallback.onError(ErrorCode.NOT_KNOWN.getCode());
                    }
                }
            } else {
                owner.messagePageCallback.onError(ErrorCode.SERVER_DIE.getCode());
            }
        }
    }

}
