package com.baidu.hui.request;

import com.baidu.hui.green.CollectHuiItem;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;

/**
 * onEmpty is called instead of onSuccess when the result array is empty, and it still gets the
 * page info.
 */
public interface CollectionCallback {
    //失败回调，参数为错误码
    void onFailure(int errorNo);

    //成功结果bean
    void onSuccess(String url, CollectHuiItem[] item, UniversalPageResponseBean page);
    
    void onEmpty(UniversalPageResponseBean page);
}
