/*
 * Records a statistics event and opens MoreActivity through the fragment's startActivityForResult,
 * so the result comes back to the fragment under request code 10002.
 */
package com.baidu.hui.fragment;

import android.content.Intent;
import android.view.View;

import com.baidu.hui.activity.MoreActivity;
import com.baidu.hui.util.StatUtils;

class UserMoreClickListener implements View.OnClickListener {
	final UserFragment fragment;

	UserMoreClickListener(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		StatUtils.recordEvent(fragment.getActivity(), "1304", "userFragment_more_click", 1);
		Intent intent = new Intent(fragment.getActivity(), MoreActivity.class);
		fragment.startActivityForResult(intent, 10002);
	}
}
