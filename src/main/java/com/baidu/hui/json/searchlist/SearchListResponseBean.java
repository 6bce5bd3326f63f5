/*
 * Holds a search-list reply: the inherited status and msg, plus a SearchListDataBean payload. A
 * RequestTag is stored alongside through its own setter and getter. toString joins status, msg and
 * the data's own toString.
 */
package com.baidu.hui.json.searchlist;

import com.baidu.hui.json.BaseResponseBean;
import com.baidu.hui.util.RequestTag;

/**
 * 搜索列表回复
 */
public class SearchListResponseBean extends BaseResponseBean {
    private SearchListDataBean data;
    private RequestTag localReqeustTag;

    /**
     * @return SearchListDataBean
     */
    public SearchListDataBean getData() {
        return data;
    }

    public RequestTag getLocalReqeustTag() {
        return localReqeustTag;
    }

    public void setData(SearchListDataBean data) {
        this.data = data;
    }

    public void setLocalReqeustTag(RequestTag localReqeustTag) {
        this.localReqeustTag = localReqeustTag;
    }

    @Override
    public String toString() {
        // a null data is shown as "null".
        return "SearchListResponseBean [ status = " + status + " , msg = " + msg + " , data = " + data
                + "]";
    }

}
