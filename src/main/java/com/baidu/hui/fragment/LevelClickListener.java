/*
 * Click handler for the user screen's level view that only records a stat event; it opens nothing
 * and changes no state.
 */
package com.baidu.hui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.baidu.hui.util.StatUtils;

class LevelClickListener implements OnClickListener {
		final UserFragment fragment;

		LevelClickListener(UserFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			StatUtils.recordEvent(fragment.getActivity(), "1316", "userFragment_onLevel_click", 1);
		}
	};
