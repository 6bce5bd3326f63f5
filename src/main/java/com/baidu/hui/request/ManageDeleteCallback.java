/*
 * Receives subscription delete results; onError gets an ErrorCode value from
 * SubscribeOperateResponseListener.
 */
package com.baidu.hui.request;

import com.baidu.hui.util.RequestTag;

/**
 * 取消订阅的回调; onSucceed 收到请求时带的 tag
 */
public interface ManageDeleteCallback {
    void onError(int statusCode);

    void onSucceed(RequestTag requestTag);
}
