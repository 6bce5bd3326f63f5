/*
 * Volley success hook for one request: casts the response to JSONObject, logs it with the API
 * path, and forwards it to the owning request's listener.
 */
package com.baidu.hui.request;

import com.android.volley.Response;
import com.baidu.hui.util.AppUtil;

import org.json.JSONObject;

class SuccessListener implements Response.Listener {
    final BaseRequest parent;
    final String url;
    SuccessListener(BaseRequest parent, String url) {
        this.parent = parent;
        this.url = url;
    }
    @Override
    public void onResponse(Object response) {
        // Responses must be JSONObjects; anything else fails this cast.
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        if (parent.listener != null) {
            // A null response is only logged, and the handler gets no callback.
            if (response == null) {
                AppUtil.logInfo(BaseRequest.TAG, "in url = " + url + " ||| response = null ERROR");
            } else {
                AppUtil.logInfo(BaseRequest.TAG, "in url = " + url + " ||| " + response.toString());
                parent.listener.onSuccess(url, response);
            }
        }
    }
}
