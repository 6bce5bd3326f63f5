/*
 * Draws an animated check mark inside a circle, advancing one step per frame. The arc sweeps from
 * 180° by 20° a frame until it is closed, then the first tick stroke grows by a tenth a frame,
 * then the second. onDraw calls invalidate() to drive itself, and resetAnimation() zeroes the
 * progress to play it again. Points and paint are set up in onMeasure, so drawing needs a measure
 * pass first.
 */
package com.baidu.hui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class TickAnimationView extends View {

	private int mWidth;
	private int mHeight;
	private float mTickStartX;
	private float mTickStartY;
	private float mTickMidX;
	private float mTickMidY;
	private float mTickEndX;
	private float mTickEndY;
	/**
	 * Multiplied by 10 in onDraw, so the arc gains 20° a frame and closes after 18 frames.
	 */
	private int mSweepSpeed = 2;
	/**
	 * Each tick stroke gains 0.1 of its length a frame, taking 10 frames.
	 */
	private int mLineSpeed = 1;
	private int mStartAngle = 180;
	private int mSweepAngle = 0;
	private int mStrokeWidth = 3;
	private float mFirstTickProgress;
	private float mSecondTickProgress;

	private Paint mPaint;

	public TickAnimationView(Context context) {
		this(context, null);
	}

	public TickAnimationView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TickAnimationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Tick points are fixed fractions of the view size, so the mark scales with it; the paint is
	 * created here as well.
	 */
	private void computePoints(int width, int height) {
		this.mWidth = width;
		this.mHeight = height;

		this.mTickStartX = (float) mWidth * 0.16393442f;
		this.mTickStartY = (float) mHeight * 0.4808743f;

		this.mTickMidX = (float) mWidth * 0.44262293f;
		this.mTickMidY = (float) mHeight * 0.79234976f;

		this.mTickEndX = (float) mWidth * 0.8196721f;
		this.mTickEndY = (float) mHeight * 0.2513661f;

		mPaint = new Paint();
		mPaint.setColor(0xFFFFFFFF);
	}

	public void resetAnimation() {
		mSweepAngle = 0;
		mFirstTickProgress = 0f;
		mSecondTickProgress = 0f;
		this.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Frames are asked for until one has drawn the second stroke complete.
		boolean animating = mSecondTickProgress < 1.0f;
		canvas.save();
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		RectF arcRect = new RectF(0, 0, mWidth, mHeight);
		// Inset by the stroke width so the stroke stays inside the view bounds.
		arcRect.inset(mStrokeWidth, mStrokeWidth);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(mStrokeWidth);
		canvas.drawArc(arcRect, mStartAngle, mSweepAngle, false, mPaint);

		if (mSweepAngle != 360) {
			mSweepAngle += mSweepSpeed * 10;
			// Capped at 360 so the equality test below catches the closed circle.
			mSweepAngle = Math.min(mSweepAngle, 360);
		}
		if (mSweepAngle == 360) {
			canvas.drawLine(this.mTickStartX, this.mTickStartY, this.mTickStartX
					+ (this.mTickMidX - this.mTickStartX) * mFirstTickProgress, this.mTickStartY
					+ (this.mTickMidY - this.mTickStartY) * mFirstTickProgress, mPaint);
			if (mFirstTickProgress < 1f) {
				mFirstTickProgress = Math.min(mFirstTickProgress + 0.1f * mLineSpeed,
						1f);
			}
			// The second stroke starts only once the first is complete, and both share the mid
			// point.
			if (mFirstTickProgress >= 1f) {
				canvas.drawLine(this.mTickMidX, this.mTickMidY, this.mTickMidX
						+ (this.mTickEndX - this.mTickMidX) * mSecondTickProgress, this.mTickMidY
						+ (this.mTickEndY - this.mTickMidY) * mSecondTickProgress, mPaint);

				mSecondTickProgress = Math.min(mSecondTickProgress + 0.1f
						* mLineSpeed, 1f);
			}
		}
		if (animating) {
			this.invalidate();
		}
		canvas.restore();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		this.computePoints(getMeasuredWidth(), getMeasuredHeight());
	}

}
