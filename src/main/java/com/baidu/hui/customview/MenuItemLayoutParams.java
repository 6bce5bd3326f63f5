/*
 * Layout params for one menu item view that also carry its two TRANSLATION_X animators. bindTarget
 * points both animators at the view, then registers the left one with the menu's hide set and the
 * right one with its show set.
 */
package com.baidu.hui.customview;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

class MenuItemLayoutParams extends ViewGroup.LayoutParams {

	ObjectAnimator rightAnimator;
	ObjectAnimator leftAnimator;
	final CommentAnimationMenu outer;
	private boolean playing;

	public MenuItemLayoutParams(CommentAnimationMenu outer, ViewGroup.LayoutParams params) {
		super(params);
		this.outer = outer;
		// Only the property and the target are set in this class; the start and end values are not
		// set here.
		rightAnimator = new ObjectAnimator();
		leftAnimator = new ObjectAnimator();
		leftAnimator.setProperty(View.TRANSLATION_X);
		rightAnimator.setProperty(View.TRANSLATION_X);
	}

	public void bindTarget(View v) {
		leftAnimator.setTarget(v);
		rightAnimator.setTarget(v);
		// add the animators to the menu's sets only once
		if (!playing) {
			outer.hideAnimatorSet.play(leftAnimator);
			outer.showAnimatorSet.play(rightAnimator);
			// On a later rebind the animators get the new target, but the flag keeps them from
			// being added to the sets a second time.
			playing = true;
		}
	}

}
