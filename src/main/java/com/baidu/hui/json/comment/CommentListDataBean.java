/*
 * Holds one page of main comments together with its paging info. Both fields stay null until set.
 */
package com.baidu.hui.json.comment;

import com.baidu.hui.green.MainComment;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;

/**
 * 评论列表数据: 一页评论和分页信息
 */
public class CommentListDataBean {
	/**
	 * The array is stored and returned as the same reference, not copied, so changes made by a
	 * caller are visible here.
	 */
	private MainComment[] result;
	private UniversalPageResponseBean page;

	public MainComment[] getResult() {
		return result;
	}

	public void setResult(MainComment[] result) {
		this.result = result;
	}

	public UniversalPageResponseBean getPage() {
		return page;
	}

	public void setPage(UniversalPageResponseBean page) {
		this.page = page;
	}
}
