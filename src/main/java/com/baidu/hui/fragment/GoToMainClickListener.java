/*
 * Records a stat event, then forwards the clicked view to the collection fragment's host through
 * onViewClick, leaving navigation to the host.
 */
package com.baidu.hui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.baidu.hui.util.StatUtils;

class GoToMainClickListener implements OnClickListener {
		final CollectionFragment fragment;

		GoToMainClickListener(CollectionFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View arg0) {
			StatUtils.recordEvent(fragment.getActivity(), "1409", "CollectionFragment_goToMain_click", 1);
			fragment.host.onViewClick(arg0);
		}

	};
