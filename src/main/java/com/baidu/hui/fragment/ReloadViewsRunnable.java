package com.baidu.hui.fragment;

class ReloadViewsRunnable implements Runnable {
		final DiscoverDetailFragment fragment;

		ReloadViewsRunnable(DiscoverDetailFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
			// The back-to-main view is reset before the back-title view.
			fragment.backMainView.resetAnimation();
			fragment.backTitleView.resetAnimation();
		}
	}
