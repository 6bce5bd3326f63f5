/*
 * ScrollView that lets the user overscroll past its top and then snaps back, scaling and shifting
 * a header view and its backgrounds along the way. onInterceptTouchEvent records where a gesture
 * starts and leaves touches above mainView's bottom edge to the children. onTouchEvent turns a
 * downward drag at scroll top into setT with a fifth of the drag, and on release resetPosition
 * animates the same property back to 0. Every scroll change, including those made by setT, runs
 * onPull to move the views. The views come from onFinishInflate, so those ids must exist among the
 * inflated children.
 */
package com.baidu.hui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.baidu.hui.R;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

public class PromotionPullLayout extends ScrollView {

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
	private ImageView bgImage;
	private ImageView detailBgImage;
	private View promotionInfoView;
	private ImageView overdueImage;

	public PromotionPullLayout(Context context) {
		super(context);
	}

	public PromotionPullLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PromotionPullLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Animates property "t", which ObjectAnimator drives through setT, from the current overscroll
	 * back to 0 over 150 ms. The cast binds before the division: pullDistance 103.7 gives
	 * (int)-103.7 = -103, then -103 / 5 = -20. A call made while an animation is running is
	 * ignored.
	 */
	private void resetPosition() {
		if (animator == null || !animator.isRunning()) {
			animator = ObjectAnimator.ofInt(this, "t", new int[] {
					(int) -pullDistance / 5, 0 });
			animator.addListener(new PromotionAnimatorListener(this));
			animator.setDuration(150);
			animator.start();
		}
	}

	/**
	 * Called with the scroll Y. mainView moves by pull while the other views move up by pull times
	 * pull/pullHeight. For example, pullHeight 400 and pull 200 give percent 0.5, a translation of
	 * -100 and alpha 60. bgImage gets an alpha only while 120*percent truncates to 1..239, so it
	 * stays transparent at or above the top.
	 */
	private void onPull(int pull) {
		float percent = (float) pull / pullHeight;

		ViewHelper.setTranslationY(mainView, pull);
		ViewHelper.setTranslationY(promotionInfoView, -pull * percent);//滑动promotionInfoView
		if (overdueImage.getVisibility() == View.VISIBLE) {
			ViewHelper.setTranslationY(overdueImage, -pull * percent);//滑动过期标志图片
		}
		ViewHelper.setTranslationY(bgImage, -pull * percent);//滑动外层背景
		ViewHelper.setTranslationY(detailBgImage, -pull * percent);//滑动里面背景图片
		int alpha = (int) (120 * percent);
		if (alpha < 240 && alpha > 0) {
			bgImage.setVisibility(View.VISIBLE);
			bgImage.setAlpha(alpha);
		} else {
			bgImage.setAlpha(0);
		}
	}

	/**
	 * t is the negative overscroll from setT, or 0 to restore. Height grows by -t and the scale is
	 * 1 - 2t/pullHeight: with pullHeight 400 and t = -20, height becomes 420 and scale 1.1.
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
		bgImage.setScaleY(1.0f - percent * 2);
	}

	/**
	 * Empty override that skips ScrollView's handling, which would scroll a newly focused child
	 * into view.
	 */
	@Override
	public void requestChildFocus(View child, View focused) {
	}

	/**
	 * 判断是否为从左侧区域向右的滑动手势
	 */
	public boolean isDismissGesture(float x, float y, float downX) {
		// Called with the horizontal travel, the vertical spread maxY-minY and the start x. For a
		// 1080x1920 view, travel must exceed 270, spread must stay under 384 and the start must
		// lie left of 360. The call also resets downX to -1.
		boolean result = x > getWidth() / 4 && y < getHeight() / 5
				&& downX < getWidth() / 3;
		this.downX = -1;
		return result;
	}

	/**
	 * Compares the raw screen Y with mainView's on-screen top plus its measured height, so it is
	 * true for any touch above mainView's bottom edge.
	 */
	public boolean isTouchInSlidingArea(MotionEvent ev) {
		int[] pos = new int[2];
		mainView.getLocationOnScreen(pos);
		boolean flag = ev.getRawY() < pos[1] + mainView.getMeasuredHeight();
		return flag;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		setVerticalScrollBarEnabled(false);
		mainView = findViewById(R.id.sliding_mainview);
		mainView.setMinimumHeight((int) getResources().getDimension(
				R.dimen.promotion_view_height));
		titleBar = findViewById(R.id.common_rl_title_alpha);
		bgImage = (ImageView) findViewById(R.id.cheap_imageview_bg);
		bgImage.setAlpha(0);
		detailBgImage = (ImageView) findViewById(R.id.cheap_image_detail_bg);
		mainView.getViewTreeObserver().addOnGlobalLayoutListener(
				new PromotionLayoutListener(this));
		promotionInfoView = findViewById(R.id.item_promotion_info_view);
		overdueImage = (ImageView) findViewById(R.id.ic_promotion_overdue);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean flag = false;
		// Compares the raw action without ACTION_MASK, so pointer down and up events land in
		// default. Once a DOWN falls inside the sliding area, that DOWN and every following MOVE
		// return false, which leaves the gesture to the children.
		switch (ev.getAction()) {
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

		flag = super.onInterceptTouchEvent(ev);
		return flag;
	}

	@Override
	protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
		super.onScrollChanged(left, top, oldLeft, oldTop);
		onPull(top);
		if (top > pullHeight) {
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean flag = true;
		// Any touch cancels a running snap-back, so the finger takes over mid-animation.
		if (animator != null && animator.isRunning()) {
			animator.cancel();
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			float deltaX = event.getX() - this.downX;
			float deltaY = this.maxY - this.minY;

			this.maxY = -1;
			this.minY = -1;
			// A dismiss gesture does nothing here and falls through to ScrollView. Otherwise a
			// release after pulling at the top animates back and consumes the event, and any other
			// release restores the normal scale.
			if (!isDismissGesture(deltaX, deltaY, this.downX)) {
				if (pullDistance != 0 && getScrollY() <= 0) {
					resetPosition();
					return flag;
				} else {
					scaleViews(0);
				}
			}
			break;

		case MotionEvent.ACTION_MOVE:
			// Cleared on each move, so at ACTION_UP it is non-zero only if the last move pulled at
			// scroll top. maxY and minY start at the -1 sentinel and track the vertical spread of
			// the gesture.
			pullDistance = 0;
			this.maxY = Math.max(maxY, event.getY());
			this.minY = minY < 0 ? event.getY() : Math.min(minY, event.getY());

			// While the content is scrolled, downY follows the finger, so a pull counts from where
			// the top was reached. For example, reaching the top at y 500 and then moving to 600
			// gives pullDistance 100 and setT(-20).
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

	public void setT(int pull) {
		scrollTo(0, pull);

		if (pull < 0)
			scaleViews(pull);
		else
			scaleViews(0);
	}

	public void setTitleBar(View view) {
		titleBar = view;
	}
}
