/*
 * Shows a frame-based spinner drawable in an ImageView; callers can pick a frame by progress, run
 * the frame animation, or stop and rewind it. View animation start and end callbacks set a flag
 * and are passed on to an optional listener, and measuring adds extra room on each side.
 */
package com.baidu.hui.customview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.baidu.hui.R;

public class CircleImageView extends ImageView {
	/**
	 * Extra pixels added to each side when measuring. The static radius is set before any instance
	 * exists, so on a density-2 screen this is 2 * 8 = 16.
	 */
	private int padding = (int) (getContext().getResources()
			.getDisplayMetrics().density * shadowRadius);
	private static float shadowRadius = 8;
	private Animation.AnimationListener animationListener;
	private boolean animating;
	private AnimationDrawable spinnerDrawable;

	public CircleImageView(Context context) {
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The resource must be an AnimationDrawable or this cast throws. It is stopped right after
		// being set, so the view starts on a still frame.
		spinnerDrawable = (AnimationDrawable) getResources().getDrawable(
				R.drawable.animation_up);
		setImageDrawable(spinnerDrawable);
		spinnerDrawable.stop();
	}

	public void showFirstFrame() {
		spinnerDrawable.selectDrawable(0);
	}

	public void startRefreshAnimation() {
		spinnerDrawable.start();
	}

	public void stopAndReset() {
		spinnerDrawable.stop();
		spinnerDrawable.selectDrawable(0);
	}

	@Override
	public void onAnimationEnd() {
		super.onAnimationEnd();
		animating = false;
		if (animationListener != null) {
			animationListener.onAnimationEnd(getAnimation());
		}
	}

	@Override
	public void onAnimationStart() {
		super.onAnimationStart();
		animating = true;
		if (animationListener != null) {
			animationListener.onAnimationStart(getAnimation());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Grows both sizes by twice the margin; with a margin of 16, a 48x48 measurement becomes
		// 80x80.
		setMeasuredDimension(getMeasuredWidth() + padding * 2,
				getMeasuredHeight() + padding * 2);
	}

	public void setAnimationListener(Animation.AnimationListener listener) {
		animationListener = listener;
	}

	@Override
	public void setBackgroundColor(int color) {
		// Does not call the superclass, so the color only takes effect when the background is a
		// ShapeDrawable, whose paint is recolored.
		if (getBackground() instanceof ShapeDrawable) {
			((ShapeDrawable) getBackground()).getPaint().setColor(color);
		}
	}

	public void setProgress(int progressOffset) {
		// Clamps the offset into the frame range: with 10 frames, -3 shows frame 0 and 15 shows
		// frame 9.
		int step = Math.max(0, progressOffset);
		step = Math.min(spinnerDrawable.getNumberOfFrames() - 1, step);
		spinnerDrawable.selectDrawable(step);
	}
}
