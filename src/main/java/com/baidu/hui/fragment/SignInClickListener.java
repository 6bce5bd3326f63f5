/*
 * Records a stat event, then acts on login state. It sends the sign-in request for a logged-in
 * account that is not blocked, shows a blocked-account toast for a blocked one, and sends a
 * logged-out user to login.
 */
package com.baidu.hui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.baidu.hui.R;
import com.baidu.hui.json.signin.SignInRequestPackager;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.StatUtils;

class SignInClickListener implements OnClickListener {
		final UserFragment fragment;

		SignInClickListener(UserFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			StatUtils.recordEvent(fragment.getActivity(), "1313",
					"userFragment_signIn_click", 1);
			boolean isLogin = fragment.loginManager.isLogin2();
			if (isLogin) {
				if (!AppUtil.isAccountBlocked()) {
					// The request carries UserFragment.TAG, the same tag UserRequestFilter
					// matches, so filtering with it also covers this sign-in request.
					fragment.signInRequester.sendTaggedRequest("/facade/user/signin",
							new SignInRequestPackager(), UserFragment.TAG);
					return;
				} else {
					fragment.settings.showToast(fragment.getResources().getString(
							R.string.toast_account_block));
				}
			} else {
				// Only the logged-out path calls registerListeners, and it does so before starting
				// login.
				fragment.registerListeners();
				fragment.startLoginActivity();
			}
		}
	};
