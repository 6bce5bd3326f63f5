/*
 * Turns responses for a CmsRequester into calls on its CmsCallback. A network error becomes
 * onFailure with NOT_KNOWN. A success body is parsed only when a callback is set and the URL is a
 * cms/getPage one, and any rejection after that reports SERVER_DIE.
 */
package com.baidu.hui.request;

import com.android.volley.VolleyError;
import com.baidu.hui.ErrorCode;
import com.baidu.hui.json.cms.CmsDataBean;
import com.baidu.hui.json.cms.CmsResponseBean;
import com.baidu.hui.util.AppUtil;

import org.json.JSONObject;

class CmsResponseListener implements ResponseCallback{

    final CmsRequester requester;

    CmsResponseListener(CmsRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onError(VolleyError volleyError) {
        AppUtil.logError(volleyError.getMessage());

        if (requester.callback != null) {
            requester.callback.onFailure(ErrorCode.NOT_KNOWN.getCode());
        }
    }

    @Override
    public void onSuccess(String url, JSONObject json) {

        //有回调接口，且请求类型为cms/getPage
        if (requester.callback != null && url.contains("/cms/getPage")) {
            // Catching Throwable also covers exceptions thrown by the caller's onSuccess, which
            // are then followed by a second callback, onFailure.
            try {
                //使用PackageParser类的parse方法，将json解析成CmsResponseBean类
                CmsResponseBean response = requester.responseParser.parse(json, CmsResponseBean.class);

                if (response.getRtnCode() == 0) {
                    //解析数据bean
                    CmsDataBean data = response.getData();

                    // Success needs both the data bean and its positions. Null positions count as
                    // a server failure, so onSuccess never receives null positions.
                    if (data != null  && data.getPositions() != null) {
                        requester.callback.onSuccess(url, data);
                    } else {
                        requester.callback.onFailure(ErrorCode.SERVER_DIE.getCode());
                    }
                } else {
                    //有错误信息以及，requester底层，返回错误
                    requester.callback.onFailure(ErrorCode.SERVER_DIE.getCode());
                }
            } catch (Throwable e) {
                //解析与回调错误
                requester.callback.onFailure(ErrorCode.SERVER_DIE.getCode());
            }
        }
    }
}
