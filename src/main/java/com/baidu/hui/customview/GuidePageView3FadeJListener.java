/*
 * Update listener for the 120-degree handle ray. Alpha is 1 - |val|/10, and translation is X =
 * val, Y = -val, so val 2 gives alpha 0.8 and an up-right shift of two pixels.
 */
package com.baidu.hui.customview;

import android.animation.ValueAnimator;

class GuidePageView3FadeJListener implements ValueAnimator.AnimatorUpdateListener {
  final GuidePageView3 owner;

  GuidePageView3FadeJListener(GuidePageView3 owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float val = (float) animation.getAnimatedValue();
    owner.handleAngle120.setAlpha(1f - Math.abs(val) / 10f);
    owner.handleAngle120.setTranslationX(val);
    owner.handleAngle120.setTranslationY(-val);
  }
}
