/*
 * Receives a page of subscribed deals. onFailure gets 1 for status 1, otherwise an ErrorCode
 * value.
 */
package com.baidu.hui.request;

import com.baidu.hui.green.HuiItem;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;

/**
 * 订阅的优惠列表的回调; 结果为空时调用 onEmpty
 */
public interface NotificationListCallback {
    void onFailure(int errorNo);

    void onSuccess(String url, HuiItem[] items, UniversalPageResponseBean page);

    void onEmpty(UniversalPageResponseBean page);
}
