/*
 * Holds the banner list from a response. setResult calls setIsBanner(true) on every element before
 * storing the array, so the array and each element must be non-null.
 */
package com.baidu.hui.json.getbanners;

import com.baidu.hui.green.StartInterface;

public class BannerImagesListDataBean {

	private StartInterface[] result;

	public StartInterface[] getResult() {
		return result;
	}

	public void setResult(StartInterface[] result) {
		for(StartInterface b:result){
			b.setIsBanner(true);
		}
		this.result = result;
	}

}
