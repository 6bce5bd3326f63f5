/*
 * Holds the main activity and, when run, sends its deferred startup requests in a fixed order; the
 * sign-in request is tagged with MainActivity.TAG.
 */
package com.baidu.hui.activity;

import com.baidu.hui.json.signin.SignInRequestPackager;
import com.baidu.hui.util.AccountSdk;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.H5VersionManager;

/**
 * Runs one second after MainActivity is created, so the first screen is up before these
 * requests go out: the version check, the main config page, the H5 page version and, for a
 * signed-in user who is not blocked, the daily sign-in.
 */
class DelayedRunnable implements Runnable {
	final MainActivity activity;
	DelayedRunnable(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.checkAppVersion();
		activity.requestMainInfoConfig();
		H5VersionManager.refreshH5Version(activity);
		// The login and block checks are made when the task runs, not when it is posted, so a user
		// who signs out in that second gets no sign-in.
		if (AccountSdk.getCurrentUser().isLogin2() && !AppUtil.isAccountBlocked()) {
			activity.signInRequest.sendTaggedRequest("/facade/user/signin",
					new SignInRequestPackager(), MainActivity.TAG);
		}
	}
}
