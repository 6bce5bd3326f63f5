/*
 * Receives app version information, or an error code when the lookup fails.
 */
package com.baidu.hui.request;

import com.baidu.hui.json.version.VersionBean;

public interface VersionGetCallback {
    //失败回调，参数为错误码
    void onFailure(int errorNo);

    //成功结果bean
    void onSuccess(String url, VersionBean data);
}
