/*
 * Search response body: status and msg from BaseResponseBean, a SubscribeSearchDataBean for the
 * results, and a RequestTag field with a getter and setter.
 */
package com.baidu.hui.json.subscribe;

import com.baidu.hui.json.BaseResponseBean;
import com.baidu.hui.util.RequestTag;

/**
 * 该类封装了订阅服务中搜索请求的返回包体内容。
 * 
 */
public class SubscribeSearchResponseBean extends BaseResponseBean {

	private RequestTag localReqeustTag;

	private SubscribeSearchDataBean data;

	public SubscribeSearchDataBean getData() {
		return data;
	}

	public RequestTag getLocalReqeustTag() {
		return localReqeustTag;
	}

	public void setData(SubscribeSearchDataBean data) {
		this.data = data;
	}

	public void setLocalReqeustTag(RequestTag localReqeustTag) {
		this.localReqeustTag = localReqeustTag;
	}

	/**
	 * Unlike the sibling beans, this prints neither status nor msg, only the tag and data. A null
	 * data prints as null here.
	 */
	@Override
	public String toString() {
		return "SubscribeSearchResponseBean{" +
				"localReqeustTag=" + localReqeustTag +
				", data=" + data +
				"localReqeustTag=" + localReqeustTag +
				'}';
	}
}
