/*
 * RelativeLayout that animates its first child sideways and wraps clicks. ACTION_DOWN posts
 * touchRunnable for 200 ms later, which marks a click as pending and plays a shake (translationX
 * keyframes) together with a blink (alpha keyframes) on the child. A click cancels that post, may
 * slide the whole view out to the left, then forwards to the listener given to setOnClickListener.
 * The animators are built from measured sizes on the first intercepted ACTION_DOWN and rebuilt by
 * resetAnimation. Children are placed startPadding from the left and centred vertically.
 */
package com.baidu.hui.customview;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 侧滑和闪烁效果的view
 */
public class TransLationView extends RelativeLayout implements View.OnClickListener {
	private int startPadding;
	private int endPadding;
	/**
	 * Set by touchRunnable and cleared on each press, reset and fadeSlideIn. While it is true, a
	 * click slides out only if the shake is still running.
	 */
	boolean clickPending;
	private OnClickListener clickListener;
	
	
	private ObjectAnimator slideOutAnimator;
	private ObjectAnimator shakeAnimator;
	private ObjectAnimator fadeAnimator;
	/**
	 * Runs only if neither a click nor a detach removes it within 200 ms of ACTION_DOWN. It relies
	 * on the animators that ensureAnimators built during the intercept of the same down event.
	 */
	private Runnable touchRunnable = new Runnable(){
		@Override
		public void run() {
			clickPending = true;
			playSlideAndFade();
		}};
		
	public TransLationView(Context context) {
		this(context, null);
	}

	public TransLationView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TransLationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Attribute index 0 gives startPadding and index 1 gives endPadding, each in pixels and 0
		// when absent.
		TypedArray array = context.obtainStyledAttributes(attrs, com.baidu.hui.Styleable.TransLationView, defStyle, 0);
		startPadding = array.getLayoutDimension(0, 0);
		endPadding = array.getLayoutDimension(1, 0);
	}

	/**
	 * 构造一个闪烁动画
	 */
	public ObjectAnimator createShakeAnimator(View view) {
		// Example: with the parent 400 wide and a child at left 20 and 100 wide, startLeft is
		// -120, so the child ends just past the left edge. With endPadding 10, endRight is
		// 400-120-10 = 270.
		float startLeft = -view.getLeft() - view.getMeasuredWidth();
		float endRight = getMeasuredWidth() - view.getRight() - endPadding;
		// Two keyframes at 0.3 make the child jump from off-left to the right side. The child
		// moves to startLeft over the first 300 ms of the 1000 ms animation, jumps, then slides
		// back to 0 over the remaining 700 ms.
		return ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
				Keyframe.ofFloat(0, 0), Keyframe.ofFloat(0.3f, startLeft), Keyframe.ofFloat(0.3f, endRight),
				Keyframe.ofFloat(1f, 0))).setDuration(1000);
	}

	public void ensureAnimators() {
		// Builds all three animators if any one of them is missing. Existing ones are kept, so
		// size changes are picked up only by resetAnimation.
		if (slideOutAnimator == null || shakeAnimator == null || fadeAnimator == null) {
			slideOutAnimator = createSlideOutAnimator(this);
			shakeAnimator = createShakeAnimator(getChildAt(0));
			fadeAnimator = createFadeAnimator(getChildAt(0));
		}
	}

	/**
	 * 构造一个滑出动画
	 */
	public ObjectAnimator createSlideOutAnimator(View view) {
		// The offset moves this whole view so its right edge lands at its parent's left edge. For
		// example, left 0 and width 400 give -400 over 500 ms.
		float width = -view.getLeft() - view.getMeasuredWidth();
		return ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
				Keyframe.ofFloat(0, 0), Keyframe.ofFloat(1f, width))).setDuration(500);
	}

	/**
	 * 复位动画
	 */
	public void resetAnimation() {
		// Does nothing until the animators have been built once.
		if (slideOutAnimator == null) {
			return;
		}
		if (getChildCount() > 0) {
			clickPending = false;
			slideOutAnimator.cancel();
			shakeAnimator.cancel();
			fadeAnimator.cancel();
			// Clears any offset left by a finished slide-out, shake or blink before the animators
			// are rebuilt from the current measurements.
			this.setTranslationX(0);
			getChildAt(0).setTranslationX(0);
			getChildAt(0).setAlpha(1f);

			slideOutAnimator = createSlideOutAnimator(this);
			shakeAnimator = createShakeAnimator(getChildAt(0));
			fadeAnimator = createFadeAnimator(getChildAt(0));
		}
	}

	/**
	 * Alpha stays at 1 for the first 240 ms of 800, drops to 0, then rises back to 1 by the end.
	 */
	public ObjectAnimator createFadeAnimator(View view) {
		return ObjectAnimator.ofPropertyValuesHolder(
				view,
				PropertyValuesHolder.ofKeyframe(View.ALPHA, Keyframe.ofFloat(0, 1f),
						Keyframe.ofFloat(0.3f, 1f), Keyframe.ofFloat(0.3f, 0f), Keyframe.ofFloat(1f, 1f))).setDuration(800);

	}
	

	/**
	 * 播放闪烁动画
	 */
	public void playSlideAndFade() {
		// A new shake and blink start only when no shake is running, so repeated triggers do not
		// restart it.
		if(!shakeAnimator.isRunning()) {
			shakeAnimator.start();
			fadeAnimator.start();
		}
	}

	public void restartAnimation() {
		resetAnimation();
	}

	public void fadeSlideIn(View view) {
		// Stops a running slide-out but leaves its translationX unchanged. The fade and slide
		// below act on the given view.
		if (slideOutAnimator != null && getChildCount() > 0) {
			clickPending = false;
			slideOutAnimator.cancel();
		}
		ObjectAnimator fadeAnimation = ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(500);
		fadeAnimation.start();
		// The view starts half this view's measured width to the right and fades in while sliding
		// to 0 over 500 ms.
		ObjectAnimator animation = ObjectAnimator.ofFloat(view, "translationX", getMeasuredWidth()/2, 0).setDuration(500);
		animation.start();
	}

	@Override
	public void onClick(View v) {
		// A click within 200 ms of the press cancels the pending shake.
		removeCallbacks(touchRunnable);

		// With no shake pending, a click slides out unless a slide is already running. With a
		// shake pending, the slide starts only while the shake still runs, in which case the shake
		// is cut first. If the shake has already finished, there is no slide at all.
		if (!clickPending && !slideOutAnimator.isRunning()) {
			slideOutAnimator.start();
		} else if (shakeAnimator.isRunning()) {
			shakeAnimator.setDuration(0);
			shakeAnimator.cancel();
			slideOutAnimator.start();
		}

		// The caller's listener is called on every click, whichever animation path was taken.
		clickListener.onClick(v);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removing the runnable stops a shake from being triggered after the view has left the
		// window.
		removeCallbacks(touchRunnable);
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (getChildCount() > 0) {
				// This runs during the intercept of every down event, before onTouchEvent posts
				// touchRunnable, so the animators exist when it fires.
				ensureAnimators();
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			// RelativeLayout rules are ignored. Each child's left edge is this view's left padding
			// plus the child's own left padding plus startPadding.
			int childLeft = getPaddingLeft() + child.getPaddingLeft() + startPadding;
			// Example: a height of 100 with a child of 60 and no top padding puts the child's top
			// at 20.
			int childTop = getPaddingTop() + (getMeasuredHeight() - child.getMeasuredHeight()) / 2;

			child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			View view = getChildAt(i);
			// Re-measures each child with EXACTLY specs at the size RelativeLayout just gave it,
			// so the child keeps that size.
			view.measure(
					MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), MeasureSpec.EXACTLY));

		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			clickPending = false;
			// Each press clears the pending flag and schedules the shake. Returning super's result
			// keeps normal click detection working.
			postDelayed(touchRunnable, 200);
			break;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void setOnClickListener(OnClickListener onClickListener) {
		// Stores the caller's listener and registers this view as the real listener, so every
		// click passes through onClick here first.
		clickListener = onClickListener;
		super.setOnClickListener(this);
	}

}
