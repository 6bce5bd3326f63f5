/*
 * Opens the message screen from the user fragment for a logged-in user. A logged-out click starts
 * login instead and records no stat event.
 */
package com.baidu.hui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.baidu.hui.activity.MessageActivity;
import com.baidu.hui.util.StatUtils;

class MessageClickListener implements OnClickListener {
		final UserFragment fragment;

		MessageClickListener(UserFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View arg0) {
			if (fragment.loginManager.isLogin2()) {
				StatUtils.recordEvent(fragment.getActivity(), "1324",
						"userFragment_message_click", 1);
				Intent incloseint = new Intent(fragment.mainActivity,
						MessageActivity.class);
				fragment.startActivity(incloseint);
			} else {
				fragment.startLoginActivity();
			}
		}
	};
