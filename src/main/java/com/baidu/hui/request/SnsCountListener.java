/*
 * Receives the full parsed snscount response bean, or an error code.
 */
package com.baidu.hui.request;

import com.baidu.hui.json.snscount.SnsCountResponseBean;

public interface SnsCountListener {
	public void onSuccess(SnsCountResponseBean response);
	
	public void onError(int errorCode);
	
}
