/*
 * Maps a hot-comment response: status and msg inherited from the base bean, plus a
 * HotCommentDataBean data part.
 */
package com.baidu.hui.json.comment;

import com.baidu.hui.json.BaseResponseBean;

/**
 * 获取热门评论
 */
public class HotCommentResponseBean extends BaseResponseBean {
	
	private HotCommentDataBean data;

	public HotCommentDataBean getData() {
		return data;
	}

	public void setData(HotCommentDataBean data) {
		this.data = data;
	}

	/**
	 * Appends data's result, so data must be set before printing.
	 */
	@Override
	public String toString() {
		return new StringBuffer()
				.append("HotCommentResponseBean [ ")
				.append("status = ").append(status).append(" , ")
				.append("msg = ").append(msg).append(" , ")
				.append("data = ").append(data.getResult())
				.append("]")
				.toString();
	}
	
}
