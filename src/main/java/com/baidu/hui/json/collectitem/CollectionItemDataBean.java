/*
 * Holds one page of collected product entries, the paging data plus an array of SkuDetailBean
 * records, through getters and setters that keep the given references.
 */
package com.baidu.hui.json.collectitem;

import com.baidu.hui.json.searchlist.UniversalPageResponseBean;

/**
 * 收藏列表数据结构
 */
public class CollectionItemDataBean {
    private UniversalPageResponseBean page;
    private SkuDetailBean[] result;

    public UniversalPageResponseBean getPage() {
        return page;
    }

    public SkuDetailBean[] getResult() {
        return result;
    }

    public void setPage(UniversalPageResponseBean page) {
        this.page  = page;
    }

    public void setResult(SkuDetailBean[] result) {
        this.result = result;
    }
}
