/*
 * Opens the collection screen from the user fragment when the user is logged in, and otherwise
 * sends the user to login instead.
 */
package com.baidu.hui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.baidu.hui.activity.CollectionActivity;
import com.baidu.hui.util.StatUtils;

class CollectionClickListener implements OnClickListener {
		final UserFragment fragment;

		CollectionClickListener(UserFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View arg0) {
			// The stat event is recorded only on the logged-in path, so a logged-out click records
			// nothing and just starts login.
			if (fragment.loginManager.isLogin2()) {
				StatUtils.recordEvent(fragment.getActivity(), "1323",
						"userFragment_collection_click", 1);
				Intent collectionIntent = new Intent(fragment.mainActivity,
						CollectionActivity.class);
				fragment.startActivity(collectionIntent);
			} else {
				fragment.startLoginActivity();
			}

		}
	};
