/*
 * Stand-in for CircularReveal's RevealFrameLayout (io.codetail), which is not served. While a
 * circular reveal runs on one of its children, that child is drawn only inside the circle; with
 * the double circle shown, the circle's edge is drawn as a ring too.
 */
package io.codetail.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class RevealFrameLayout extends FrameLayout {

    private final Path clipPath = new Path();
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View revealTarget;
    private float centerX;
    private float centerY;
    private float radius;
    private boolean showDoubleCircle;

    public RevealFrameLayout(Context context) {
        this(context, null);
    }

    public RevealFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RevealFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(Color.argb(128, 255, 255, 255));
    }

    public void setShowDoubleCircle(boolean show) {
        showDoubleCircle = show;
        invalidate();
    }

    /**
     * Clips target to the circle at (x, y), relative to target, of the given radius; a null
     * target ends the clip.
     */
    public void setRevealClip(View target, float x, float y, float radius) {
        revealTarget = target;
        centerX = x;
        centerY = y;
        this.radius = radius;
        invalidate();
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (child != revealTarget) {
            return super.drawChild(canvas, child, drawingTime);
        }
        float x = child.getLeft() + centerX;
        float y = child.getTop() + centerY;
        canvas.save();
        clipPath.reset();
        clipPath.addCircle(x, y, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        boolean invalidated = super.drawChild(canvas, child, drawingTime);
        canvas.restore();
        if (showDoubleCircle) {
            canvas.drawCircle(x, y, radius, ringPaint);
        }
        return invalidated;
    }
}
