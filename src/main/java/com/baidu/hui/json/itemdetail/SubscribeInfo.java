/*
 * Plain holder for a subscription entry's id, name and subscribed int, with getters, setters and a
 * printable form.
 */
package com.baidu.hui.json.itemdetail;

public class SubscribeInfo {
	private long id;
	private String name;
	private int subscribed;

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getSubscribed() {
		return subscribed;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSubscribed(int subscribed) {
		this.subscribed = subscribed;
	}

	/**
	 * Wraps name in single quotes, so a null name prints as 'null'.
	 */
	@Override
	public String toString() {
		return "SubscribeInfo{" +
				"id=" + id +
				", name='" + name + '\'' +
				", subscribed=" + subscribed +
				'}';
	}
}
