/*
 * Callback with one no-argument method, onFinished(), for implementers to run when notified.
 */
package com.baidu.hui.customview;

public interface FinishCallback {

    public void onFinished();

}
