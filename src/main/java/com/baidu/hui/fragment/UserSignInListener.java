/*
 * Handles the check-in request for a UserFragment, and every view change waits until the fragment
 * is added.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.R;
import com.baidu.hui.json.signin.SignInResultBean;
import com.baidu.hui.util.StatUtils;

class UserSignInListener implements
		com.baidu.hui.request.SignInListener {
	final UserFragment fragment;
	
	UserSignInListener(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(int code) // 网络返回错误
	{
		if (fragment.isAdded()) {
			fragment.hideLoading();
			// A network error hides the loading view and shows the no-network toast.
			fragment.settings.showToast(R.string.toast_no_network);
		}
	}

	@Override
	public void onSuccess(String taskTag, SignInResultBean signInResultBean,
			int errCode) {
		if (fragment.isAdded()) {
			StatUtils.recordEvent(fragment.getActivity(), "1314",
					"userFragment_signIn_onSucceed", 1);
			// Error code 0 is a successful check-in: the toast is filled with the returned points
			// and experience, the animation plays and the check-in layout stops taking clicks.
			// Code 1 means check-in was already done, and any other code shows nothing.
			if (errCode == 0) {
				String toastMsg = String
						.format(fragment.getResources().getString(
								R.string.toast_signin_success),
								signInResultBean.getPoints(),
								signInResultBean.getExp());
				fragment.settings.showToast(toastMsg);
				fragment.playCheckinAnimation();
				fragment.checkinLayout.setClickable(false);
				// The user view refresh is posted to the handler, so it runs after this callback
				// rather than inside it.
				fragment.handler.post(fragment.refreshUserRunnable);
				fragment.refreshPending = true;
			} else if (1 == errCode) {
				fragment.settings.showToast(R.string.toast_signin_complete);
			}
		}
	}
}
