/*
 * Maps version/get responses onto a VersionGetCallback when a callback is set. Network errors give
 * NOT_KNOWN. After parsing with the requester's own parser, a nonzero status, a missing data bean
 * or a missing result all give SERVER_DIE, and only a full result reaches onSuccess.
 */
package com.baidu.hui.request;

import com.android.volley.VolleyError;
import com.baidu.hui.ErrorCode;
import com.baidu.hui.json.version.VersionGetDataBean;
import com.baidu.hui.json.version.VersionGetResponseBean;
import com.baidu.hui.util.AppUtil;

import org.json.JSONObject;

class VersionResponseListener implements ResponseCallback{
    
    final VersionRequester requester;

    VersionResponseListener(VersionRequester versionRequester) {
        this.requester = versionRequester;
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

        //有回调接口，且请求类型为version/get
        if (requester.callback != null && url.contains("/facade/android/app/version/get")) {
            // Throwable is caught, so both parse errors and exceptions thrown from the caller's
            // onSuccess end in onFailure with SERVER_DIE. A throwing onSuccess therefore leads to
            // a second callback.
            try {
                //使用PackageParser类的parse方法，将json解析成VersionGetResponseBean类
                VersionGetResponseBean response = requester.responseParser.parse(json, VersionGetResponseBean.class);
                if (response.getStatus() == 0 ) {
                    //解析数据bean
                    VersionGetDataBean data = response.getData();
                    // The null check on data comes first, so getResult is never called on a null
                    // bean.
                    if (data == null || data.getResult() == null) {
                        requester.callback.onFailure(ErrorCode.SERVER_DIE.getCode());
                    } else {
                        //回调版本信息
                        requester.callback.onSuccess(url, data.getResult());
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
