/*
 * Plain id and name holder. SubscribeAddHttpRequest fills in only the name and leaves the id null.
 */
package com.baidu.hui.json.subscribe;

/**
 * 订阅标签: id 和名称
 */
public class SubscribeTagBean {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
