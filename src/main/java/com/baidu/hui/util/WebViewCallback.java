/*
 * Callback that receives the string a detail page's script passes to WebViewBridge.setPageUrl.
 */
package com.baidu.hui.util;

/**
 * Implemented by the detail pages. Their H5 page hands over, through WebViewBridge, the body of
 * its content request, which the page then gives to its WebCacheInterceptor.
 */
public interface WebViewCallback {
    void setPageUrl(String pageUrl);
}
