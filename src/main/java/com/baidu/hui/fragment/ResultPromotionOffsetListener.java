/*
 * Passes each offset reported by the callback to fadeView, so the go-to-top image fades in step
 * with the reported position.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.util.IntCallback;

class ResultPromotionOffsetListener implements IntCallback {
	final ResultPromotionFragment fragment;
	
	ResultPromotionOffsetListener(ResultPromotionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onIndexChanged(int offset) {
		fragment.fadeView(fragment.goTopImage, offset);
    }

}
