/*
 * Single-method listener with no arguments, used when a page finishes.
 */
package com.baidu.hui.util;

/**
 * Told when RefreshLayout wants the next page loaded.
 */
public interface Callback {

    void onFinished();
}
