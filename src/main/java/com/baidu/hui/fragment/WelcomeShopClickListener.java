/*
 * Records a stat event, then calls markShownAndFinish on the fragment's activity. That activity
 * must be a WelcomeActivity, or the cast throws ClassCastException.
 */
package com.baidu.hui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.baidu.hui.activity.WelcomeActivity;
import com.baidu.hui.util.StatUtils;

class WelcomeShopClickListener implements OnClickListener {
		final WelcomeFragment fragment;

		WelcomeShopClickListener(WelcomeFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			StatUtils.recordEvent(fragment.getActivity(),"3603","WelcomeFragment_startShopping_onClick",1);
			((WelcomeActivity) fragment.activity).markShownAndFinish();
		}
	}
