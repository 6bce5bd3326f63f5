/*
 * Handles the end of the check-in animation: once the animator ends, the check-in icon's animation
 * is reset and the label switches to the checked-in text. The start, repeat and cancel events are
 * ignored.
 */
package com.baidu.hui.fragment;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;

import com.baidu.hui.R;

class UserCheckinAnimationListener implements AnimatorListener {
	final UserFragment fragment;
	
	UserCheckinAnimationListener(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		fragment.checkinIcon.resetAnimation();
		fragment.checkinText.setText(fragment.getResources().getString(R.string.user_checkin_over));
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
		
	}

	@Override
	public void onAnimationStart(Animator animation) {
		
	}

}
