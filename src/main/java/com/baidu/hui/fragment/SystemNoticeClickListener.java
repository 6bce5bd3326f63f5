/*
 * Records a stat event and opens the announcement screen from the user fragment's main activity.
 * Unlike the message and collection entries, it does not check login.
 */
package com.baidu.hui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.baidu.hui.activity.AnnouncementActivity;
import com.baidu.hui.util.StatUtils;

class SystemNoticeClickListener implements OnClickListener {
		final UserFragment fragment;

		SystemNoticeClickListener(UserFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View arg0) {
			StatUtils.recordEvent(fragment.getActivity(), "1318",
					"userFragment_systemNotice_click", 1);
			Intent anIntent = new Intent(fragment.mainActivity,
					AnnouncementActivity.class);
			fragment.startActivity(anIntent);
		}
	};
