/*
 * Layout params that carry one menu child's four animators: slide-out and slide-back on
 * translationX, and fade-out and fade-back on alpha. attachTarget points all four at the child and
 * adds listeners that update menu.expanded when a slide ends. On the first attach it also adds
 * each animator to the menu's out or back animator set. No start or end values or durations are
 * set here.
 */
package com.baidu.hui.customview;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

class MenuItemParams extends ViewGroup.LayoutParams {
	final DetailAnimationMenu menu;
	private boolean attached;
	ObjectAnimator slideBackAnimator;
	ObjectAnimator slideOutAnimator;
	ObjectAnimator fadeBackAnimator;
	ObjectAnimator fadeOutAnimator;

	public MenuItemParams(DetailAnimationMenu parent, ViewGroup.LayoutParams source) {
		super(source);
		slideBackAnimator = new ObjectAnimator();
		slideOutAnimator = new ObjectAnimator();
		fadeBackAnimator = new ObjectAnimator();
		fadeOutAnimator = new ObjectAnimator();
		menu = parent;

		slideOutAnimator.setProperty(View.TRANSLATION_X);
		slideBackAnimator.setProperty(View.TRANSLATION_X);
		fadeBackAnimator.setProperty(View.ALPHA);
		fadeOutAnimator.setProperty(View.ALPHA);
	}

	/**
	 * The target is updated and a new Collapse or Expand listener is added on every call. The
	 * attached flag limits only the registration with the menu's sets to the first call.
	 */
	public void attachTarget(View target) {
		slideOutAnimator.setTarget(target);
		slideOutAnimator.addListener(new CollapseListener(this));

		slideBackAnimator.setTarget(target);
		slideBackAnimator.addListener(new ExpandListener(this));

		fadeBackAnimator.setTarget(target);

		fadeOutAnimator.setTarget(target);

		if (!attached) {
			menu.outAnimatorSet.play(slideOutAnimator);
			menu.outAnimatorSet.play(fadeOutAnimator);

			menu.backAnimatorSet.play(slideBackAnimator);
			menu.backAnimatorSet.play(fadeBackAnimator);
			attached = true;
		}
	}
}
