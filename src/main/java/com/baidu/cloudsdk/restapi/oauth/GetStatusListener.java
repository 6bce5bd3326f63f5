/*
 * Handles the reply from the SMS gateway status endpoint and decides whether the SMS grant can
 * continue. An error field in the reply becomes onError. Otherwise, when available is 1 and a
 * gateway number is present, the number is cached in the owner's preferences so that
 * authorizationSMS can skip this request next time. An SMS is then sent if requested, and
 * getAccessToken runs when a nonce exists. Every other outcome reports onError to the owner's
 * current listener.
 */
package com.baidu.cloudsdk.restapi.oauth;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.cloudsdk.BaiduException;
import com.baidu.cloudsdk.common.http.HttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取短信网关的状态，并判断是否可进行ACCESS_TOKEN的获取
 */
@SuppressLint("HandlerLeak")
class GetStatusListener extends HttpResponseHandler {

    /**
     * The permissions and the send flag are kept until the reply arrives, because the token
     * request is issued only from onSuccess.
     */
    public GetStatusListener(OAuthTokenRequest tokenRequest, ArrayList permissions, boolean isSendSms){
        this.tokenRequest = tokenRequest;
        this.mPermissions = permissions;
        this.mIsSendSMS = isSendSms;
    }
    private static final String PARAM_ERROR_DESCRIPTION = "error_description";
    final OAuthTokenRequest tokenRequest;
    private static final String PARAM_ERROR_CODE        = "error";
    private ArrayList<String> mPermissions;
    private boolean mIsSendSMS;

    @Override
    protected void onFailure(Throwable e, String errorResponse) {
        Log.d(OAuthTokenRequest.TAG, "onFaileure " + errorResponse);
        if (null != tokenRequest.mListener) {
            tokenRequest.mListener.onError(new BaiduException(errorResponse));
        }
    }

    @Override
    protected void onSuccess(String content) {
        Log.d(OAuthTokenRequest.TAG, content);
        try {
            JSONObject jsonObj = new JSONObject(content);
            if (jsonObj.has(PARAM_ERROR_CODE)) {
                String errorStr = jsonObj.getString(PARAM_ERROR_CODE);
                // The code stays -1 when the error value is not numeric; for example, "abc" gives
                // code -1 while the description is still passed on.
                int errorCode = -1;
                try {
                    errorCode = Integer.parseInt(errorStr);
                } catch (NumberFormatException e) {
                }
                // getString throws when error_description is missing, so that case falls through
                // to the response-format error instead of reporting the server's code.
                String errorDescription = jsonObj
                        .getString(PARAM_ERROR_DESCRIPTION);
                if (null != tokenRequest.mListener) {
                    tokenRequest.mListener.onError(new BaiduException(
                            errorCode, errorDescription));
                }
            } else {
                // Both keys are required. A missing available or gatewayno throws JSONException
                // and is reported as a format error.
                int avaliable = jsonObj.getInt("available");
                String gatewayNo = jsonObj.getString("gatewayno");
                // available must be exactly 1. For example, available 0, or available 1 with an
                // empty gatewayno, is reported as an unavailable gateway.
                if (avaliable == 1 && !TextUtils.isEmpty(gatewayNo)) {
                    /**
                     * 手机号码只用存储不用统计发送失败成功，服务器端已经告诉可发送
                     */
                    tokenRequest.mSp.edit().putString("gatewayno", gatewayNo).commit();
                    // The SMS is sent before the nonce check, so generateNonce has to be called
                    // beforehand for the message to carry a nonce.
                    if (mIsSendSMS) {
                        tokenRequest.sendSms(gatewayNo);
                    }
                    // The token request hashes mNonce, so a missing nonce ends the flow here.
                    if (TextUtils.isEmpty(tokenRequest.mNonce)) {
                        if (null != tokenRequest.mListener) {
                            tokenRequest.mListener
                                    .onError(new BaiduException("nonce can't be none"));
                        }
                    } else {
                        tokenRequest.getAccessToken(mPermissions);
                    }
                } else {

                    if (null != tokenRequest.mListener) {
                        tokenRequest.mListener
                                .onError(new BaiduException(
                                        "smsgateway not avaliable"));
                    }

                }
            }

        } catch (JSONException e) {
            // Covers both malformed JSON and any required key missing above.
            if (null != tokenRequest.mListener) {
                tokenRequest.mListener
                        .onError(new BaiduException("response format invalid"));
            }
        }
    }
};
