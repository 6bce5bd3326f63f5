/*
 * Draws a horizontal pill-shaped bar whose filled part is the share of likes among likes plus
 * dislikes, animating the fill frame by frame. setLikes stores the counts and a mode flag and
 * requests a redraw. Every dispatchDraw paints the background, recomputes the ratio, and then
 * either eases currentWidth toward the target width (positive mode) or grows a progress percentage
 * toward 100. Each frame that has not reached its target calls invalidate again, which drives the
 * animation.
 */
package com.baidu.hui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class LikeDetailView extends View {

	private Paint paint;
	private float width;
	private float height;
	private float radius;
	private float ratio;
	private int likes;
	private int dislikes;
	/**
	 * Fill width in whole pixels carried across frames; drawGrowing overwrites it each frame while
	 * drawDecreasing moves it toward the target.
	 */
	private int currentWidth;

	/**
	 * 是否从当前宽度渐变到目标赞数比
	 */
	private boolean positive;
	/**
	 * 百分比
	 */
	private float progress;

	/**
	 * 每次加载的帧步长, 基于总进度百分比
	 */
	private float step = 1;

	public LikeDetailView(Context context) {
		this(context, null);
	}

	public LikeDetailView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LikeDetailView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		paint = new Paint();
	}

	/**
	 * 绘制进度
	 */
	private void drawFill(Canvas canvas, float fillWidth) {
		paint.setColor(0xFFFE718D);

		// 左边弧线
		if (fillWidth > 0) {
			RectF rectLeft = new RectF();
			rectLeft.set(0, 0, Math.min(fillWidth, radius * 2), radius * 2);
			canvas.drawArc(rectLeft, 90, 180, true, paint);
		}

		// 中间矩形
		if (fillWidth > radius * 2 && fillWidth < width - radius) {
			RectF rectCenter = new RectF();
			rectCenter.set(radius, 0, Math.min(fillWidth, width - radius * 1), height);
			canvas.drawRect(rectCenter, paint);
		}

		// 右边弧线
		if (fillWidth >= width - radius) {
			RectF rectCenter = new RectF();
			rectCenter.set(radius, 0, width - radius * 2, height);
			canvas.drawRect(rectCenter, paint);

			RectF rectRight = new RectF();
			rectRight.set(width - radius * 3, 0, width - radius, height);
			canvas.drawArc(rectRight, 270, 180, true, paint);
		}
	}

	/**
	 * 绘制背景
	 */
	public void drawBackground(Canvas canvas) {
		paint.setColor(0xFFDEE9FC);

		// 左边弧线
		RectF rectLeft = new RectF();
		rectLeft.set(0, 0, radius * 2, radius * 2);
		canvas.drawArc(rectLeft, 90, 180, true, paint);

		// 中间矩形
		RectF rectCenter = new RectF();
		rectCenter.set(radius, 0, width - radius * 2, height);
		canvas.drawRect(rectCenter, paint);

		// 右边弧线
		RectF rectRight = new RectF();
		rectRight.set(width - radius * 3, 0, width - radius, height);
		canvas.drawArc(rectRight, 270, 180, true, paint);
	}

	/**
	 * progress and currentWidth are not reset, so the next frame continues from the bar as it
	 * stands.
	 */
	public void setLikes(boolean positive, int likes, int dislikes) {
		this.positive = positive;
		this.likes = likes;
		this.dislikes = dislikes;

		getLikeLineWidth();

		invalidate();
	}

	/**
	 * 绘制从当前宽度渐变到目标宽度的赞数条
	 */
	public void drawDecreasing(Canvas canvas) {
		drawFill(canvas, currentWidth);
		// Each frame closes a fifth of the gap, at least 1 px: with width 200 and ratio 0.5 the
		// width goes 0, 20, 36, 48 and so on, clamped at 100 so it never overshoots.
		if (currentWidth < (int) (width * ratio)) {
			currentWidth = (int) (currentWidth + Math.max(1, (width * ratio - currentWidth) / 5));

			currentWidth = Math.min(currentWidth, (int) (width * ratio));
			invalidate();
		} else if (currentWidth > (int) (width * ratio)) {
			currentWidth = (int) (currentWidth - Math.max(1, (currentWidth - width * ratio) / 5));
			currentWidth = Math.max(currentWidth, (int) (width * ratio));
			invalidate();
		}
	}

	/**
	 * 绘制动画增长的赞数条
	 */
	public void drawGrowing(Canvas canvas) {
		// progress is a percentage of the target width; each step is a tenth of what remains but
		// at least 0.5, so 0, 10, 19, 27.1 and so on, with the final 0.5 steps clamped to exactly
		// 100.
		currentWidth = (int) (progress / 100 * width * ratio);
		drawFill(canvas, currentWidth);
		if (progress < 100) {
			step = Math.max(0.5f, (100 - progress) / 10);
			progress += step;

			progress = Math.min(progress, 100f);
			invalidate();
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Anti-aliasing and bitmap filtering are switched on for the canvas before anything is
		// painted.
		PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		canvas.setDrawFilter(pfd);

		drawBackground(canvas);

		getLikeLineWidth();

		if (positive) {
			drawDecreasing(canvas);
		} else {
			drawGrowing(canvas);
		}
	}

	public void getLikeLineWidth() {
		// With no votes the ratio is 0, so the fill target is an empty bar instead of a division
		// by zero.
		if (likes + dislikes == 0) {
			ratio = 0;
		} else {
			ratio = likes * 1.0f / (likes + dislikes);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = getMeasuredWidth();
		height = getMeasuredHeight();

		// radius is half the height so the end caps are semicircles; the integer division drops
		// the half pixel of an odd height.
		radius = getMeasuredHeight() / 2;
	}
}
