/*
 * Data part of a promotion list response. It holds the query condition, paging information from
 * UniversalPageResponseBean, and a result kept as an untyped Object. Callers pick the concrete
 * type later with getResult(Class), which turns a fastjson JSONObject or JSONArray into an
 * instance of the requested class. Any other kind of result gives null from that method.
 */
package com.baidu.hui.json.promotion;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;

public class PromotinoListDataBean {

    private PromotionListConditionBean condition;
    private UniversalPageResponseBean page;
    private Object                     result;


    public PromotionListConditionBean getCondition() {
        return condition;
    }


    public UniversalPageResponseBean getPage() {
        return page;
    }


    public Object getResult() {
        return result;
    }

    /**
     * Serializes the stored fastjson tree back to JSON text and parses it again as c. For example,
     * a JSONObject result with c = Foo.class yields a Foo. A JSONArray result is parsed the same
     * way, so c must fit a JSON array.
     */
    @SuppressWarnings("unchecked")
    public <T> T getResult(Class<T> c) {
        if (result instanceof JSONObject) {
            JSONObject object = (JSONObject) result;
            String str = object.toJSONString();
            return (T) JSON.parseObject(str, c);
        } else if (result instanceof JSONArray) {
            JSONArray array = (JSONArray) result;
            String str = array.toJSONString();
            return (T) JSON.parseObject(str, c);
        }
        // Reached when result is null or any value that is not a JSONObject or JSONArray, such as
        // a plain string.
        return null;
    }

    public void setCondition(PromotionListConditionBean condition) {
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
        return "PromotionListDataBean{" + "page=" + page + ", condition=" + condition + ", result=" + result + '}';
    }
}
