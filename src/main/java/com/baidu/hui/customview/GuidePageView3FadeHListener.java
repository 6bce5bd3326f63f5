/*
 * Update listener for the 60-degree handle ray. Alpha is 1 - |val|/10, so val 0 is opaque and val
 * 10 is clear, and the ray moves val right and val down.
 */
package com.baidu.hui.customview;

import android.animation.ValueAnimator;

class GuidePageView3FadeHListener implements ValueAnimator.AnimatorUpdateListener {
  final GuidePageView3 owner;

  GuidePageView3FadeHListener(GuidePageView3 owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float val = (float) animation.getAnimatedValue();
    owner.handleAngle60.setAlpha(1f - Math.abs(val) / 10f);
    owner.handleAngle60.setTranslationX(val);
    owner.handleAngle60.setTranslationY(val);
  }
}
