/*
 * Pairs the shared response status with the comment list payload; data stays null until it is set.
 */
package com.baidu.hui.json.comment;

import com.baidu.hui.json.BaseResponseBean;

/**
 * 评论列表的返回
 */
public class CommentListResponseBean extends BaseResponseBean {

	private CommentListDataBean data;

	public CommentListDataBean getData() {
		return data;
	}

	public void setData(CommentListDataBean data) {
		this.data = data;
	}
}
