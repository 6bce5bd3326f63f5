/*
 * Receives subscribe-add results; errorCode is NOT_KNOWN for transport errors and SERVER_DIE
 * otherwise.
 */
package com.baidu.hui.request;

import com.baidu.hui.util.RequestTag;

/**
 * 添加订阅的回调; 失败时带上服务器的提示 (可能为空), 成功时收到请求时带的 tag
 */
public interface SubscribeAddHttpResultListener {
    void onError(int errorCode, String msg);

    void onSucceed(RequestTag requestTag);
}
