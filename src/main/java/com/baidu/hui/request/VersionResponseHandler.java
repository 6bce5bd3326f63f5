/*
 * Turns raw version JSON into VersionCallback calls, parsing with the request's own parser4. Only
 * paths containing the version endpoint are handled. Status 0 with a result gives onSuccess, and
 * every other outcome, including a parse failure or missing data, gives SERVER_DIE. Network errors
 * are logged and reported as NOT_KNOWN.
 */
package com.baidu.hui.request;

import com.android.volley.VolleyError;
import com.baidu.hui.ErrorCode;
import com.baidu.hui.json.version.VersionGetDataBean;
import com.baidu.hui.json.version.VersionGetResponseBean;
import com.baidu.hui.util.AppUtil;

import org.json.JSONObject;

class VersionResponseHandler implements ResponseCallback {
    final VersionRequest request;
    VersionResponseHandler(VersionRequest request) {
        this.request = request;
    }
    @Override
    public void onError(VolleyError error) {
        AppUtil.logError(error.getMessage());
        if (request.versionCallback != null) {
            request.versionCallback.onError(ErrorCode.NOT_KNOWN.getCode());
        }
    }

    @Override
    public void onSuccess(String url, JSONObject jsonObject) {
        // Without a callback, nothing is parsed.
        if (request.versionCallback == null) {
            return;
        }

        if (url.contains("/facade/app/h5/version/get")) {

            // Catching Throwable turns any parse or access failure into a SERVER_DIE report
            // instead of a crash.
            try {

                VersionGetResponseBean versionlResponseBean =
                        request.parser4.parse(jsonObject, VersionGetResponseBean.class);

                if (versionlResponseBean.getStatus().intValue() == 0) {

                    VersionGetDataBean cityDataBean = versionlResponseBean.getData();

                    if (cityDataBean == null || cityDataBean.getResult() == null) {
                        request.versionCallback.onError(ErrorCode.SERVER_DIE.getCode());
                    } else {
                        // The URL is passed as the first argument, in the type-string slot.
                        request.versionCallback.onSuccess(url, cityDataBean.getResult());
                    }

                } else {
                    request.versionCallback.onError(ErrorCode.SERVER_DIE.getCode());
                }
            } catch (Throwable t) {
                request.versionCallback.onError(ErrorCode.SERVER_DIE.getCode());
            }
        }
    }
}
