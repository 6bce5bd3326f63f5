/*
 * Rounds the corners of a LinearLayout's background, using radii read from the attribute set.
 * Index 0 gives a shared radius, and four other indices override single corners, falling back to
 * it. A plain colour background is replaced by a GradientDrawable of that colour, an existing
 * GradientDrawable is reshaped in place, and any other background is set back as it was.
 */
package com.baidu.hui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.baidu.hui.Styleable;

public class RoundedLinearLayout extends LinearLayout{


    int cornerRadius;
    int topLeftRadius;
    int bottomLeftRadius;
    int topRightRadius;
    int bottomRightRadius;


    public RoundedLinearLayout(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public RoundedLinearLayout(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);

        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs,
                Styleable.RippleFrameLayout, defStyle, 0);

        // Read first because each per-corner read below uses it as its default, so a corner with
        // no value of its own takes this radius, or 0 when both are missing.
        cornerRadius = styledAttributes.getDimensionPixelSize(0, 0);
        topLeftRadius = styledAttributes.getDimensionPixelSize(13, cornerRadius);
        topRightRadius = styledAttributes.getDimensionPixelSize(14, cornerRadius);
        bottomRightRadius = styledAttributes.getDimensionPixelSize(2, cornerRadius);
        bottomLeftRadius = styledAttributes.getDimensionPixelSize(1, cornerRadius);

        Drawable background = getBackground();
        if (background != null) {
            // A ColorDrawable cannot round its corners, so its colour is copied into a new
            // GradientDrawable that can.
            if (background instanceof ColorDrawable) {
                int backgroundColor = ((ColorDrawable) background).getColor();
                background = new GradientDrawable();
                ((GradientDrawable) background).setColor(backgroundColor);
                ((GradientDrawable) background).setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
            }else if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
            }
            setBackgroundDrawable(background);
        }
    }
}
