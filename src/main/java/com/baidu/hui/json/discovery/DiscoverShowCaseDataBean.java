/*
 * Keeps a showcase response's result untyped. getResult(Class) turns a JSONObject or JSONArray
 * back into JSON text and parses it into the requested class. Any other value, including null,
 * gives null.
 */
package com.baidu.hui.json.discovery;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class DiscoverShowCaseDataBean {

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
		return "DiscoverShowCaseDataBean{" +
				"result=" + result +
				'}';
	}
}
