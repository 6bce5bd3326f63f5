/*
 * Holds version-check data and hides nulls from callers. Each Integer getter returns -1, and each
 * String getter returns an empty string, when its field was never set. Force is a primitive, so it
 * reads false until it is set.
 */
package com.baidu.hui.json.version;

public class VersionBean {
	private Integer serverSupportVersionCode;// Integer 当前系统支持的最低入口版本号
	private String updateTime;// String Android包更新时间
	private String url;// String Android包下载地址
	private Integer versionCode;// Integer 当前更新版本号
	private String versionName;// String 当前更新版本名称
	private boolean force;

	public Integer getServerSupportVersionCode() {
		// Returns -1 when the value is missing, so an unset minimum compares below any
		// non-negative version code.
		return serverSupportVersionCode == null ? -1 : serverSupportVersionCode;
	}

	public String getUpdateTime() {
		return updateTime == null ? "" : updateTime;
	}

	public String getUrl() {
		return url == null ? "" : url;
	}

	/**
	 * Uses the same -1 fallback. This getter never returns null, so callers can unbox it without a
	 * null check.
	 */
	public Integer getVersionCode() {
		return versionCode == null ? -1 : versionCode;
	}

	public String getVersionName() {
		return versionName == null ? "" : versionName;
	}

	public boolean isForce() {
		return force;
	}

	public void setForce(boolean force) {
		this.force = force;
	}

	public void setServerSupportVersionCode(Integer serverSupportVersionCode) {
		this.serverSupportVersionCode = serverSupportVersionCode;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersionCode(Integer versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

}
