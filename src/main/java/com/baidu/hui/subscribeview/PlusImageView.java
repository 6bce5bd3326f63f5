/*
 * Builds a square view whose background is a plus sign drawn in code. Each constructor ends in
 * init(), which sets the plus colour, copies rotationPlusIconSize into the circle and drawable
 * sizes, and installs the background. getIconDrawable draws the cross shape, and updateBackground
 * wraps it in a LayerDrawable that reaches past the view's edges. onMeasure then forces the view
 * to mDrawableSize on both sides, so the sizes passed in decide how much room the view takes in
 * the layout.
 */
package com.baidu.hui.subscribeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baidu.hui.R;

public class PlusImageView extends ImageView {

    int mPlusColor;
    private float mCircleSize;
    private int mSize;
    private int mDrawableSize;
    boolean mStrokeVisible;
    private int rotationPlusIconSize;
    private int plusIconSize;

    public PlusImageView(Context context) {
        this(context, null);
    }

    public PlusImageView(Context context, int rotationPlusIconSize,
            int plusIconSize) {
        super(context);
        // The size fields are set before init() because updateCircleSize and getIconDrawable read
        // them during init.
        this.rotationPlusIconSize = rotationPlusIconSize;
        this.plusIconSize = plusIconSize;
        init();
    }

    public PlusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The circle size comes only from rotationPlusIconSize; mSize plays no part in it.
     */
    private void updateCircleSize() {
        mCircleSize = rotationPlusIconSize;
    }

    private void updateDrawableSize() {
        mDrawableSize = (int) (mCircleSize);
    }

    int getColor(int id) {
        return getResources().getColor(id);
    }

    float getDimension(int id) {
        return getResources().getDimension(id);
    }

    /**
     *
     * Draws the plus image with programmatically generated + sign
     * 
     * @return Plus image drawable
     */
    public Drawable getIconDrawable() {
        // Example: iconDiameter 40, crossDiameter 20 and a stroke dimension of 4 give thickness 2,
        // offset 10 and half 20. The bars are then the rectangles (10,18)-(30,22) and
        // (18,10)-(22,30), a cross centred in the 40-pixel square.
        final float iconDiameter = rotationPlusIconSize;
        final float crossDiameter = plusIconSize;
        final float crossThickness = getDimension(R.dimen.plus_icon_stroke) / 2;
        final float crossOffset = (iconDiameter - crossDiameter) / 2;
        final float halfIconDiameter = iconDiameter / 2;
        Shape shape = new Shape() {

            @Override
            public void draw(Canvas canvas, Paint paint) {
                canvas.drawRect(crossOffset, halfIconDiameter - crossThickness,
                        iconDiameter - crossOffset, halfIconDiameter
                                + crossThickness, paint);
                canvas.drawRect(halfIconDiameter - crossThickness, crossOffset,
                        halfIconDiameter + crossThickness, iconDiameter
                                - crossOffset, paint);
            }
        };
        ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
        Paint p = shapeDrawable.getPaint();
        // mPlusColor is read when this method is called, so a changed colour only shows once the
        // background is rebuilt.
        p.setColor(mPlusColor);
        p.setStyle(Paint.Style.FILL);
        p.setAntiAlias(true);
        return shapeDrawable;
    }

    void init() {
        mPlusColor = -0x00010000;
        mStrokeVisible = true;
        updateCircleSize();
        updateDrawableSize();
        updateBackground();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's measure specs are dropped after super.onMeasure, and the view always
        // measures mDrawableSize by mDrawableSize.
        setMeasuredDimension(mDrawableSize, mDrawableSize);
    }

    /**
     *
     * Sets the size and rebuilds the background
     * 
     * @param size Size
     */
    public void setSize(int size) {
        // The background is rebuilt only when the value changes, so setting the same size again
        // creates no new drawable.
        if (mSize != size) {
            mSize = size;
            updateCircleSize();
            updateDrawableSize();
            updateBackground();
        }
    }

    void updateBackground() {
        final float sW = getDimension(R.dimen.rotation_plus_stroke_width) / 2;
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] {
                getIconDrawable() });
        // Negative insets on every side push the single layer out by half the rotation stroke
        // width beyond the view bounds. For example, a stroke width of 6 extends it by 3 pixels on
        // each edge.
        layerDrawable.setLayerInset(0, (int) -sW, (int) -sW, (int) -sW,
                (int) -sW);

        setBackgroundDrawable(layerDrawable);
    }
}
