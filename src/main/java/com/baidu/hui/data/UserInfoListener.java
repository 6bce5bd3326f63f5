/*
 * Receives the events of one user-info request from UserInfoCallback.
 */
package com.baidu.hui.data;

public interface UserInfoListener {
    void onStart();
    void onInfoReady(String displayName, String portrait);
    void onFinish();
    void onBdussExpired();
    void onFailure();
}
