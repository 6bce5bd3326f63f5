/*
 * Holds the hot comments array as given; it is null until set and is never copied.
 */
package com.baidu.hui.json.comment;

import com.baidu.hui.green.HotComment;

/**
 * 热门评论数据
 */
public class HotCommentDataBean {
	private HotComment[] result;

	public HotComment[] getResult() {
		return result;
	}

	public void setResult(HotComment[] result) {
		this.result = result;
	}
}
