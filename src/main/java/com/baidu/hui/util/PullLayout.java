/*
 * ScrollView with a pull-past-top effect over a header, a SmoothPagedView, two background images
 * and a title overlay that fades in as the content scrolls. onInterceptTouchEvent records the
 * start of a gesture. Unless fromDiscover is set, it also feeds every event it sees to
 * onTouchEvent while still returning false, so the pull logic runs even when children keep the
 * events. A downward drag at scroll top becomes setT with a fifth of the drag, and release
 * animates "t" back to 0 through setT. Each scroll change calls onPull to translate, fade and show
 * views.
 */
package com.baidu.hui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.baidu.hui.R;
import com.baidu.hui.customview.SmoothPagedView;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

public class PullLayout extends ScrollView {

	private ObjectAnimator animator;
	View mainView;
	int pullHeight;
	private float downX;
	boolean intercepted = false;
	private float downY = -1;
	private float pullDistance = -1;
	private float maxY = -1;
	private float minY = -1;
	private View titleBar;
	private SmoothPagedView pagedView;
	private ImageView bgImage;
	private ImageView detailBgImage;
	private View titleBarAlpha;
	private boolean fromDiscover;

	public PullLayout(Context context) {
		super(context);
	}

	public PullLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Starts a 150 ms animation of property "t" from (int)-pullDistance / 5 to 0. ObjectAnimator
	 * applies it through setT, so each frame scrolls and rescales. It is skipped while an
	 * animation is already running.
	 */
	private void resetPosition() {
		if (animator == null || !animator.isRunning()) {
			animator = ObjectAnimator.ofInt(this, "t", new int[] {
					(int) -pullDistance / 5, 0 });
			animator.addListener(new PullAnimatorListener(this));
			animator.setDuration(150);
			animator.start();
		}
	}

	/**
	 * percent is pull/pullHeight. The overlay's alpha is 1 - (1 - percent) / 0.25, so it fades in
	 * over the last quarter: percent 0.75 gives 0 (GONE), 0.9 gives 0.6 and 1 gives 1. titleBar
	 * moves up only a sixth as far as the other views.
	 */
	private void onPull(int pull) {
		float percent = (float) pull / pullHeight;

		ViewHelper.setTranslationY(mainView, pull);
		ViewHelper.setTranslationY(this.pagedView, -pull * percent);
		ViewHelper.setTranslationY(bgImage, -pull * percent);
		ViewHelper.setTranslationY(detailBgImage, -pull * percent);
		ViewHelper.setTranslationY(titleBar, -pull * percent / 6);
		if (titleBarAlpha != null) {
			float alpha = 1 - (1 - percent) / 0.25f;
			titleBarAlpha.setAlpha(alpha);
			if (0 >= alpha) {
				titleBarAlpha.setVisibility(View.GONE);
			} else {
				titleBarAlpha.setVisibility(View.VISIBLE);
			}
		}
		int alpha = (int) (120 * percent);
		if (alpha < 240 && alpha > 0) {
			bgImage.setVisibility(View.VISIBLE);
			bgImage.setAlpha(alpha);
		} else {
			bgImage.setAlpha(0);
		}
	}

	/**
	 * t is 0 or the negative overscroll. Height becomes pullHeight - t and every view scales by 1
	 * - 2t/pullHeight; for example, t = -40 with pullHeight 400 gives 1.2.
	 */
	final void scaleViews(int t) {
		mainView.getLayoutParams().height = pullHeight - t;
		mainView.requestLayout();
		float percent = t / (float) pullHeight;

		ViewHelper.setScaleX(mainView, 1.0f - 2 * percent);
		ViewHelper.setScaleY(mainView, 1.0f - 2 * percent);
		detailBgImage.setScaleX(1.0f - 2 * percent);
		detailBgImage.setScaleY(1.0f - 2 * percent);
		bgImage.setScaleX(1.0f - 2 * percent);
		bgImage.setScaleY(1.0f - 2 * percent);
		this.pagedView.setScaleX(1.0f - 2 * percent);
		this.pagedView.setScaleY(1.0f - percent * 2);
	}

	/**
	 * Empty override, so focus changes in children do not make ScrollView scroll them into view.
	 */
	@Override
	public void requestChildFocus(View child, View focused) {
	}

	/**
	 * Measures from pagedView's on-screen top but adds mainView's measured height; the result is
	 * true for touches above that line.
	 */
	public boolean isTouchInSlidingArea(MotionEvent ev) {
		int[] pos = new int[2];
		this.pagedView.getLocationOnScreen(pos);
		boolean flag = ev.getRawY() < pos[1] + mainView.getMeasuredHeight();
		return flag;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		setVerticalScrollBarEnabled(false);
		mainView = findViewById(R.id.sliding_mainview);
		mainView.setMinimumHeight((int) getResources().getDimension(
				R.dimen.slidinguppanel_mainview_height));
		titleBarAlpha = findViewById(R.id.common_rl_title_alpha);
		titleBar = findViewById(R.id.common_rl_title);
		pagedView = (SmoothPagedView) findViewById(R.id.smooth_pagedview);
		bgImage = (ImageView) findViewById(R.id.cheap_imageview_bg);
		bgImage.setAlpha(0);
		detailBgImage = (ImageView) findViewById(R.id.cheap_image_detail_bg);
		mainView.getViewTreeObserver().addOnGlobalLayoutListener(
				new PullLayoutListener(this));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean flag = false;
		// Masks the action, so multi-touch events reach default. A DOWN inside the sliding area
		// sets intercepted, after which DOWN and MOVE return false before the code below runs.
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_MOVE:
			if (this.intercepted) {
				return flag;
			}
			break;

		case MotionEvent.ACTION_UP:
			break;

		case MotionEvent.ACTION_DOWN:
			this.pullDistance = 0;
			this.downY = ev.getY();
			this.downX = ev.getX();
			this.intercepted = isTouchInSlidingArea(ev);
			if (this.intercepted) {
				return flag;
			}
			break;

		default:
			break;
		}

		// When not from discover, the pull logic in onTouchEvent runs on this event, but false is
		// returned regardless, so children keep receiving it.
		if (fromDiscover){
			flag = super.onInterceptTouchEvent(ev);
		} else {
			onTouchEvent(ev);
		}
		return flag;
	}

	@Override
	protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
		super.onScrollChanged(left, top, oldLeft, oldTop);
		onPull(top);
		// Once scrolled past pullHeight, the overlay is pinned fully opaque and visible.
		if (top > pullHeight) {
			titleBarAlpha.setAlpha(1);
			titleBarAlpha.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean flag = true;
		if (animator != null && animator.isRunning()) {
			animator.cancel();
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_UP:
			float deltaX = event.getX() - this.downX;
			float deltaY = this.maxY - this.minY;

			this.maxY = -1;
			this.minY = -1;
			// There is no dismiss check here. A release after pulling at the top animates back and
			// consumes the event, and any other release restores scale 1.
			if (pullDistance != 0 && getScrollY() <= 0) {
				resetPosition();
				return flag;
			} else {
				scaleViews(0);
			}
			break;

		case MotionEvent.ACTION_MOVE:
			// Cleared on each move, so it survives to ACTION_UP only when the last move pulled at
			// the top. maxY and minY start at the -1 sentinel.
			pullDistance = 0;
			this.maxY = Math.max(maxY, event.getY());
			this.minY = minY < 0 ? event.getY() : Math.min(minY, event.getY());

			// While scrolled, downY follows the finger, so a pull starts counting from where the
			// content reached its top.
			if (getScrollY() != 0) {
				this.downY = event.getY();
			} else {
				pullDistance = event.getY() - this.downY;
				if (this.pullDistance > 0) {
					setT((int) -this.pullDistance / 5);
					return flag;
				}
			}
			break;
		}
		flag = super.onTouchEvent(event);
		return flag;
	}

	/**
	 * Target of the "t" animation. A negative pull scrolls above the top and scales the views up;
	 * zero or a positive value scrolls normally with the scale reset.
	 */
	public void setT(int pull) {
		scrollTo(0, pull);
		if (pull < 0)
			scaleViews(pull);
		else
			scaleViews(0);
	}

	/**
	 * Replaces the overlay found in onFinishInflate, not titleBar.
	 */
	public void setTitleBar(View view) {
		titleBarAlpha = view;
	}
	
	public void setIsFromDiscover(boolean fromDiscover){
		this.fromDiscover = fromDiscover;
	}
}
