/*
 * Parses replies for subscribed deal lists and passes them to the requester's
 * NotificationListCallback. A transport error becomes NOT_KNOWN. A non-zero status or missing data
 * becomes a failure. Otherwise the item array decides whether onSuccess or onEmpty is called. With
 * no callback set, every reply is dropped before parsing.
 */
package com.baidu.hui.request;

import com.android.volley.VolleyError;
import com.baidu.hui.ErrorCode;
import com.baidu.hui.green.HuiItem;
import com.baidu.hui.json.subscribe.SubscribeItemListDataBean;
import com.baidu.hui.json.subscribe.SubscribeItemListResponseBean;
import com.baidu.hui.util.AppUtil;

import org.json.JSONObject;

/**
 * 处理订阅的优惠列表 (/facade/hui/app/subscribe/item/list) 的返回结果
 */
class NotificationListResponseListener implements ResponseCallback {
    final NotificationRequester requester;

    NotificationListResponseListener(NotificationRequester requester) {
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
        // The path check skips replies from any other endpoint.
        if (requester.callback != null && url.contains("/facade/hui/app/subscribe/item/list")) {
            SubscribeItemListResponseBean response = requester.parser.parse(json, SubscribeItemListResponseBean.class);
            SubscribeItemListDataBean data = response.getData();
            // For example, status 2 maps to SERVER_DIE, and status 0 with null data also maps to
            // SERVER_DIE.
            if (response.getStatus() != 0 || data == null) {
                // Status 1 (not logged in) is passed on as the raw code 1, as for the favourites list.
                requester.callback.onFailure(1 == response.getStatus() ? 1 : ErrorCode.SERVER_DIE.getCode());
                return;
            }
            HuiItem[] items = data.getResult(HuiItem[].class);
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
