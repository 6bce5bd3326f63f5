/*
 * Callback that NetworkErrorView invokes when its reload button is pressed.
 */
package com.baidu.hui.customview;

public interface RetryListener {
    public void onRetry();
}
