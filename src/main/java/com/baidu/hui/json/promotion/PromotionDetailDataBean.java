/*
 * Data part of a promotion detail response. It keeps result as an untyped Object, and
 * getResult(Class) converts that into the caller's chosen type when it is a fastjson JSONObject or
 * JSONArray.
 */
package com.baidu.hui.json.promotion;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class PromotionDetailDataBean {
    private Object result;
    public Object getResult() {
        return result;
    }
    
    /**
     * Converts by writing the tree back to JSON text and parsing that text as c. A null result, or
     * one that is not a JSON object or array, returns null.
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
        return null;
    }
    public void setResult(Object result) {
        this.result = result;
    }
    @Override
    public String toString() {
        return "PromotionDetailDataBean{" +
                "result=" + result +
                '}';
    }
}
