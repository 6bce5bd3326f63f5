/*
 * ProgressBar with a bitmap indicator. updateProgress clamps a target into lastProgress and queues
 * message 0 to a ProgressAnimationHandler built around this view. getAnimationSpeed derives a step
 * size from the gap between the current progress and that target. onDraw draws the indicator
 * bitmap at the current progress position, but only once progress has reached indicatorThreshold.
 */
package com.baidu.hui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.baidu.hui.R;

public class UserProgressbar extends ProgressBar {
	/**
	 * Progress level below which updateProgress raises targets, the indicator is not drawn, and
	 * the speed stays at its minimum.
	 */
	private int indicatorThreshold = 160;
	private Drawable indicatorDrawable;
	private Bitmap indicatorBitmap;
	private final int minSpeed = 5;
	Handler handler;
	int lastProgress;

	public UserProgressbar(Context context) {
		this(context, null);
	}

	public UserProgressbar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UserProgressbar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		handler = new ProgressAnimationHandler(this);
		indicatorDrawable = getResources().getDrawable(R.drawable.user_login_progressindicator);
		indicatorBitmap = ((BitmapDrawable) indicatorDrawable).getBitmap();
	}

	public void updateProgress(int progress, boolean resetProgress) {
		// Targets below the threshold are raised to it, so updateProgress(50) aims at 160. The
		// value is then clamped to 0..getMax() before being stored.
		progress = Math.max(indicatorThreshold, progress);
		if (progress != lastProgress) {
			if (resetProgress) {
				setProgress(0);
			}
			lastProgress = Math.max(0, Math.min(getMax(), progress));
			// Dropping any queued message 0 before sending a new one keeps only one pending in the
			// handler.
			handler.removeMessages(0);
			handler.sendEmptyMessage(0);
		}
	}

	void drawIndicator(Canvas canvas) {
		if (indicatorDrawable != null) {
			canvas.save();
			// The bar's right bound is scaled by progress/max in integer math. For example, a
			// right bound of 600 with progress 300 of 1000 gives 180.
			float x = (float) (getProgressDrawable().getBounds().right * getProgress() / getMax());

			// Centres the bitmap on that point: with an indicator 40 wide, 180 becomes 160. It is
			// kept between 0 and the width minus half the indicator.
			x = Math.max(0, x - indicatorDrawable.getIntrinsicWidth() / 2);
			x = Math.min(getMeasuredWidth() - indicatorDrawable.getIntrinsicWidth() / 2, x);

			// The indicator is skipped near the right end, within three quarters of its width of
			// the edge, and below the threshold.
			if (!(x >= getMeasuredWidth() - indicatorDrawable.getIntrinsicWidth() * 3 / 4)) {
				if (getProgress() >= indicatorThreshold) {
					canvas.drawBitmap(indicatorBitmap, x, getPaddingTop(), null);
					canvas.restore();
				}
			}
		}
	}

	public int getAnimationSpeed() {
		// Example: progress 300 with target 1000 gives 700/20 = 35. A gap of 60 gives 3, which is
		// raised to the minimum of 5.
		return getProgress() >= indicatorThreshold ? Math.max(Math.abs(getProgress() - lastProgress) / 20, minSpeed)
				: minSpeed;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		indicatorDrawable.draw(canvas);
		super.onDraw(canvas);
		drawIndicator(canvas);
	}

}
