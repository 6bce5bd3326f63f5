/*
 * Sign-in request with its own PackageParser, which SignInHandler uses to parse responses. The
 * constructor installs that handler, and setListener picks where it reports.
 */
package com.baidu.hui.request;

import android.app.Activity;

import com.baidu.hui.json.PackageParser;

public class SignInRequest extends BaseRequest {
	private final static String TAG = SignInRequest.class.getSimpleName();

	SignInListener signInListener;

	PackageParser packageParser = new PackageParser();
	public SignInRequest(Activity context) {
		super(context);
		this.listener = new SignInHandler(this);
	}

	public void setListener(SignInListener listener) {
		this.signInListener = listener;
	}
}
