/*
 * Contract through which the share flow hands its result string back to a page.
 */
package com.baidu.hui.activity;

public interface ShareResultCallback {

    /**
     * 分享结果回调
     *
     * @param result 分享的媒体类型，分享失败时为 -1
     */
    public void onShareResult(String result);
}
