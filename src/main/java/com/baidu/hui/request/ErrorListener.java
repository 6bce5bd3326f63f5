/*
 * Volley error hook for one request: logs the API path with the error, then forwards the error to
 * the owning request's listener if one is set.
 */
package com.baidu.hui.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.hui.util.AppUtil;

class ErrorListener implements Response.ErrorListener {
    final BaseRequest parent;
    final String url;
    ErrorListener(BaseRequest parent, String url) {
        this.parent = parent;
        this.url = url;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtil.logInfo(BaseRequest.TAG, "in url = " + url + " ||| response ERROR = " + error);
        if (parent.listener != null) {
            parent.listener.onError(error);
        }
    }
}
