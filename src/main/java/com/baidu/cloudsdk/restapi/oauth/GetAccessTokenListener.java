/*
 * Turns the HTTP reply of the SMS-grant token request into a callback on the owning
 * OAuthTokenRequest's listener. A body that parses as a JSON object goes to onComplete, while a
 * transport failure or an unparsable body goes to onError. Every callback is skipped when
 * mListener is null, so the request can finish without notifying anyone.
 */
package com.baidu.cloudsdk.restapi.oauth;

import android.annotation.SuppressLint;
import android.util.Log;

import com.baidu.cloudsdk.BaiduException;
import com.baidu.cloudsdk.common.http.HttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取AccessToken的http连接OK后，将返回的json交给用户提供的接口IBaiduListener
 */
@SuppressLint("HandlerLeak")
class GetAccessTokenListener extends HttpResponseHandler {

    /**
     * mListener is read from this owner when the reply arrives, not at construction, so a listener
     * set afterwards receives the result of a request already in flight.
     */
    final OAuthTokenRequest tokenRequest;

    GetAccessTokenListener(OAuthTokenRequest tokenRequest) {
        this.tokenRequest = tokenRequest;
    }

    @Override
    protected void onFailure(Throwable e, String errorResponse) {
        Log.d(OAuthTokenRequest.TAG, "onFaileure " + errorResponse);
        if (null != tokenRequest.mListener) {
            tokenRequest.mListener.onError(new BaiduException(errorResponse));
        }
    }

    @Override
    protected void onSuccess(String content) {
        JSONObject jsonObj;
        try {
            // Any body that is not a JSON object, including an empty string, throws JSONException
            // and ends in the format error below instead of onComplete.
            jsonObj = new JSONObject(content);
            if (null != tokenRequest.mListener) {
                tokenRequest.mListener.onComplete(jsonObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (null != tokenRequest.mListener) {
                tokenRequest.mListener.onError(new BaiduException(
                        "json format error"));
            }
        }
    }

}
