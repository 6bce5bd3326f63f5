/*
 * Holds one page of a discovery list response: the paging info, the condition sent back by the
 * server and an untyped result that is converted only when asked for.
 */
package com.baidu.hui.json.discovery;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;

public class DiscoverListDataBean {

	private UniversalPageResponseBean page;
	private DiscoverListConditionBean condition;
	private Object result;

	public DiscoverListConditionBean getCondition() {
		return condition;
	}

	public UniversalPageResponseBean getPage() {
		return page;
	}

	public Object getResult() {
		return result;
	}

	/**
	 * The result is written back to JSON text and parsed into clazz. For an array result, clazz
	 * must be a type that can take a JSON array, such as an array class. Any other value, null
	 * included, gives null.
	 */
	public <T> T getResult(Class<T> clazz) {
		if (result instanceof JSONObject) {
			return JSON.parseObject(((JSONObject) result).toJSONString(), clazz);
		} else if (result instanceof JSONArray) {
			return JSON.parseObject(((JSONArray) result).toJSONString(), clazz);
		} else {
			return null;
		}
	}
	public void setCondition(DiscoverListConditionBean condition) {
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
		return "DiscoverListDataBean{" +
				"page=" + page +
				", condition=" + condition +
				", result=" + result +
				'}';
	}
}
