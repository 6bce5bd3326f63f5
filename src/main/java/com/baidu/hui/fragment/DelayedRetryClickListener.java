/*
 * On click, schedules the detail fragment's loadWebRunnable on its handler to run after 300
 * milliseconds rather than immediately.
 */
package com.baidu.hui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class DelayedRetryClickListener implements OnClickListener {
		final DiscoverDetailFragment fragment;

		DelayedRetryClickListener(DiscoverDetailFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			fragment.handler.postDelayed(fragment.loadWebRunnable, 300);
		}

	}
