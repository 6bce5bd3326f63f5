/*
 * Pull-to-refresh container. It lays out its first child that is not the spinner over the padded
 * area, and floats a circular spinner view, created in the constructor, horizontally centred at
 * mCurrentTargetOffsetTop. onInterceptTouchEvent starts a drag once the finger moves down past the
 * touch slop while the target cannot scroll up. onTouchEvent then maps half the drag distance to a
 * spinner offset and alpha. On release it either enters the refreshing state or animates the
 * spinner back. Offsets live in package fields such as mFromOffset, mTargetOffset and
 * mStartingAlpha, next to animation objects each built with this layout.
 */
package com.baidu.hui.customview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;

import com.baidu.hui.util.AppUtil;

public class SwipeRefreshLayout extends ViewGroup {
	private static final String LOG_TAG = SwipeRefreshLayout.class
			.getSimpleName();
	private float mInitialDownY;
	private float mInitialMotionY;
	boolean mRefreshing = false;
	private int mTouchSlop;
	private int mMediumAnimationDuration;
	private boolean mIsBeingDragged;
	/**
	 * Current top of the spinner view in px. onLayout places it here, and moveSpinner reads it
	 * back from the view after each move.
	 */
	int mCurrentTargetOffsetTop;
	private boolean mIgnoreNextDown;
	/**
	 * Halved drag distance in px past which a release starts refreshing; the constructor sets it
	 * to the spinner's final offset.
	 */
	private float mDistanceToTrigger = -1;
	private final DecelerateInterpolator mDecelerateInterpolator;
	private static final int[] ATTRS = new int[] { android.R.attr.enabled };
	CircleImageView mCircleView;
	private int mCircleWidth;
	private int mCircleHeight;
	FinishCallback mListener;
	private boolean mOriginalOffsetCalculated = false;
	private int mActivePointerId = -1;
	/**
	 * Start offset for the offset animations; updatePositionFromAnimation interpolates from it to
	 * mTargetOffset.
	 */
	protected int mFromOffset;
	private Animation mShowProgressAnimation;
	boolean mNotify;
	private final Animation mAnimateToStartOffset = new SwipeRefreshMoveAnimation(
			this);
	private final Animation mAnimateToTargetOffset = new SwipeRefreshScaleAnimation(
			this);
	private Animation mReturnToStartAnimation;
	RefreshProgressDrawable mProgress;
	/**
	 * Spinner travel span in px, 64 dp by default. After setProgressViewOffset it holds the
	 * absolute end top instead.
	 */
	float mSpinnerFinalOffset;
	/**
	 * Resting top of the spinner. After the first measure it is minus the circle height, hiding
	 * the spinner above the layout, unless setProgressViewOffset supplied a custom start.
	 */
	protected int mTargetOffset;
	boolean mCustomStartSet, mUsingCustomStart;
	private View mTarget;
	private boolean mPullDownAnimationEnabled = true;
	private Animation mScaleDownAnimation;
	private Animation mAlphaStartAnimation;
	private Animation mAlphaMaxAnimation;
	float mStartingAlpha;
	/**
	 * -999 marks that no custom start or end was set; onInterceptTouchEvent reapplies them only
	 * when both differ from it.
	 */
	private int mCustomStartOffset = -999;
	private int mCustomEndOffset = -999;
	private Animation.AnimationListener mAnimationListener = new SwipeRefreshAnimationEndListener(
			this);
	/**
	 * Drag offset whose half marks where spinner progress starts counting; 100 dp unless
	 * setTitleBarHeight changes it.
	 */
	private int mTitleBarHeight;

	public SwipeRefreshLayout(Context context) {
		this(context, null);
	}

	public SwipeRefreshLayout(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		setWillNotDraw(false);
		mDecelerateInterpolator = new DecelerateInterpolator(2.0F);
		ViewConfiguration localViewConfiguration1 = ViewConfiguration
				.get(paramContext);
		DisplayMetrics localDisplayMetrics = getResources()
				.getDisplayMetrics();
		mTouchSlop = localViewConfiguration1.getScaledTouchSlop();
		mMediumAnimationDuration = getResources().getInteger(
				android.R.integer.config_mediumAnimTime);
		TypedArray localTypedArray = paramContext.obtainStyledAttributes(
				paramAttributeSet, ATTRS);
		setEnabled(localTypedArray.getBoolean(0, true));
		localTypedArray.recycle();
		// The circle is 40 dp square; setSize can switch it to 56 dp.
		mCircleWidth = ((int) (40.0F * localDisplayMetrics.density));
		mCircleHeight = ((int) (40.0F * localDisplayMetrics.density));
	    createCircleView();
		android.support.v4.view.ViewCompat.setChildrenDrawingOrderEnabled(this, true);
		mSpinnerFinalOffset = (64.0F * localDisplayMetrics.density);
		// By default a release triggers once the halved drag reaches the spinner's own final
		// offset.
		mDistanceToTrigger = mSpinnerFinalOffset;
		mTitleBarHeight = dpToPx(100);
	}

	/**
	 * Returns -1 when the pointer id is not in this event, a value callers test for before using
	 * the y.
	 */
	private float getMotionEventY(MotionEvent paramMotionEvent, int paramInt) {
		int i = android.support.v4.view.MotionEventCompat.findPointerIndex(paramMotionEvent, paramInt);
		if (i < 0) {
			return -1.0F;
		}
		return android.support.v4.view.MotionEventCompat.getY(paramMotionEvent, i);
	}

	/**
	 * Returns null and starts nothing when a custom start is used before API 11. The circle's
	 * listener is cleared, so this fade reports to no listener.
	 */
	private Animation startAlphaAnimation(int paramInt1, int paramInt2) {
		if ((mUsingCustomStart) && (isPreHoneycomb()))
			return null;
		SwipeRefreshAlphaAnimation localSwipeRefreshAlphaAnimation = new SwipeRefreshAlphaAnimation(
				this, paramInt1, paramInt2);
		localSwipeRefreshAlphaAnimation.setDuration(300L);
		mCircleView.setAnimationListener(null);
		mCircleView.clearAnimation();
		mCircleView.startAnimation(localSwipeRefreshAlphaAnimation);
		return localSwipeRefreshAlphaAnimation;
	}

	/**
	 * Linear interpolation: from 100 to -80 at fraction 0.5 gives 10. The difference from the
	 * spinner's current top is applied as a relative move, without the pre-API-11 invalidate.
	 */
	void updatePositionFromAnimation(float paramFloat) {
		int i = this.mFromOffset
				+ (int) ((mTargetOffset - mFromOffset) * paramFloat);
		int j = i - mCircleView.getTop();
		moveSpinner(j, false);
	}

	/**
	 * Reuses one animation object, so reset() is needed before each restart. A null listener
	 * leaves the circle's current listener in place.
	 */
	private void animateOffsetToPosition(int paramInt,
			Animation.AnimationListener paramAnimationListener) {
		mFromOffset = paramInt;
		mAnimateToStartOffset.reset();
		mAnimateToStartOffset.setDuration(200L);
		mAnimateToStartOffset.setInterpolator(mDecelerateInterpolator);
		if (paramAnimationListener != null)
			mCircleView.setAnimationListener(paramAnimationListener);
		mCircleView.clearAnimation();
		mCircleView.startAnimation(mAnimateToStartOffset);
	}

	/**
	 * Moves the spinner by a relative delta and records its new top. While dragging, it also sets
	 * progress from how far the old top is past half of mTitleBarHeight. With a 300 px title bar,
	 * a 192 px final offset and a top of 246, (246 - 150) * 35 / 192 gives 17. Below the
	 * threshold, progress stays at its minimum of 1.
	 */
	void moveSpinner(int paramInt, boolean paramBoolean) {
		if (mIsBeingDragged) {
			int i = 0;
			if (mCurrentTargetOffsetTop > this.mTitleBarHeight / 2)
				i = (int) ((this.mCurrentTargetOffsetTop - this.mTitleBarHeight / 2) * 35
						/ mSpinnerFinalOffset);
			mCircleView.setProgress(Math.max(1, i));
		}
		// Raised to the end of the child order so it draws over the target.
		mCircleView.bringToFront();
		mCircleView.offsetTopAndBottom(paramInt);
		mCurrentTargetOffsetTop = mCircleView.getTop();
		// Only before API 11 is an explicit redraw requested, and only when the caller asks for
		// it.
		if ((paramBoolean) && (Build.VERSION.SDK_INT < 11))
			invalidate();
	}

	/**
	 * When the tracked pointer lifts, tracking moves to the other of the first two pointers: index
	 * 1 if it was index 0, otherwise index 0.
	 */
	private void onSecondaryPointerUp(MotionEvent paramMotionEvent) {
		int i = android.support.v4.view.MotionEventCompat.getActionIndex(paramMotionEvent);
		int j = android.support.v4.view.MotionEventCompat.getPointerId(paramMotionEvent, i);
		if (j == mActivePointerId) {
			int k = i == 0 ? 1 : 0;
			mActivePointerId = android.support.v4.view.MotionEventCompat.getPointerId(paramMotionEvent, k);
		}
	}

	private void startShowProgressAnimation(
			Animation.AnimationListener paramAnimationListener) {
		// 0 is View.VISIBLE; a hidden spinner is shown and reset before the grow animation.
		if (mCircleView.getVisibility() != 0) {
			mCircleView.setVisibility(View.VISIBLE);
			mCircleView.stopAndReset();
		}
		if (Build.VERSION.SDK_INT >= 11)
			mProgress.setAlpha(255);
		mShowProgressAnimation = new SwipeRefreshProgressAnimation(this);
		mShowProgressAnimation.setDuration(mMediumAnimationDuration);
		if (paramAnimationListener != null)
			mCircleView.setAnimationListener(paramAnimationListener);
		mCircleView.clearAnimation();
		mCircleView.startAnimation(mShowProgressAnimation);
	}

	/**
	 * Acts only on an actual state change. mNotify keeps the caller's choice: a release in
	 * onTouchEvent passes true, and setRefreshing(false) passes false.
	 */
	private void setRefreshingInternal(boolean paramBoolean1,
			boolean paramBoolean2) {
		if (mRefreshing != paramBoolean1) {
			mNotify = paramBoolean2;
			ensureTarget();
			mRefreshing = paramBoolean1;
			// Entering refresh animates from the current top; leaving runs the reverse progress
			// animation.
			if (mRefreshing)
				animateOffsetToPosition(mCurrentTargetOffsetTop,
						mAnimationListener);
			else
				animateToStartPosition(mAnimationListener);
		}
	}

	private boolean isAnimationRunning(Animation paramAnimation) {
		return (paramAnimation != null) && (paramAnimation.hasStarted())
				&& (!paramAnimation.hasEnded());
	}

	/**
	 * The spinner starts GONE and is made visible by the first drag frame or by a show animation.
	 */
	private void createCircleView() {
		mCircleView = new CircleImageView(getContext());
		mProgress = new RefreshProgressDrawable(getContext(), this);
		mProgress.setBackgroundColor(-328966);
		mCircleView.setBackgroundDrawable(mProgress);
		mCircleView.setVisibility(View.GONE);
		addView(mCircleView);
	}

	private void animateToTargetOffset(int paramInt,
			Animation.AnimationListener paramAnimationListener) {
		// With a custom start, the spinner shrinks away through the scale-down animation instead
		// of moving.
		if (mUsingCustomStart) {
			animateToPositionWithScaleDown(paramInt, paramAnimationListener);
			return;
		}
		mFromOffset = paramInt;
		mAnimateToTargetOffset.reset();
		mAnimateToTargetOffset.setDuration(200L);
		mAnimateToTargetOffset.setInterpolator(mDecelerateInterpolator);
		if (paramAnimationListener != null)
			mCircleView.setAnimationListener(paramAnimationListener);
		mCircleView.clearAnimation();
		mCircleView.startAnimation(mAnimateToTargetOffset);
	}

	final void animateToStartPosition(
			Animation.AnimationListener paramAnimationListener) {
		mReturnToStartAnimation = new SwipeRefreshReverseProgressAnimation(
				this);
		mReturnToStartAnimation.setDuration(300L);
		// Sets the listener even when it is null, unlike the other animate methods, which keep the
		// existing one on null.
		mCircleView.setAnimationListener(paramAnimationListener);
		mCircleView.clearAnimation();
		mCircleView.startAnimation(mReturnToStartAnimation);
	}

	private void animateToPositionWithScaleDown(int paramInt,
			Animation.AnimationListener paramAnimationListener) {
		mFromOffset = paramInt;
		// mStartingAlpha is the drawable's 0–255 alpha before API 11 but the view's 0–1 alpha
		// after it, so its scale depends on the platform.
		if (isPreHoneycomb()) {
			mStartingAlpha = mProgress.getAlpha();
		}
		else {
			mStartingAlpha = android.support.v4.view.ViewCompat.getAlpha(mCircleView);
		}
		mScaleDownAnimation = new SwipeRefreshShrinkAnimation(this);
		mScaleDownAnimation.setDuration(300L);
		if (paramAnimationListener != null)
			mCircleView.setAnimationListener(paramAnimationListener);
		mCircleView.clearAnimation();
		mCircleView.startAnimation(mScaleDownAnimation);
	}

	private boolean isPreHoneycomb() {
		return Build.VERSION.SDK_INT < 11;
	}

	private void startAlphaStartAnimation() {
		// 76 is the dimmed alpha used while the pull is short of the trigger; 255 below is full
		// opacity.
		mAlphaStartAnimation = startAlphaAnimation(mProgress.getAlpha(), 76);
	}

	private void startAlphaMaxAnimation() {
		mAlphaMaxAnimation = startAlphaAnimation(mProgress.getAlpha(), 255);
	}

	/**
	 * Caches the first child that is not the spinner. If the spinner is the only child, mTarget
	 * stays null, and layout and measure skip the target.
	 */
	private void ensureTarget() {
		if (mTarget == null)
			for (int i = 0;; i++) {
				if (i >= getChildCount())
					return;
				View localView = getChildAt(i);
				if (!localView.equals(mCircleView)) {
					mTarget = localView;
					return;
				}
			}
	}

	final void setAnimationProgress(float paramFloat) {
		// Before API 11, progress fades the spinner instead of scaling it: 0.5 gives alpha 127.
		if (isPreHoneycomb()) {
			int i = (int) (255.0F * paramFloat);
			setColorViewAlpha(i);
			return;
		}
		android.support.v4.view.ViewCompat.setScaleX(mCircleView, paramFloat);
		android.support.v4.view.ViewCompat.setScaleY(mCircleView, paramFloat);
	}

	final void setColorViewAlpha(int paramInt) {
		mCircleView.getBackground().setAlpha(paramInt);
		mProgress.setAlpha(paramInt);
	}

	public int dpToPx(int dp) {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		int px = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
		return px;
	}

	/**
	 * Decides whether the drag belongs to the target. From API 14 this is canScrollVertically(-1).
	 * Earlier, an AbsListView counts as scrolled when its first visible item is past position 0 or
	 * its first child's top is above the top padding; an empty list never is. Other views fall
	 * back to canScrollVertically or a positive scrollY.
	 */
	public boolean canChildScrollUp() {
		boolean bool1;
		if (Build.VERSION.SDK_INT < 14) {
            boolean bool = false;
			if ((this.mTarget instanceof AbsListView)) {
				AbsListView localAbsListView = (AbsListView) this.mTarget;
				if ((localAbsListView.getChildCount() <= 0)
						|| ((localAbsListView.getFirstVisiblePosition() <= 0) && (localAbsListView.getChildAt(0).getTop() >= localAbsListView.getPaddingTop()))) {
					bool1 = false;
				}
				else {
                    bool1 = true;
                }
				return bool1;
			}
			if (android.support.v4.view.ViewCompat.canScrollVertically(this.mTarget, -1)) {
                bool1 = true;
                return bool1;
            }
			if (this.mTarget.getScrollY() > 0){
                bool1 = true;
            }else{
                bool1 = bool;
            }
			return bool1;
		}
        bool1 = android.support.v4.view.ViewCompat.canScrollVertically(this.mTarget, -1);
		return bool1;
	}

	/**
	 * start becomes the resting top and end the final top. mCustomStartSet stops onMeasure from
	 * resetting them and makes the drag span end minus start.
	 */
	public void setProgressViewOffset(boolean scale, int start, int end) {
		mUsingCustomStart = scale;
		mTargetOffset = start;
		mSpinnerFinalOffset = end;
		mCustomStartSet = true;
		mCircleView.invalidate();
	}

	/**
	 * Remembered so that each ACTION_DOWN reapplies them, always with scale off.
	 */
	public void setCustomStartAndEnd(boolean scale, int start, int end) {
		mCustomStartOffset = start;
		mCustomEndOffset = end;
		setProgressViewOffset(scale, mCustomStartOffset, mCustomEndOffset);
	}

	public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
		boolean bool1 = false;
		// The target must be known before canChildScrollUp inspects it.
		ensureTarget();
		// Masked actions: 0 down, 1 up, 2 move, 3 cancel, 6 secondary pointer up.
		int i = android.support.v4.view.MotionEventCompat.getActionMasked(paramMotionEvent);
		if ((this.mIgnoreNextDown) && (i == 0))
			this.mIgnoreNextDown = false;
		// No interception while disabled, while ignoring this gesture, while the target can still
		// scroll up, or during a refresh.
		if ((!isEnabled()) || (this.mIgnoreNextDown) || (canChildScrollUp()) || (this.mRefreshing))
			return bool1;
		switch (i) {
		case 0:
			if((mCustomStartOffset != -999) && (mCustomEndOffset != -999)){
				setProgressViewOffset(false, mCustomStartOffset, mCustomEndOffset);
			}
			// Puts the spinner back at its resting top before a new gesture.
			int j = this.mTargetOffset - this.mCircleView.getTop();
			moveSpinner(j, true);
			this.mActivePointerId = android.support.v4.view.MotionEventCompat.getPointerId(paramMotionEvent, 0);
			this.mIsBeingDragged = false;
			mCircleView.stopAndReset();
			float f5 = getMotionEventY(paramMotionEvent, this.mActivePointerId);
			if (f5 == -1.0F) {
				return bool1;
			}
			this.mInitialDownY = f5;
			break;
		case 1:
		case 3:
			this.mIsBeingDragged = false;
			this.mActivePointerId = -1;
			break;
		case 2:
			if (this.mActivePointerId == -1) {
				AppUtil.logInfo(
								LOG_TAG,
								"Got ACTION_MOVE event but don't have an active pointer id.");
				return bool1;
			}

			float f3 = getMotionEventY(paramMotionEvent, this.mActivePointerId);
			if (f3 == -1.0F) {
				return bool1;
			}
			float f4 = f3 - this.mInitialDownY;
			// A drag starts only on a downward move beyond the slop. mInitialMotionY is set at the
			// slop boundary, so the measured pull starts near zero rather than at the slop. With
			// the pull-down animation disabled the flag stays false, so nothing is intercepted.
			if ((f4 > this.mTouchSlop) && (!this.mIsBeingDragged)) {
				this.mInitialMotionY = (this.mInitialDownY + this.mTouchSlop);
				this.mIsBeingDragged = mPullDownAnimationEnabled;
				mProgress.setAlpha(76);
			}
			break;
		case 6:
			onSecondaryPointerUp(paramMotionEvent);
			break;
		default:
			break;
		}
		// Intercepting exactly when a drag was recognised hands the later events to onTouchEvent.
		bool1 = mIsBeingDragged;
		return bool1;
	}

	protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2,
			int paramInt3, int paramInt4) {
		int i = getMeasuredWidth();
		int j = getMeasuredHeight();
		if (getChildCount() == 0)
			return;
		if (this.mTarget == null)
			ensureTarget();
		if (this.mTarget == null) {
			return;
		}
		// The target fills the padded area. The spinner keeps its measured size, centred
		// horizontally at mCurrentTargetOffsetTop, so a layout pass does not undo its moves.
		View localView = this.mTarget;
		int k = getPaddingLeft();
		int m = getPaddingTop();
		int n = k
				+ (i - getPaddingLeft() - getPaddingRight());
		int i1 = m
				+ (j - getPaddingTop() - getPaddingBottom());
		localView.layout(k, m, n, i1);
		int i2 = mCircleView.getMeasuredWidth();
		int i3 = mCircleView.getMeasuredHeight();
		mCircleView.layout(i / 2 - i2 / 2, this.mCurrentTargetOffsetTop, i / 2
				+ i2 / 2, this.mCurrentTargetOffsetTop + i3);
	}

	public void onMeasure(int paramInt1, int paramInt2) {
		super.onMeasure(paramInt1, paramInt2);
		if (this.mTarget == null)
			ensureTarget();
		if (this.mTarget == null) {
			return;
		}
		View localView = this.mTarget;
		// 1073741824 is MeasureSpec.EXACTLY: the target gets exactly the padded size, and the
		// spinner its fixed circle size.
		int i = View.MeasureSpec.makeMeasureSpec(
				getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
				1073741824);
		int j = View.MeasureSpec
				.makeMeasureSpec(getMeasuredHeight() - getPaddingTop()
						- getPaddingBottom(), 1073741824);
		localView.measure(i, j);
		mCircleView.measure(View.MeasureSpec.makeMeasureSpec(this.mCircleWidth,
				1073741824), View.MeasureSpec.makeMeasureSpec(
				this.mCircleHeight, 1073741824));
		// Runs once and only without a custom start. Both the resting and current top become minus
		// the circle height, placing the spinner just above the layout.
		if ((!this.mCustomStartSet) && (!this.mOriginalOffsetCalculated)) {
			this.mOriginalOffsetCalculated = true;
			this.mCurrentTargetOffsetTop = (this.mTargetOffset = -this.mCircleView
					.getMeasuredHeight());
		}
	}

	public boolean onTouchEvent(MotionEvent paramMotionEvent) {
		int i = android.support.v4.view.MotionEventCompat.getActionMasked(paramMotionEvent);
		if ((this.mIgnoreNextDown) && (i == 0))
			this.mIgnoreNextDown = false;
		boolean bool;
		// Same gate as interception; returning false drops the rest of the gesture.
		if ((!isEnabled()) || (this.mIgnoreNextDown) || (canChildScrollUp()) || (this.mRefreshing)) {
			bool = false;
		} else {
			switch (i) {
			case 0:
				mActivePointerId = android.support.v4.view.MotionEventCompat.getPointerId(paramMotionEvent, 0);
				this.mIsBeingDragged = false;
				break;
			case 1:
			case 3: {
				if (this.mActivePointerId == -1) {
					if (i == 1)
						AppUtil.logInfo(
										LOG_TAG,
										"Got ACTION_UP event but don't have an active pointer id.");
					return false;
				}
				// The pull is half the finger travel since mInitialMotionY. With a 128 px trigger,
				// 300 px of travel gives 150 and starts refreshing.
				float f5 = (android.support.v4.view.MotionEventCompat
						.getY(
								paramMotionEvent,
								android.support.v4.view.MotionEventCompat.findPointerIndex(paramMotionEvent,
										this.mActivePointerId)) - this.mInitialMotionY) * 0.5F;
				this.mIsBeingDragged = false;
				if (f5 > this.mDistanceToTrigger) {
					setRefreshingInternal(true, true);
					mCircleView.startRefreshAnimation();
				} else {
					// Short of the trigger, this clears the arc trim and returns the spinner,
					// resetting through SwipeRefreshResetListener unless a custom start is used.
					this.mRefreshing = false;
					mProgress.setStartEndTrim(0.0F, 0.0F);
					SwipeRefreshResetListener localSwipeRefreshResetListener;
					if (!this.mUsingCustomStart) {
						localSwipeRefreshResetListener = new SwipeRefreshResetListener(
								this);
					} else {
	                    localSwipeRefreshResetListener = null;
	                }
					animateToTargetOffset(this.mCurrentTargetOffsetTop,
							localSwipeRefreshResetListener);
					mProgress.showArrow(false);
				}
				this.mActivePointerId = -1;
				return false;
			}
			case 2: {
				int j = android.support.v4.view.MotionEventCompat.findPointerIndex(paramMotionEvent,
						this.mActivePointerId);
				if (j < 0) {
					AppUtil.logInfo(
									LOG_TAG,
									"Got ACTION_MOVE event but have an invalid active pointer id.");
					return false;
				}
				float f3 = android.support.v4.view.MotionEventCompat.getY(paramMotionEvent, j);
				// Halved pull, as on release.
				float f1 = (f3 - this.mInitialMotionY) * 0.5F;
				if (this.mIsBeingDragged) {
					this.mProgress.showArrow(true);
					float f4 = f1 / this.mDistanceToTrigger;
					// A pull above the starting point is ignored.
					if (f4 < 0.0F) {
						return false;
					}
					// f9 is the pull as a fraction of the trigger, capped at 1. f15 is the pull
					// past the trigger as a fraction of span f12, capped at 2, and f2 eases it as
					// (t/4 - (t/4)^2) * 2, peaking at 0.5 when t is 2. With span and trigger 128
					// and resting top -80, a pull of 64 gives k = -16, and 384 gives 128 + 128 -
					// 80 = 176, the farthest position.
					float f9 = Math.min(1.0F, Math.abs(f4));
					float f10 = (float) Math.max(f9 - 0.4, 0.0) * 5.0F / 3.0F;
					float f11 = Math.abs(f1) - this.mDistanceToTrigger;
					float f12;
					if (this.mCustomStartSet) {
						f12 = this.mSpinnerFinalOffset - this.mTargetOffset;
					} else {
						f12 = this.mSpinnerFinalOffset;
					}
					float f15 = Math.max(0.0F, Math.min(f11, f12 * 2.0F) / f12);
					float f2 = (float) (f15 / 4.0F - Math.pow(f15 / 4.0F, 2.0D)) * 2.0F;
					int k = (int) (f12 * f9 + f12 * f2 * 2.0F) + this.mTargetOffset;
					// Made visible on the first drag frame that needs it.
					if (mCircleView.getVisibility() != View.VISIBLE) {
						mCircleView.setVisibility(View.VISIBLE);
						this.mCircleView.stopAndReset();
					}
					if (!this.mUsingCustomStart) {
						android.support.v4.view.ViewCompat.setScaleX(this.mCircleView, 1.0F);
						android.support.v4.view.ViewCompat.setScaleY(this.mCircleView, 1.0F);
					}
					// Below the trigger the spinner dims toward alpha 76, and it scales with the
					// pull when a custom start is used. At or past the trigger it brightens toward
					// 255. Each fade starts only if the same fade is not already running.
					if (f1 < this.mDistanceToTrigger) {
						if (this.mUsingCustomStart)
							setAnimationProgress(f1 / this.mDistanceToTrigger);
						if ((this.mProgress.getAlpha() > 76)
								&& (!isAnimationRunning(this.mAlphaStartAnimation))) {
							startAlphaStartAnimation();
						}
						float f6 = 0.8F * f10;
					} else if ((this.mProgress.getAlpha() < 255)
							&& (!isAnimationRunning(this.mAlphaMaxAnimation))) {
						startAlphaMaxAnimation();
					}
					float f6 = (-0.25F + 0.4F * f10 + f2 * 2.0F) * 0.5F;
					// Passes the difference, since moveSpinner takes a relative delta.
					moveSpinner(k - mCurrentTargetOffsetTop, true);
				}
				break;
			}
			case 5:
				// A new pointer going down takes over tracking.
				mActivePointerId = android.support.v4.view.MotionEventCompat.getPointerId(paramMotionEvent,
						android.support.v4.view.MotionEventCompat.getActionIndex(paramMotionEvent));
				break;
			case 6:
				onSecondaryPointerUp(paramMotionEvent);
				break;
			default:
				break;
			}
			// Consuming each event while enabled keeps the gesture coming here.
			bool = true;
		}
		return bool;
	}
	/**
	 * Left empty, so a child cannot stop this layout from intercepting.
	 */
	public void requestDisallowInterceptTouchEvent(boolean b) {
	}
	@Deprecated
	public void setColorScheme(int... iArr) {
	}
	public void setColorSchemeColors(int... iArr) {
		ensureTarget();
		mProgress.setColorSchemeColors(iArr);
	}
	public void setColorSchemeResources(int... iArr) {
		// Resolves each colour resource before passing the colours on.
		Resources resources = getResources();
		int[] iArr2 = new int[iArr.length];
		for (int i = 0; i < iArr.length; ++i) {
			iArr2[i] = resources.getColor(iArr[i]);
		}
		setColorSchemeColors(iArr2);
	}
	public void setDistanceToTriggerSync(int i) {
		// Value in px, compared against the halved pull.
		mDistanceToTrigger = (float) i;
	}
	public void setOnRefreshListener(FinishCallback onRefreshListener) {
		mListener = onRefreshListener;
	}
	@Deprecated
	public void setProgressBackgroundColor(int i) {
		setProgressBackgroundColorSchemeResource(i);
	}
	public void setProgressBackgroundColorSchemeColor(int i) {
		mProgress.setBackgroundColor(i);
	}
	public void setProgressBackgroundColorSchemeResource(int colorRes) {
		setProgressBackgroundColorSchemeColor(getResources().getColor(colorRes));
	}
	public void setPullDownAnimationEnable(boolean bool) {
		mPullDownAnimationEnabled = bool;
	}
	public void setRefreshing(boolean bool) {
		// A programmatic start jumps the spinner to its final top and plays the show animation
		// without notifying. The final top is span plus resting top by default, e.g. 128 + (-80) =
		// 48, or the absolute end when a custom start was set.
		if (bool) {
			if (mRefreshing != bool) {
				mRefreshing = bool;
				int targetOffset;
				if (!mCustomStartSet) {
					targetOffset = (int) (mSpinnerFinalOffset + mTargetOffset);
				} else {
					targetOffset = (int) mSpinnerFinalOffset;
				}
				moveSpinner(targetOffset - mCurrentTargetOffsetTop, true);
				mNotify = false;
				startShowProgressAnimation(mAnimationListener);
			}
		} else {
			setRefreshingInternal(bool, false);
		}
	}
	public void setSize(int size) {
		// Only 0 (56 dp) and 1 (40 dp) are accepted; other values are ignored.
		if (size != 0 && size != 1) {
			return;
		}
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		if (size == 0) {
			mCircleHeight = mCircleWidth = (int) (metrics.density * 56.0f);
		} else {
			mCircleHeight = mCircleWidth = (int) (metrics.density * 40.0f);
		}
		mProgress.setSizeMode(size);
		mCircleView.setBackgroundDrawable(mProgress);
	}
	public void setTitleBarHeight(int h) {
		// In px; moves the point at which drag progress starts counting.
		mTitleBarHeight = h;
	}
}
