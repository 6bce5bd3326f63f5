/*
 * Volley request filter that accepts exactly the requests whose tag equals MainActivity.TAG.
 */
package com.baidu.hui.activity;

import com.android.volley.Request;
import com.android.volley.RequestQueue.RequestFilter;

/**
 * Matches the requests MainActivity sends, which all carry its TAG.
 */
class MainRequestFilter implements RequestFilter {
	final MainActivity activity;
	MainRequestFilter(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean apply(Request<?> request) {
		// equals is called on the constant, so a request with a null tag simply does not match.
		return MainActivity.TAG.equals(request.getTag());
	}
}
