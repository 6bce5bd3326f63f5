/*
 * Holds the outcome of posting a reply: a success value and the created sub-comment.
 */
package com.baidu.hui.json.comment;

/**
 * 回复评论，发表/回复评论的result
 */
public class CommentReplyResultBean {

	Integer success;
	SubCommentBean huiSubComment;

	public SubCommentBean getHuiSubComment() {
		return huiSubComment;
	}

	public Integer getSuccess() {
		return success;
	}

	public void setHuiSubComment(SubCommentBean huiSubComment) {
		this.huiSubComment = huiSubComment;
	}

	public void setSuccess(Integer success) {
		this.success = success;
	}

	/**
	 * Dereferences huiSubComment, so it must be set before printing; success is appended as is and
	 * prints null when unset.
	 */
	@Override
	public String toString() {
		return new StringBuffer()
				.append("CommentReplyResultBean [ ")
				.append("success = ").append(success).append(" , ")
				.append("huiSubComment = ").append(huiSubComment.toString())
				.append("]")
				.toString();
	}
	
}
