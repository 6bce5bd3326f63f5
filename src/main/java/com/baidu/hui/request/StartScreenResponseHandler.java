/*
 * Turns raw start-screen JSON into StartScreenCallback calls, parsing with the request's own
 * parser3. Only paths containing the picture endpoint are handled. Status 0 gives the result or
 * RESPONSE_INCOMPLETE, and any other status, 304 included, gives SERVER_DIE. Network errors are
 * logged and reported as NOT_KNOWN.
 */
package com.baidu.hui.request;

import com.android.volley.VolleyError;
import com.baidu.hui.ErrorCode;
import com.baidu.hui.json.startscreen.StartScreenDataBean;
import com.baidu.hui.json.startscreen.StartScreenResponseBean;
import com.baidu.hui.util.AppUtil;

import org.json.JSONObject;

class StartScreenResponseHandler implements ResponseCallback {
    final StartScreenRequest request;
    StartScreenResponseHandler(StartScreenRequest request) {
        this.request = request;
    }

    @Override
    public void onError(VolleyError error) {
        AppUtil.logError(error.getMessage());
        if (request.startScreenCallback != null) {
            request.startScreenCallback.onError(ErrorCode.NOT_KNOWN.getCode());
        }
    }

    @Override
    public void onSuccess(String url, JSONObject jsonObject) {
        // Without a callback, nothing is parsed.
        if (request.startScreenCallback == null) {
            return;
        }

        if (url.contains("/facade/app/advInterface/getPic")) {

            StartScreenResponseBean startScreenResponseBean =
                    request.parser3.parse(jsonObject, StartScreenResponseBean.class);

            if (startScreenResponseBean.getStatus().intValue() == 0) {

                StartScreenDataBean startScreenDataBean = startScreenResponseBean.getData();
                if (startScreenDataBean != null) {
                    // The result is handed over as returned, without a null check.
                    request.startScreenCallback.onSuccess(startScreenDataBean.getResult());
                } else {
                    // A status-0 reply with no data object is reported as incomplete rather than
                    // as a server failure.
                    request.startScreenCallback.onError(ErrorCode.RESPONSE_INCOMPLETE.getCode());
                }

            } else {
                request.startScreenCallback.onError(ErrorCode.SERVER_DIE.getCode());
            }
        }
    }
}
