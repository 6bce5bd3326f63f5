/*
 * Maps collection-list responses onto a CollectionCallback once a callback is set and the URL is a
 * store/app/page one. The body goes through the requester's inherited parser, and the status picks
 * the path. Within status 0, the size of the result array chooses between onSuccess, onEmpty and
 * onFailure. Network errors become onFailure with NOT_KNOWN.
 */
package com.baidu.hui.request;

import com.android.volley.VolleyError;
import com.baidu.hui.ErrorCode;
import com.baidu.hui.green.CollectHuiItem;
import com.baidu.hui.json.collect.CollectionDataBean;
import com.baidu.hui.json.collect.CollectionResponseBean;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;
import com.baidu.hui.util.AppUtil;

import org.json.JSONObject;

/**
 * 处理收藏列表（/facade/store/app/page）请求的返回结果
 */
class CollectionResponseListener implements ResponseCallback {
    final CollectionRequester requester;

    CollectionResponseListener(CollectionRequester collectionRequester) {
        this.requester = collectionRequester;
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

        //有回调接口，且请求类型为store/app/page
        if (requester.callback != null && url.contains("/facade/store/app/page")) {
            //使用PackageParser类的parse方法，将json解析成CollectionResponseBean类
            CollectionResponseBean response = requester.parser.parse(json, CollectionResponseBean.class);
            if (response.getStatus() == 0) {

                CollectionDataBean data = response.getData();
                if (data != null) {
                    //解析数据bean
                    CollectHuiItem[] item = data.getResult();
                    UniversalPageResponseBean page = data.getPage();
                    // Example: 3 items gives onSuccess with the items and page. An empty array
                    // gives onEmpty with the page only, and a null array reports NOT_KNOWN.
                    if (item != null && item.length > 0) {
                        requester.callback.onSuccess(url, item, page);
                    } else if (item != null && item.length == 0) {
                        requester.callback.onEmpty(page);
                    } else {
                        //parse 错
                        requester.callback.onFailure(ErrorCode.NOT_KNOWN.getCode());
                    }
                }   
            } else if (1 == response.getStatus()) {
                // Status 1 is forwarded as the literal code 1, without mapping through ErrorCode.
                // Every other nonzero status becomes SERVER_DIE.
                requester.callback.onFailure(1);
            } else {
                //有错误信息以及，requester底层，返回错误
                requester.callback.onFailure(ErrorCode.SERVER_DIE.getCode());
            }
        }

    }
}
