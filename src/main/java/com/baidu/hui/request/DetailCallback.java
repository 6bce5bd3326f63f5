package com.baidu.hui.request;

import com.baidu.hui.green.HuiDetail;

/**
 * onSuccess receives the request path as its first argument.
 */
public interface DetailCallback {
    public void onNotModified();

    public void onSuccess(String knowledgeType,
                          HuiDetail result
                          );

    public void onError(int code);
}
