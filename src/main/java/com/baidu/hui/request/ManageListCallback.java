/*
 * Receives a subscription list page. onFailure gets 1 for status 1, otherwise an ErrorCode value,
 * and onEmpty still receives paging info.
 */
package com.baidu.hui.request;

import com.baidu.hui.green.SubscribeListItem;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;

/**
 * 订阅列表的回调; 结果为空时调用 onEmpty
 */
public interface ManageListCallback {
    void onFailure(int errorNo);

    void onSuccess(String url, SubscribeListItem[] items, UniversalPageResponseBean page);

    void onEmpty(UniversalPageResponseBean page);
}
