/*
 * Holds the data part of a reply response; its result carries the success value and the new
 * sub-comment.
 */
package com.baidu.hui.json.comment;

/**
 * 添加回复子评论的data数据
 */
public class CommentReplyDataBean {
	CommentReplyResultBean result;

	public CommentReplyResultBean getResult() {
		return result;
	}

	public void setResult(CommentReplyResultBean result) {
		this.result = result;
	}
	
}
