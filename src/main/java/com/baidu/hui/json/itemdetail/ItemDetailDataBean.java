/*
 * Keeps an item detail result untyped and converts it on demand. A JSONObject or JSONArray is
 * written back to text and parsed into the requested class; any other value returns null.
 */
package com.baidu.hui.json.itemdetail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class ItemDetailDataBean {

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
		return "ItemDetailDataBean [ result = " + result.toString()  + "]";
	}
}
