/*
 * Applies user-info changes to a UserFragment. A ready name and portrait update the display name
 * and medals, and the pair is then saved through userData. An expired session is recorded and
 * logged, and the view switches to the logged-out state. The start, finish and failure callbacks
 * do nothing.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.data.UserInfoListener;
import com.baidu.hui.green.UserInfo;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.StatUtils;

class UserChangeListener implements
		UserInfoListener {
	final UserFragment fragment;
	
	UserChangeListener(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onInfoReady(String displayName, String portrait) {
		if (fragment.isAdded()) {
			StatUtils.recordEvent(fragment.getActivity(), "1320",
					"userFragment_userChange_onSuccess", 1);

			// Medals are drawn from the user info already stored, because the new UserInfo is put
			// into userData only afterwards.
			fragment.displayNameText.setText(displayName);
			fragment.showMedals(fragment.userData.getUserInfo());

			UserInfo userInfo = new UserInfo(displayName, portrait);
			fragment.userData.putUserInfo(userInfo, true);
		}
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onFailure() {

	}

	/**
	 * Has no fragment.isAdded() guard, unlike onInfoReady. Switches the view to the logged-out state.
	 */
	@Override
	public void onBdussExpired() {
		StatUtils.recordEvent(fragment.getActivity(), "1322",
				"userFragment_userChange_onBdussExpired", 1);
		AppUtil.logInfo(UserFragment.TAG,
				"!!! CAUTION !!! : The sessionId has expired.");
		fragment.showLoggedOutState();
	}
}
