/*
 * Keeps a detail response's result as an untyped value and converts it on demand. getResult(Class)
 * writes a JSONObject or JSONArray back to JSON text and parses that text into the requested
 * class. Any other value, null included, gives null.
 */
package com.baidu.hui.json.discovery;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class DiscoverDetailDataBean {

	private Object result;

	public Object getResult() {
		return result;
	}

	public <T> T getResult(Class<T> clazz) {
		if (result instanceof JSONObject) {
			return JSON.parseObject(((JSONObject) result).toJSONString(), clazz);
		} else if (result instanceof JSONArray) {
			return JSON.parseObject(((JSONArray) result).toJSONString(), clazz);
		} else {
			return null;
		}
	}

	public void setResult(Object result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "DiscoverDetailDataBean{" +
				"result=" + result +
				'}';
	}
}
