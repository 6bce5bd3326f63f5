/*
 * Receives one page of messages: the items with paging data, paging data alone when the page is
 * empty, or an error code.
 */
package com.baidu.hui.message;

import com.baidu.hui.green.MessageItem;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;

public interface MessagePageCallback {
    public void onSuccess(MessageItem[] messageItems, UniversalPageResponseBean messageResponsePageBean);

    public void onEmpty(UniversalPageResponseBean messageResponsePageBean);

    public void onError(int code);
}
