/*
 * Applies the value passed to onIndexChanged as a View visibility constant on the go-to-top image.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.util.IntCallback;

class ResultSelectedVisibilityListener implements IntCallback{
	final ResultSelectedFragment fragment;
	
	ResultSelectedVisibilityListener(ResultSelectedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onIndexChanged(int visibility) {
		fragment.goTopImage.setVisibility(visibility);
	}

}
