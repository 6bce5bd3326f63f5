/*
 * Records a statistics event for the login button, then calls ensureLoggedIn on the fragment.
 */
package com.baidu.hui.fragment;

import android.view.View;

import com.baidu.hui.util.StatUtils;

class UserLoginClickListener implements View.OnClickListener {
	final UserFragment fragment;
	
	UserLoginClickListener(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
    public void onClick(View view) {
        StatUtils.recordEvent(fragment.getActivity(), "1303", "userFragment_login_click", 1);
        fragment.ensureLoggedIn();
    }
}
