/*
 * Receives the parsed credit result, or an error code, from SendCreditHandler.
 */
package com.baidu.hui.request;

import com.baidu.hui.json.sendcredit.SendCreditResultBean;

public interface SendCreditListener {
	/**
	 * 加积分的时候，判断分享或者赋积分是否成功
	 */
	public void onSuccess(String url, SendCreditResultBean sendCredit);
	
	public void onError(int errorCode);
}
