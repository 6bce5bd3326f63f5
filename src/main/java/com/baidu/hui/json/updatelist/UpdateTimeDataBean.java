/*
 * Holds one page of update-time results together with the search condition and the paging info.
 * The three fields are independent, and each stays null until its setter is called.
 */
package com.baidu.hui.json.updatelist;

import com.baidu.hui.json.searchlist.SearchListConditionBean;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;

public class UpdateTimeDataBean {

	private SearchListConditionBean condition;
	private UniversalPageResponseBean page;
	/**
	 * Holds the page's entries. setResult stores the given array itself, so later changes to that
	 * array show through this bean.
	 */
	private UpdateTimeResultBean[] result;

	public SearchListConditionBean getCondition() {
		return condition;
	}

	public UniversalPageResponseBean getPage() {
		return page;
	}

	public UpdateTimeResultBean[] getResult() {
		return result;
	}

	public void setCondition(SearchListConditionBean condition) {
		this.condition = condition;
	}

	public void setPage(UniversalPageResponseBean page) {
		this.page = page;
	}

	public void setResult(UpdateTimeResultBean[] result) {
		this.result = result;
	}

}
