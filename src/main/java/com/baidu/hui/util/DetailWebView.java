/*
 * WebView subclass that adds no behaviour of its own; each constructor passes its arguments
 * straight to the matching WebView constructor, for creation in code or from XML.
 */
package com.baidu.hui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class DetailWebView extends WebView {
	
	public DetailWebView(Context context) {
		super(context);
	}

	public DetailWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DetailWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
