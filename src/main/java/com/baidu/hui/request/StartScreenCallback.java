/*
 * Receiver for the start-screen result object or an error code.
 */
package com.baidu.hui.request;

import com.baidu.hui.green.StartInterface;

public interface StartScreenCallback {

    public void onSuccess(StartInterface result);

    public void onError(int code);

}
