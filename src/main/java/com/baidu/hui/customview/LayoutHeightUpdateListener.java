/*
 * Applies each frame of a dismissView height animation to the row's layout params, so the row
 * shrinks from its measured height toward 1 pixel while the list lays out around it.
 */
package com.baidu.hui.customview;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

class LayoutHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final SwipeListTouchListener outer;
	final ViewGroup.LayoutParams itemLayoutParams;
	final View itemView;

	LayoutHeightUpdateListener(SwipeListTouchListener outer, ViewGroup.LayoutParams layoutParams, View itemView) {
		this.outer = outer;
		this.itemLayoutParams = layoutParams;
		this.itemView = itemView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		// ValueAnimator.ofInt yields Integer values. Setting the params again requests a new
		// layout with the new height.
		itemLayoutParams.height = (Integer) valueAnimator.getAnimatedValue();
		itemView.setLayoutParams(itemLayoutParams);
	}
};
