/*
 * Builds the flat JSON body for changing push settings, copying enable, start and end from a
 * PushInfoBean.
 */
package com.baidu.hui.json.push;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 该类封装了推送开关设置请求的请求包体内容。
 * 
 */
public class PushInfoSetRequestPackager extends JSONObject {

	public PushInfoSetRequestPackager(PushInfoBean pushInfoBean) {
		super();

		// A null bean leaves the body as an empty object. A null start or end leaves out that key.
		if (pushInfoBean != null) {
			try {
				put("enable", pushInfoBean.getEnable());
				put("start", pushInfoBean.getStart());
				put("end", pushInfoBean.getEnd());

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
