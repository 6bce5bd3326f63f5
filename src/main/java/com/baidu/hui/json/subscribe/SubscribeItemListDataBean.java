/*
 * Data part of the paged subscription-item response. It holds a page description and an untyped
 * result, which getResult(Class) converts with fastjson.
 */
package com.baidu.hui.json.subscribe;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;

public class SubscribeItemListDataBean {

	private UniversalPageResponseBean page;

	private Object result;

	public UniversalPageResponseBean getPage() {
		return page;
	}

	public Object getResult() {
		return result;
	}

	/**
	 * 将 result 按指定类型解析，无法解析时返回 null。
	 */
	public <T> T getResult(Class<T> cls) {
		// When result is a fastjson JSONObject, its JSON text is parsed again into cls, giving a
		// new instance on every call. A JSONArray goes through the same parser, and any other
		// value or null returns null.
		if(result instanceof JSONObject){
			return JSON.parseObject(((JSONObject) result).toJSONString(),cls);
		}else if(result instanceof JSONArray){
			return JSON.parseObject(((JSONArray) result).toJSONString(),cls);
		}else {
			return null;
		}
	}

	public void setPage(UniversalPageResponseBean page) {
		this.page = page;
	}

	public void setResult(Object result) {
		this.result = result;
	}

	/**
	 * Uses string concatenation, so a null page or result prints as null instead of failing.
	 */
	@Override
	public String toString() {
		return "SubscribeItemListDataBean{" +
				"page=" + page +
				", result=" + result +
				'}';
	}
}
