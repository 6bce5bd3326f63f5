/*
 * Single-method listener that receives one int value.
 */
package com.baidu.hui.util;

/**
 * Receives one int value, such as the visibility the go-top button should take.
 */
public interface IntCallback {

    void onIndexChanged(int value);
}
