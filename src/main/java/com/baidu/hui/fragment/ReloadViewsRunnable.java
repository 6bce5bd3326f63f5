package com.baidu.hui.fragment;

class ReloadViewsRunnable implements Runnable {
		final DiscoverDetailFragment fragment;

		ReloadViewsRunnable(DiscoverDetailFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
			// The back-to-main view is refreshed before the back-title view.
			fragment.backMainView.refresh();
			fragment.backTitleView.refresh();
		}
	}
