/*
 * Search-list response payload: the echoed query condition, the page info, and a raw result kept
 * as a plain Object.
 */
package com.baidu.hui.json.searchlist;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class SearchListDataBean {

    private SearchListConditionBean condition;
    private Object result;
    private UniversalPageResponseBean page;

    /**
     * 查询条件
     *
     * @return SearchListConditionBean
     */
    public SearchListConditionBean getCondition() {
        return condition;
    }

    public UniversalPageResponseBean getPage() {
        return page;
    }

    /**
     * Converts the raw result by serialising it back to JSON text with fastjson and parsing that
     * text into clazz. A result that is neither a JSONObject nor a JSONArray, including null,
     * gives null.
     */
    public <T> T getResult(Class<T> clazz) {
        if (result instanceof JSONObject) {
            return JSON.parseObject(((JSONObject) result).toJSONString(), clazz);
        }

        if (result instanceof JSONArray) {
            return JSON.parseObject(((JSONArray) result).toJSONString(), clazz);
        }

        return null;
    }

    /**
     * 查询到的缩略列表
     *
     * @return List or Map
     */
    public Object getResult() {
        return result;
    }

    public void setCondition(SearchListConditionBean condition) {
        this.condition = condition;
    }

    public void setPage(UniversalPageResponseBean page) {
        this.page = page;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return null;
    }

}
