/*
 * Receives one discover detail record, or an error code on failure.
 */
package com.baidu.hui.request;

import com.baidu.hui.green.DiscoverDetail;

public interface DiscoverDetailCallback {
	// 返回码、返回成功结果bean
	void onSuccess(String url, DiscoverDetail discoverDetail);
	void onFailure(int errorNo);
}
