/*
 * Carries the search condition and paging data that come back with a list response. Its fields are
 * public and also have getters and setters.
 */
package com.baidu.hui.json;

import com.baidu.hui.json.searchlist.SearchListConditionBean;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;

public class BaseDataBean {
	public SearchListConditionBean getCondition() {
		return condition;
	}

	public UniversalPageResponseBean getPage() {
		return page;
	}

	public void setCondition(SearchListConditionBean condition) {
		this.condition = condition;
	}

	public void setPage(UniversalPageResponseBean page) {
		this.page = page;
	}

	/**
	 * Public as well as accessible through getters and setters, so code may set them either way.
	 */
	public SearchListConditionBean condition;
	public UniversalPageResponseBean page;

}
