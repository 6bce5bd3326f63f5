/*
 * Maps a reply response: status and msg inherited from the base bean, plus a data part whose
 * result holds the created sub-comment.
 */
package com.baidu.hui.json.comment;

import com.baidu.hui.json.BaseResponseBean;

/**
 * 回复评论
 */
public class CommentReplyResponseBean extends BaseResponseBean {
	
	private CommentReplyDataBean data;

	public CommentReplyDataBean getData() {
		return data;
	}

	public void setData(CommentReplyDataBean data) {
		this.data = data;
	}

	/**
	 * Calls toString on data's result, so both data and its result must be set before printing.
	 */
	@Override
	public String toString() {
		return new StringBuffer()
				.append("CommentReplyResponseBean [ ")
				.append("status = ").append(status).append(" , ")
				.append("msg = ").append(msg).append(" , ")
				.append("data = ").append(data.getResult().toString())
				.append("]")
				.toString();
	}
	
	
}
