/*
 * Parses subscription list replies and passes them to the requester's ManageListCallback. A
 * transport error becomes NOT_KNOWN. A non-zero status or missing data becomes a failure.
 * Otherwise the result array decides whether onSuccess or onEmpty is called. With no callback set,
 * every result is dropped without parsing.
 */
package com.baidu.hui.request;

import com.android.volley.VolleyError;
import com.baidu.hui.ErrorCode;
import com.baidu.hui.green.SubscribeListItem;
import com.baidu.hui.json.subscribe.SubscribeListDataBean;
import com.baidu.hui.json.subscribe.SubscribeListResponseBean;
import com.baidu.hui.util.AppUtil;

import org.json.JSONObject;

/**
 * 处理订阅列表 (/facade/hui/app/subscribe/list) 的返回结果
 */
class ManageListResponseListener implements ResponseCallback {
    final ManageListRequester requester;

    ManageListResponseListener(ManageListRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onError(VolleyError error) {
        AppUtil.logError(error.getMessage());
        if (requester.callback != null) {
            requester.callback.onFailure(ErrorCode.NOT_KNOWN.getCode());
        }
    }

    @Override
    public void onSuccess(String url, JSONObject json) {
        // The path check ignores replies from any other endpoint that reach this listener.
        if (requester.callback != null && url.contains("/facade/hui/app/subscribe/list")) {
            SubscribeListResponseBean response = requester.parser.parse(json, SubscribeListResponseBean.class);
            SubscribeListDataBean data = response.getData();
            // For example, status 2 maps to SERVER_DIE, and status 0 with null data also maps to
            // SERVER_DIE.
            if (response.getStatus() != 0 || data == null) {
                // Status 1 (not logged in) is passed on as the raw code 1, as for the favourites list.
                requester.callback.onFailure(1 == response.getStatus() ? 1 : ErrorCode.SERVER_DIE.getCode());
                return;
            }
            SubscribeListItem[] items = data.getResult(SubscribeListItem[].class);
            // Both a null array and a zero-length array count as empty, so onEmpty still gets the
            // paging info.
            if (items != null && items.length > 0) {
                requester.callback.onSuccess(url, items, data.getPage());
            } else {
                requester.callback.onEmpty(data.getPage());
            }
        }
    }
}
