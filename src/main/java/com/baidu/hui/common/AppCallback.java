package com.baidu.hui.common;

/**
 * Application-wide callback kept by AppUtil.setCallback; no caller invokes it.
 */
public interface AppCallback {
}
