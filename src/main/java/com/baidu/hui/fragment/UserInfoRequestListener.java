/*
 * Applies the result of a user-info request to a UserFragment.
 */
package com.baidu.hui.fragment;

import android.view.View;

import com.baidu.hui.green.UserInfo;
import com.baidu.hui.request.UserInfoListener;
import com.baidu.hui.util.StatUtils;

class UserInfoRequestListener implements
		UserInfoListener {
	final UserFragment fragment;
	
	UserInfoRequestListener(UserFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onError(int errCode) // 网络返回错误
	{
		// All view updates in these callbacks are guarded by fragment.isAdded().
		if (fragment.isAdded()) {
			// On failure the last stored user info, if there is any, fills the name, head image
			// and medals so cached data stays on screen, and the loading view is hidden either
			// way.
			if (fragment.userData.getUserInfo() != null) {
				String displayName = fragment.userData.getUserInfo()
						.getPassportDisplayName();
				String headImageUrl = fragment.userData.getUserInfo().getHeadImageUrl();
				fragment.bindUserInfo(fragment.userData.getUserInfo());
				fragment.displayNameText.setText(displayName);
				fragment.loadHeadImage(headImageUrl);
				fragment.showMedals(fragment.userData.getUserInfo());
			}
			fragment.hideLoading();
		}
	}

	@Override
	public void onSuccess(String taskTag, UserInfo info) {
		if (fragment.isAdded()) {
			StatUtils.recordEvent(fragment.getActivity(), "1311",
					"userFragment_userInfo_onSucceed", 1);
			fragment.bindUserInfo(info);
			// The info is stored first, and the name and image URL shown are read back from
			// userData, so the screen shows what was stored.
			fragment.userData.putUserInfo(info, false);
			String displayName = fragment.userData.getUserInfo()
					.getPassportDisplayName();
			String headImageUrl = fragment.userData.getUserInfo().getHeadImageUrl();
			fragment.displayNameText.setText(displayName);
			fragment.loadHeadImage(headImageUrl);
			// Any positive unread message count shows the unread icon, and zero or a negative
			// count hides it.
			if (info.getUnreadMsgNum() > 0) {
				fragment.unreadIcon.setVisibility(View.VISIBLE);
			} else {
				fragment.unreadIcon.setVisibility(View.GONE);
			}
			fragment.hideLoading();
		}
	}
}
