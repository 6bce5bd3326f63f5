/*
 * Response body for deleting tags. It carries status and msg from BaseResponseBean, plus a
 * RequestTag field with a getter and setter.
 */
package com.baidu.hui.json.subscribe;

import com.baidu.hui.json.BaseResponseBean;
import com.baidu.hui.util.RequestTag;

/**
 * 该类封装了订阅服务中删除标签请求的返回包体内容。
 * 
 */
public class SubscribeDeleteResponseBean extends BaseResponseBean {

	private RequestTag localReqeustTag;

	public RequestTag getLocalReqeustTag() {
		return localReqeustTag;
	}

	public void setLocalReqeustTag(RequestTag localReqeustTag) {
		this.localReqeustTag = localReqeustTag;
	}

	/**
	 * Prints the tag through its own toString, so a null tag shows as null.
	 */
	@Override
	public String toString() {
		return "SubscribeDeleteResponseBean [ status = " + status + " , msg = " + msg + ", localReqeustTag = "
				+ localReqeustTag + "]";
	}

}
