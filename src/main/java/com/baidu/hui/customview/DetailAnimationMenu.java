/*
 * Horizontal menu whose first child toggles it. Every other child gets a MenuItemParams that holds
 * slide and fade animators. toggle starts outAnimatorSet or backAnimatorSet depending on expanded,
 * which starts out true.
 */
package com.baidu.hui.customview;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row menu whose first child is the toggle button. Collapsing slides the other children onto the
 * button while they fade out; expanding brings them back.
 */
public class DetailAnimationMenu extends ViewGroup {
	AnimatorSet outAnimatorSet = new AnimatorSet();
	AnimatorSet backAnimatorSet = new AnimatorSet();
	boolean expanded = true;

	public DetailAnimationMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		outAnimatorSet.setDuration(300);
		backAnimatorSet.setDuration(300);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		MenuClickListener clickListener = new MenuClickListener();
		clickListener.menu = this;
		// Only the first child gets the click listener, so the menu needs at least one child.
		getChildAt(0).setOnClickListener(clickListener);
		for (int i = 1; i < getChildCount(); i++) {
			View item = getChildAt(i);
			// The child's own params are wrapped and set back on it.
			MenuItemParams params = new MenuItemParams(this, item.getLayoutParams());
			item.setLayoutParams(params);
			params.attachTarget(item);
			// Fade values never change, so they are set once here; slide values depend on position
			// and are set in onLayout.
			params.fadeOutAnimator.setFloatValues(1f, 0f);
			params.fadeBackAnimator.setFloatValues(0f, 1f);
		}
	}

	void toggle() {
		if (expanded) {
			outAnimatorSet.start();
		} else {
			backAnimatorSet.start();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			width += child.getMeasuredWidth();
			height = Math.max(height, child.getMeasuredHeight());
		}
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Children are placed left to right from 0, at the top, without padding.
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
			if (i > 0) {
				MenuItemParams params = (MenuItemParams) child.getLayoutParams();
				// Slides a child by -left, onto the button at 0. With a 40px button, a 30px child
				// at 40 slides by -40 and the next child at 70 slides by -70.
				params.slideOutAnimator.setFloatValues(0f, -left);
				params.slideBackAnimator.setFloatValues(-left, 0f);
			}
			left += child.getMeasuredWidth();
		}
	}
}
