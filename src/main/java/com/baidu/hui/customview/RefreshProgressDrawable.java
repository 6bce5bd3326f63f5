/*
 * Adapts CircularProgressDrawable to an arrow toggle and a two-way size switch.
 */
package com.baidu.hui.customview;

import android.content.Context;
import android.support.v4.widget.CircularProgressDrawable;
import android.view.View;

/**
 * The spinner ring drawn behind SwipeRefreshLayout's circle.
 */
class RefreshProgressDrawable extends CircularProgressDrawable {

	RefreshProgressDrawable(Context context, View parent) {
		super(context);
	}

	void showArrow(boolean show) {
		setArrowEnabled(show);
	}

	/**
	 * 0 is the large (56 dp) circle, 1 the default (40 dp) one.
	 */
	void setSizeMode(int size) {
		// Any value other than 0 selects DEFAULT.
		setStyle(size == 0 ? LARGE : DEFAULT);
	}
}
