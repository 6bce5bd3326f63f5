/*
 * Credit request whose constructor installs a SendCreditHandler. That handler reports only once a
 * listener has been set through setListener.
 */
package com.baidu.hui.request;

import android.app.Activity;

/**
 * 分享时的请求
 */
public class SendCreditRequest extends BaseRequest {
	
	private final static String TAG = SendCreditRequest.class.getSimpleName();

	SendCreditListener sendCreditListener;

	public SendCreditRequest(Activity context) {
		super(context);
		this.listener = new SendCreditHandler(this);
	}
	
	public void setListener(SendCreditListener listener) {
		this.sendCreditListener = listener;
	}
}
