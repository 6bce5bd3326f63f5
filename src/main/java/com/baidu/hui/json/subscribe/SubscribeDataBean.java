/*
 * Data part of the subscription response, holding paging info and an untyped result. It also
 * extends BaseResponseBean, so it carries its own status and msg.
 */
package com.baidu.hui.json.subscribe;

import com.baidu.hui.json.BaseResponseBean;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;

public class SubscribeDataBean extends BaseResponseBean {

	private UniversalPageResponseBean page;

	private Object result;

	public UniversalPageResponseBean getPage() {
		return page;
	}

	public Object getResult() {
		return result;
	}

	public void setPage(UniversalPageResponseBean page) {
		this.page = page;
	}

	public void setResult(Object result) {
		this.result = result;
	}

	/**
	 * Calls result.toString(), so result must be set before printing. page is not included in the
	 * output.
	 */
	@Override
	public String toString() {
		return "SubscribeResponseBean [ status = " + status + " , msg = " + msg + "result = " + result.toString()
				+ "]";
	}

}
