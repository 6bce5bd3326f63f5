package com.baidu.hui.request;

/**
 * On success the status is always 0. The reason is either the server message or "no reason".
 */
public interface CollectionOperateCallback {
    //失败回调，参数为错误码与原因
    void onFailure(int status, String reason);

    //成功回调
    void onSuccess(String url, int status);
}
