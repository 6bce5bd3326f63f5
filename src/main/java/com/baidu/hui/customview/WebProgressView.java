/*
 * ProgressBar that draws its own bar. It draws a rectangle in the paint colour from the left edge
 * to progress percent of the measured width, at least 10% wide, and draws nothing at 100 or more.
 * setProgress stores the value and requests a redraw. The colour comes from system_bar_color
 * unless XML attribute index 0 or setTintColor overrides it.
 */
package com.baidu.hui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.baidu.hui.R;
import com.baidu.hui.Styleable;

public class WebProgressView extends ProgressBar {
	private Paint paint;
	/**
	 * This field is separate from ProgressBar's own progress. setProgress does not call super, so
	 * getProgress() does not see it.
	 */
	private int progress = 10;

	public WebProgressView(Context context) {
		this(context, null);
	}

	public WebProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		int barColor = getResources().getColor(R.color.system_bar_color);
		paint = new Paint();
		paint.setAntiAlias(true);
		if (attrs != null) {
			TypedArray array = context.obtainStyledAttributes(attrs, Styleable.WebProgressView);
			barColor = array.getColor(0, barColor);
			array.recycle();
		}
		paint.setColor(barColor);
	}

	/**
	 * defStyle is ignored and this delegates to the two-argument constructor.
	 */
	public WebProgressView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (progress < 100) {
			int width = getMeasuredWidth();
			int height = getMeasuredHeight();
			// Integer math: a width of 1080 at progress 45 gives 486. Progress 3 is raised to 10
			// and gives 108.
			canvas.drawRect(0, 0, width * Math.max(progress, 10) / 100, height, paint);
		}
	}

	@Override
	public synchronized void setProgress(int progress) {
		this.progress = progress;
		// postInvalidate also works off the UI thread, so progress can be updated from any thread.
		postInvalidate();
	}

	public void setTintColor(int color) {
		paint.setColor(color);
	}
}
