/*
 * Update listener for the 150-degree handle ray. Alpha is 1 - |val|/10, and the ray moves val
 * right and val down; val -3 gives alpha 0.7 and an up-left shift.
 */
package com.baidu.hui.customview;

import android.animation.ValueAnimator;

class GuidePageView3FadeKListener implements ValueAnimator.AnimatorUpdateListener {
  final GuidePageView3 owner;

  GuidePageView3FadeKListener(GuidePageView3 owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float val = (float) animation.getAnimatedValue();
    owner.handleAngle150.setAlpha(1f - Math.abs(val) / 10f);
    owner.handleAngle150.setTranslationX(val);
    owner.handleAngle150.setTranslationY(val);
  }
}
