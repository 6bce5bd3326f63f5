/*
 * CircularProgressDrawable that draws itself shifted down by a vertical offset that can be set.
 */
package com.baidu.hui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.widget.CircularProgressDrawable;
import android.view.View;

/**
 * Spinning ring drawn behind a loading image, moved down by the given offset.
 */
public class LoadingDrawable extends CircularProgressDrawable {

    private int offset;

    public LoadingDrawable(Context context, View parent) {
        super(context);
        setStyle(DEFAULT);
    }

    public void setOffset(int offset) {
        this.offset = offset;
        // invalidateSelf makes the new offset show on the next draw.
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // save and restore keep the translation from reaching later drawing on the same canvas.
        canvas.save();
        canvas.translate(0, offset);
        super.draw(canvas);
        canvas.restore();
    }
}
