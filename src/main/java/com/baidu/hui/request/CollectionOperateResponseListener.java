/*
 * Dispatches collection operation responses by URL. An operate URL and a cancel URL are each
 * parsed with the requester's inherited parser into a CollectionResponseBean and mapped onto the
 * CollectionOperateCallback. Any nonzero status is a failure with NOT_KNOWN. On success the status
 * is passed along, and at that point it is always 0.
 */
package com.baidu.hui.request;

import com.android.volley.VolleyError;
import com.baidu.hui.ErrorCode;
import com.baidu.hui.json.collect.CollectionDataBean;
import com.baidu.hui.json.collect.CollectionResponseBean;
import com.baidu.hui.util.AppUtil;

import org.json.JSONObject;

class CollectionOperateResponseListener implements ResponseCallback {
    final CollectionOperateRequester requester;

    CollectionOperateResponseListener(CollectionOperateRequester collectionOperateRequester) {
        this.requester = collectionOperateRequester;
    }
    
    @Override
    public void onError(VolleyError volleyError) {
        // A null error is tolerated here, and the failure is still reported with the fixed reason
        // text.
        if (volleyError != null) {
	        AppUtil.logError(volleyError.getMessage());
        }
        if (requester.callback != null) {
            requester.callback.onFailure(ErrorCode.NOT_KNOWN.getCode(),"no reason");
        }
    }

    @Override
    public void onSuccess(String url, JSONObject json) {

        if (requester.callback != null) {
            if (url.contains("/facade/store/operate")) {
                //使用PackageParser类的parse方法，将json解析成CollectionResponseBean类
                CollectionResponseBean response = requester.parser.parse(json, CollectionResponseBean.class);

                CollectionDataBean data = response.getData();
                int usr_status = response.getStatus();
                // Operate failures carry a fixed reason text, while cancel failures forward the
                // server message from getMsg. Operate success also requires a data object, whereas
                // cancel succeeds on status alone.
                if (usr_status != 0) {
                    requester.callback.onFailure(ErrorCode.NOT_KNOWN.getCode(),"no reason");
                    
                } else if (data != null) {
	                requester.callback.onSuccess(url, usr_status);
                }
            } else if (url.contains("/facade/store/cancle")) {
                CollectionResponseBean response = requester.parser.parse(json, CollectionResponseBean.class);               
                int usr_status = response.getStatus();
                if (usr_status != 0) {
                	requester.callback.onFailure(ErrorCode.NOT_KNOWN.getCode(), response.getMsg());
                } else {
	                requester.callback.onSuccess(url, usr_status);
                }
            }
        }

    }
}
