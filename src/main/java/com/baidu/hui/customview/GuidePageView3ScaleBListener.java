/*
 * Update listener that applies the animated float to both scale axes of the owner's sun view, so
 * it grows or shrinks evenly.
 */
package com.baidu.hui.customview;

import android.animation.ValueAnimator;

class GuidePageView3ScaleBListener implements ValueAnimator.AnimatorUpdateListener {
  final GuidePageView3 owner;

  GuidePageView3ScaleBListener(GuidePageView3 owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float val = (float) animation.getAnimatedValue();
    owner.sun.setScaleX(val);
    owner.sun.setScaleY(val);
  }
}
