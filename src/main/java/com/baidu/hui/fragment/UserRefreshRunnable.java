/*
 * A runnable that calls the fragment's updateUserView when run, for example after a handler post.
 */
package com.baidu.hui.fragment;

class UserRefreshRunnable implements Runnable {
	final UserFragment fragment;
	
	UserRefreshRunnable(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.updateUserView();
	}
}
