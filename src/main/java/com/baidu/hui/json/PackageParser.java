/*
 * Turns JSON into an object of the requested class with fastjson. A JSONObject is first turned
 * back into text and then parsed again.
 */
package com.baidu.hui.json;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

public class PackageParser {
	private static final String TAG = "PackageParser";
	
	public <T> T parse(String strValue, Class<T> baseClass) {
        T result = JSON.parseObject(strValue, baseClass);
        return result;
    }
	
	public <T> T parse(JSONObject jsonValue, Class<T> baseClass){
		// jsonValue must not be null, since toString is called on it before parsing.
		T result = JSON.parseObject(jsonValue.toString(), baseClass);
		return result;
	}
}
