/*
 * Runnable whose only work is calling the detail fragment's handleBack.
 */
package com.baidu.hui.fragment;

class LoadDataRunnable implements Runnable {
		final DiscoverDetailFragment fragment;

		LoadDataRunnable(DiscoverDetailFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
			fragment.handleBack();
		}
	}
