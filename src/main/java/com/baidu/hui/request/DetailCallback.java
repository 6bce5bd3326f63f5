/*
 * Receiver for item detail results: not modified, an error code, or the parsed detail.
 */
package com.baidu.hui.request;

import com.baidu.hui.green.HuiDetail;

//商品详情回调处理
public interface DetailCallback {
	public void onNotModified();
	
	public void onError(int errorCode);
	
	/**
	 * @param url - 请求的url
	 */
	public void onSuccess(String url, HuiDetail item);
}
