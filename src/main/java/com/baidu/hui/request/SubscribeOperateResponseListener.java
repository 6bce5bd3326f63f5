/*
 * Each instance serves exactly one requester. The constructor used decides whether the add field
 * or the delete field is set, and the other stays null for good. Transport errors go to whichever
 * side is set, always as NOT_KNOWN. Successful replies are routed by URL path: status 0 maps to
 * onSucceed with the returned tag, and any other status maps to SERVER_DIE.
 */
package com.baidu.hui.request;

import com.android.volley.VolleyError;
import com.baidu.hui.ErrorCode;
import com.baidu.hui.json.subscribe.SubscribeAddResponseBean;
import com.baidu.hui.json.subscribe.SubscribeDeleteResponseBean;
import com.baidu.hui.util.AppUtil;

import org.json.JSONObject;

/**
 * Turns subscribe add and delete responses into the callbacks of SubscribeAddHttpRequest and
 * ManageDeleteRequester. The request tag comes back in localReqeustTag.
 */
class SubscribeOperateResponseListener implements ResponseCallback {
    private SubscribeAddHttpRequest addRequest;
    private ManageDeleteRequester deleteRequest;

    SubscribeOperateResponseListener(SubscribeAddHttpRequest request) {
        this.addRequest = request;
    }

    SubscribeOperateResponseListener(ManageDeleteRequester request) {
        this.deleteRequest = request;
    }

    @Override
    public void onError(VolleyError error) {
        AppUtil.logError(error.getMessage());
        // The null checks select the side this instance was built for. The add side gets a null
        // message because a transport error carries no server text.
        if (addRequest != null && addRequest.resultListener != null) {
            addRequest.resultListener.onError(ErrorCode.NOT_KNOWN.getCode(), null);
        }
        if (deleteRequest != null && deleteRequest.callback != null) {
            deleteRequest.callback.onError(ErrorCode.NOT_KNOWN.getCode());
        }
    }

    @Override
    public void onSuccess(String url, JSONObject json) {
        // The path decides which requester's parser and callback handle the reply. A URL that
        // matches neither path is ignored.
        if (url.contains("/facade/hui/app/subscribe/add")) {
            if (addRequest.resultListener != null) {
                SubscribeAddResponseBean response = addRequest.parser.parse(json, SubscribeAddResponseBean.class);
                if (response.getStatus() == 0) {
                    addRequest.resultListener.onSucceed(response.getLocalReqeustTag());
                } else {
                    // Only the add side passes the server's msg on to its listener.
                    addRequest.resultListener.onError(ErrorCode.SERVER_DIE.getCode(), response.getMsg());
                }
            }
        } else if (url.contains("/facade/hui/app/subscribe/delete")) {
            if (deleteRequest.callback != null) {
                SubscribeDeleteResponseBean response = deleteRequest.parser.parse(json, SubscribeDeleteResponseBean.class);
                if (response.getStatus() == 0) {
                    deleteRequest.callback.onSucceed(response.getLocalReqeustTag());
                } else {
                    deleteRequest.callback.onError(ErrorCode.SERVER_DIE.getCode());
                }
            }
        }
    }
}
