/*
 * Update listener for the 30-degree handle ray. Alpha is 1 - |val|/10, so val 4 gives 0.6, and the
 * ray moves by val right and val up, along a diagonal.
 */
package com.baidu.hui.customview;

import android.animation.ValueAnimator;

class GuidePageView3FadeGListener implements ValueAnimator.AnimatorUpdateListener {

  final GuidePageView3 owner;

  GuidePageView3FadeGListener(GuidePageView3 owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float val = (float) animation.getAnimatedValue();
    owner.handleAngle30.setAlpha(1f - Math.abs(val) / 10f);
    owner.handleAngle30.setTranslationX(val);
    owner.handleAngle30.setTranslationY(-val);
  }
}
