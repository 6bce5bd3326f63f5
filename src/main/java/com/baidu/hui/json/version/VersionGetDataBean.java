/*
 * Holds the VersionBean found under the data field of a version response.
 */
package com.baidu.hui.json.version;

public class VersionGetDataBean {
	private VersionBean result;

	public VersionBean getResult() {
		return result;
	}

	public void setResult(VersionBean result) {
		this.result = result;
	}
}
