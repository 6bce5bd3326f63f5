/*
 * Runnable that moves the main activity's view pager to its first page, index 0.
 */
package com.baidu.hui.fragment;

class SelectFirstTabRunnable implements Runnable {
		final UserFragment fragment;

		SelectFirstTabRunnable(UserFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
			fragment.mainActivity.getMainViewPager().setCurrentItem(0);
		}

	}
