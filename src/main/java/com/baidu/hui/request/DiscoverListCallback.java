/*
 * Receiver for a discover list load: not modified, an error code, page info alone, or the items
 * together with the page and condition beans. onSuccess also carries a knowledge-type string with
 * the items.
 */
package com.baidu.hui.request;

import com.baidu.hui.green.DiscoverItem;
import com.baidu.hui.json.discovery.DiscoverListConditionBean;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;

public interface DiscoverListCallback {
    public void onNotModified();

    public void onSuccess(String knowledgeType,
                          DiscoverItem[] discoverItems,
                          UniversalPageResponseBean pageBean,
                          DiscoverListConditionBean conditionBean);

    public void onError(int code);

    public void onPageInfo(UniversalPageResponseBean pageBean);
}
