/*
 * Response wrapper whose data field carries the SnsCountDataBean, with status and msg inherited
 * from the base class.
 */
package com.baidu.hui.json.snscount;

import com.baidu.hui.json.BaseResponseBean;

public class SnsCountResponseBean extends BaseResponseBean {

	private SnsCountDataBean data;

	public SnsCountDataBean getData() {
		return data;
	}

	public void setData(SnsCountDataBean data) {
		this.data = data;
	}

}
