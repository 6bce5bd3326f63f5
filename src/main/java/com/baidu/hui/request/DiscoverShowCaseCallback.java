/*
 * Receiver for showcase results: not modified, an empty list, an error code, or the items with a
 * type string.
 */
package com.baidu.hui.request;

import com.baidu.hui.green.DiscoverItem;

public interface DiscoverShowCaseCallback {
    public void onNotModified();

    public void onSuccess(String knowledgeType,
                          DiscoverItem[] discoverItemArr
                          );

    public void onEmpty();

    public void onError(int code);

}
