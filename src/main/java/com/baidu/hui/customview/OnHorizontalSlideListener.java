/*
 * Callback that receives true while a gesture is judged a horizontal slide, and false when the
 * gesture ends or is interrupted.
 */
package com.baidu.hui.customview;

public interface OnHorizontalSlideListener {
    void onSlide(boolean isHorizontalSliding);
}
