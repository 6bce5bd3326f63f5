/*
 * Turns raw showcase JSON into DiscoverShowCaseCallback calls for its request, parsing with the
 * request's shared base parser. Only successes whose path contains the showcase endpoint are
 * handled. Status 0 yields items, an empty result or an error, 304 yields not modified, and any
 * other status reports SERVER_DIE. Network errors are logged and reported as NOT_KNOWN.
 */
package com.baidu.hui.request;

import com.android.volley.VolleyError;
import com.baidu.hui.ErrorCode;
import com.baidu.hui.green.DiscoverItem;
import com.baidu.hui.json.discovery.DiscoverShowCaseDataBean;
import com.baidu.hui.json.discovery.DiscoverShowCaseResponseBean;
import com.baidu.hui.util.AppUtil;

import org.json.JSONObject;

class DiscoverShowCaseResponseHandler implements ResponseCallback {
    final DiscoverShowCaseRequest request;
    DiscoverShowCaseResponseHandler(DiscoverShowCaseRequest request) {
        this.request = request;
    }
    @Override
    public void onError(VolleyError error) {
        AppUtil.logError(error.getMessage());
        if (request.discoverShowCaseCallback != null) {
            request.discoverShowCaseCallback.onError(ErrorCode.NOT_KNOWN.getCode());
        }
    }

    @Override
    public void onSuccess(String url, JSONObject jsonObject) {

        // Without a callback there is no one to notify, so the response is not parsed.
        if (request.discoverShowCaseCallback == null) {
            return;
        }

        // url is the API path that BaseRequest keyed the listener with. Other paths are ignored
        // without any callback.
        if (url.contains("/facade/hui/app/dscv/showcase")) {

            DiscoverShowCaseResponseBean discoverShowCaseResponseBean =
                    request.parser.parse(jsonObject, DiscoverShowCaseResponseBean.class);

            if (discoverShowCaseResponseBean.getStatus().intValue() == 0) {

                DiscoverShowCaseDataBean discoverShowCaseDataBean = discoverShowCaseResponseBean.getData();
                // A missing data object produces no callback at all.
                if (discoverShowCaseDataBean != null) {

                    DiscoverItem[] discoverItemArr =
                            discoverShowCaseDataBean.getResult(DiscoverItem[].class);

                    if (discoverItemArr != null && discoverItemArr.length > 0) {
                        // The URL is passed as the first argument, in the type-string slot.
                        request.discoverShowCaseCallback.onSuccess(url, discoverItemArr);
                    } else if (discoverItemArr != null && discoverItemArr.length == 0) {
                        request.discoverShowCaseCallback.onEmpty();
                    } else {
                        request.discoverShowCaseCallback.onError(ErrorCode.NOT_KNOWN.getCode());
                    }
                }

            } else if (304 == discoverShowCaseResponseBean.getStatus().intValue()) {
                request.discoverShowCaseCallback.onNotModified();
            } else {
                request.discoverShowCaseCallback.onError(ErrorCode.SERVER_DIE.getCode());
            }
        }
    }
}
