/*
 * Data part of the unread-count response. It holds an untyped result that getResult(Class)
 * converts with fastjson, usually into SubscribeUnreadResultBean.
 */
package com.baidu.hui.json.subscribe;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class SubscribeUnreadDataBean {
	private Object result;

	public Object getResult() {
		return result;
	}

	/**
	 * 将 result 按指定类型解析，无法解析时返回 null。
	 */
	public <T> T getResult(Class<T> cls) {
		// Example: a result holding the fastjson object {"unreadNum":3}, with cls set to
		// SubscribeUnreadResultBean.class, gives a bean whose getUnreadNum() returns 3. A result
		// that is not a fastjson object gives null.
		if(result instanceof JSONObject){
			return JSON.parseObject(((JSONObject) result).toJSONString(),cls);
		}else if(result instanceof JSONArray){
			return JSON.parseObject(((JSONArray) result).toJSONString(),cls);
		}else {
			return null;
		}
	}

	public void setResult(Object result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "SubscribeListDataBean{" +
				", result=" + result +
				'}';
	}
}
