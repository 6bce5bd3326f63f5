/*
 * Holds one page of collected items together with its paging data; the getters return the stored
 * references unchanged and the setters replace them.
 */
package com.baidu.hui.json.collect;

import com.baidu.hui.green.CollectHuiItem;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;

/**
 * 收藏列表数据结构
 */
public class CollectionDataBean {
    private UniversalPageResponseBean page;
    private CollectHuiItem[] result;

    public UniversalPageResponseBean getPage() {
        return page;
    }

    public CollectHuiItem[] getResult() {
        return result;
    }

    public void setPage(UniversalPageResponseBean page) {
        this.page  = page;
    }

    public void setResult(CollectHuiItem[] result) {
        this.result = result;
    }
}
