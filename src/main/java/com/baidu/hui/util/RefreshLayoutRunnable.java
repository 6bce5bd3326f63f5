/*
 * Runnable that reopens automatic loading on a RefreshLayout by setting its canAutoLoad flag to
 * true when it runs.
 */
package com.baidu.hui.util;

/**
 * Lets the list load more pages again once the last load has settled.
 */
class RefreshLayoutRunnable implements Runnable {

	final RefreshLayout layout;

	RefreshLayoutRunnable(RefreshLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		layout.canAutoLoad = true;
	}
}
