/*
 * Holds push notification settings: an enable flag, start and end strings, and a separate
 * durationEnable flag.
 */
package com.baidu.hui.json.push;

public class PushInfoBean {
	private int durationEnable;
	private int enable;
	private String end;
	private String start;

	/**
	 * Sets only enable, start and end. durationEnable stays 0 until setDurationEnable is called,
	 * and PushInfoSetRequestPackager never sends it.
	 */
	public PushInfoBean(int enable, String start, String end) {
		this.enable = enable;
		this.start = start;
		this.end = end;
	}

	public int getDurationEnable() {
		return durationEnable;
	}

	public int getEnable() {
		return enable;
	}

	public String getEnd() {
		return end;
	}

	public String getStart() {
		return start;
	}

	public void setDurationEnable(int durationEnable) {
		this.durationEnable = durationEnable;
	}

	public void setEnable(int enable) {
		this.enable = enable;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public void setStart(String start) {
		this.start = start;
	}
}
