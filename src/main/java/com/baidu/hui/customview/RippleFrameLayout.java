/*
 * Gives touch feedback inside a reveal-capable frame: a faint rounded tint view, plus a target
 * view that grows as a circular reveal. The target is either created here or found as a child by
 * an id from the attributes. dispatchTouchEvent arms the reveal on press, shows both views after
 * 200 ms if the press is still held, and starts the reveal when the touch ends or leaves the
 * bounds. It then passes the event on and always reports it handled.
 */
package com.baidu.hui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;

import com.baidu.hui.R;

import io.codetail.animation.SupportAnimator;
import io.codetail.animation.ViewAnimationUtils;
import io.codetail.widget.RevealFrameLayout;

public class RippleFrameLayout extends RevealFrameLayout {
	int cornerRadius;
    int topLeftRadius;
    int topRightRadius;
    int bottomLeftRadius;
    int bottomRightRadius;
    int duration;
    int color;
    int width;
    int height;
    int centerXOffset;
    int centerYOffset;
    int leftMargin;
    int topMargin;
    int targetViewId;
    boolean centered;

    FrameLayout.LayoutParams rippleParams;
    GradientDrawable pressedBackground;
    GradientDrawable targetBackground;
    View rippleView;
    View targetView;
    boolean pressed = false;
    boolean rippling = false;
    SupportAnimator rippleAnimator;

    public RippleFrameLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
       
    }

    public RippleFrameLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RippleFrameLayout, defStyle, 0);
        cornerRadius = array.getDimensionPixelSize(0, 0);
        // Each corner radius falls back to the shared corner radius when its own attribute is
        // unset.
        topLeftRadius = array.getDimensionPixelSize(13, cornerRadius);
        topRightRadius = array.getDimensionPixelSize(14, cornerRadius);
        bottomRightRadius = array.getDimensionPixelSize(2,
                        cornerRadius);
        bottomLeftRadius = array.getDimensionPixelSize(1, cornerRadius);

        duration = array.getInt(5, 500);
        color = array.getColor(6, Color.WHITE);

        width = array.getLayoutDimension(10, ViewGroup.LayoutParams.MATCH_PARENT);
        height = array.getLayoutDimension(8, ViewGroup.LayoutParams.MATCH_PARENT);
        // -1 means no fixed offset, so the touch point is used instead.
        centerXOffset = array.getDimensionPixelSize(3, -1);
        centerYOffset = array.getDimensionPixelSize(4, -1);

        leftMargin = array.getDimensionPixelSize(11, 0);
        topMargin = array.getDimensionPixelSize(12, 0);

        // When no target id is given (-1), the constructor creates its own tinted target view.
        targetViewId = array.getResourceId(9, -1);
        centered = array.getBoolean(7, false);
        array.recycle();

        // GradientDrawable takes an x and a y radius per corner, in the order top-left, top-right,
        // bottom-right, bottom-left.
        float[] radii = { topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius,
                        bottomRightRadius, bottomLeftRadius, bottomLeftRadius };
        pressedBackground = new GradientDrawable();
        pressedBackground.setColor(color);
        // 0x1a is 26 of 255, about 10% opacity; the created target uses 0x34, which is 52, about
        // 20%.
        pressedBackground.setAlpha(0x1a);
        pressedBackground.setCornerRadii(radii);

        rippleView = new View(context);
        rippleParams = new FrameLayout.LayoutParams(width, height);
        rippleParams.leftMargin = leftMargin;
        rippleParams.topMargin = topMargin;
        rippleView.setLayoutParams(rippleParams);

        rippleView.setVisibility(INVISIBLE);
        rippleView.setBackgroundDrawable(pressedBackground);
        addView(rippleView);

        if (targetViewId < 0) {
            targetBackground = new GradientDrawable();

            targetBackground.setColor(color);
            targetBackground.setAlpha(0x34);

            targetView = new View(context);

            // Shares one LayoutParams object with the tint view, so both get the same size and
            // margins.
            targetView.setLayoutParams(rippleParams);
            targetView.setBackgroundDrawable(targetBackground);
            addView(targetView);
            targetBackground.setCornerRadii(radii);

            targetView.setVisibility(INVISIBLE);
        }
       

    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {


        // A target given by id is looked up on the first touch, since children declared in XML are
        // added after the constructor runs.
        if (targetView == null) {
            targetView = findViewById(targetViewId);
            targetView.setVisibility(View.INVISIBLE);
        }

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            pressed = true;

            rippleView.bringToFront();
            targetView.bringToFront();
            rippleView.setVisibility(View.VISIBLE);

            // The reveal radius is the target's diagonal: a 300 by 400 target gives 500.
            int radius = (int) Math.sqrt(Math.pow(targetView.getWidth(), 2) + Math.pow(targetView.getHeight(), 2));

            // 获取目标控件的起始位置
            final int targetViewLeftPadding = ((MarginLayoutParams) targetView.getLayoutParams()).leftMargin + targetView.getPaddingLeft();
            // The reveal origin is the target's position plus its left margin and left padding;
            // the top is found the same way.
            final int startX = (int) targetView.getX() + targetViewLeftPadding;

            final int targetViewTopPadding = ((MarginLayoutParams) targetView.getLayoutParams()).topMargin + targetView.getPaddingTop();
            final int startY = (int) targetView.getY() + targetViewTopPadding;

            int centerX, centerY;
            // Centered takes the middle of the padded area. Otherwise a positive offset wins and
            // anything else uses the touch point, so an offset of 0 also falls back to the touch.
            if (centered) {
                // 若centered为真，则取控件中心
                centerX = startX + (targetView.getWidth() - targetView.getPaddingLeft()
                                - targetView.getPaddingRight()) / 2;
                centerY = startY + (targetView.getHeight() - targetView.getPaddingTop()
                                - targetView.getPaddingBottom()) / 2;
            } else {
                centerX = startX + (centerXOffset > 0 ? centerXOffset : (int) event.getX());
                centerY = startY + (centerYOffset > 0 ? centerYOffset : (int) event.getY());
            }

            rippleAnimator = ViewAnimationUtils.createCircularReveal(targetView, centerX, centerY, 0.0f, radius);
            rippleAnimator.addListener(new RippleAnimationListener(this, rippleAnimator));
            rippleAnimator.setDuration(duration);
            // If the touch ends within 200 ms, removeCallbacks cancels this pending show.
            postDelayed(delayedRunnable, 200);
            break;
        case MotionEvent.ACTION_MOVE:
            // A move that stays inside the bounds changes nothing; leaving them falls through and
            // is handled as a release.
            if (0 < event.getX() && event.getX() < getWidth() && 0 < event.getY() && event.getY() < getHeight() &&
            								!((event.getX() >= getWidth()) || (event.getY() >= getHeight()))) {
                break;
            }
            // 移出控件范围时按抬起处理
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_OUTSIDE:
        case MotionEvent.ACTION_POINTER_UP:
        case MotionEvent.ACTION_HOVER_EXIT:
            pressed = false;
            rippling = false;
            removeCallbacks(delayedRunnable);
            if (rippleAnimator != null) {
                // Set whenever an animator exists, which also blocks a pending show. The animator
                // starts with a bounce only if it is not already running.
                rippling = true;
                if (!rippleAnimator.isRunning()) {
                   
                    rippleAnimator.setInterpolator(new BounceInterpolator());
                   
                    rippleAnimator.start();
                }
            } else {
                // Without an animator, as when no press was seen, both views are hidden at once.
                targetView.setVisibility(INVISIBLE);
                rippleView.setVisibility(INVISIBLE);
            }

            break;
        default:
            break;
        }

        super.dispatchTouchEvent(event);
        // Children still receive the event, but this layout always reports it consumed.
        return true;
    }

    Runnable delayedRunnable = new Runnable() {
        public void run() {
            // Shows both views only while the press is still held and no reveal has begun.
            if (pressed && !rippling) {
                targetView.setVisibility(VISIBLE);
                rippleView.setVisibility(VISIBLE);
            }
        }
    };

   

   
}
