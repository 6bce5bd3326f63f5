/*
 * Receiver for the version result with a type string, or an error code.
 */
package com.baidu.hui.request;

import com.baidu.hui.json.version.VersionBean;

public interface VersionCallback {
    public void onSuccess(String knowledgeType,
                          VersionBean result);

    public void onError(int code);
}
