/*
 * Update listener that moves the owner's pen sideways by the animated float, in pixels from its
 * laid-out position.
 */
package com.baidu.hui.customview;

import android.animation.ValueAnimator;

class GuidePageView2TranslateCListener implements ValueAnimator.AnimatorUpdateListener {
  final GuidePageView2 owner;

  GuidePageView2TranslateCListener(GuidePageView2 owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float val = (float) animation.getAnimatedValue();
    owner.pen.setTranslationX(val);
  }
}
