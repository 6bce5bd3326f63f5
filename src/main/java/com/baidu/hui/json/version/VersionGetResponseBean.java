/*
 * Response wrapper for the version query; data holds the VersionGetDataBean that carries the
 * version result.
 */
package com.baidu.hui.json.version;

import com.baidu.hui.json.BaseResponseBean;

public class VersionGetResponseBean extends BaseResponseBean {
	private VersionGetDataBean data;

	public VersionGetDataBean getData() {
		return data;
	}

	public void setData(VersionGetDataBean data) {
		this.data = data;
	}
}
