/*
 * Update listener that shifts the whole penContainer horizontally by the animated float, measured
 * in pixels from its layout position.
 */
package com.baidu.hui.customview;

import android.animation.ValueAnimator;

class GuidePageView2TranslateDListener implements ValueAnimator.AnimatorUpdateListener {
  final GuidePageView2 owner;

  GuidePageView2TranslateDListener(GuidePageView2 owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float val = (float) animation.getAnimatedValue();
    owner.penContainer.setTranslationX(val);
  }
}
