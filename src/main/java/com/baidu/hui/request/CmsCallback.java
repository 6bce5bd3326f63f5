/*
 * Receives the outcome of a CMS page request: page data or an error code.
 */
package com.baidu.hui.request;

import com.baidu.hui.json.cms.CmsDataBean;

public interface CmsCallback {
    //失败回调，参数为错误码
    void onFailure(int errorNo);

    //成功结果bean
    void onSuccess(String url, CmsDataBean data);
}
