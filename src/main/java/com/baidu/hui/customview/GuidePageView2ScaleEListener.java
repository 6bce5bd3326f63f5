/*
 * Update listener that sets the owner's phone view to a uniform scale equal to the animated float,
 * which must be a Float.
 */
package com.baidu.hui.customview;

import android.animation.ValueAnimator;

class GuidePageView2ScaleEListener implements ValueAnimator.AnimatorUpdateListener {
  final GuidePageView2 owner;

  GuidePageView2ScaleEListener(GuidePageView2 owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float val = (float) animation.getAnimatedValue();
    owner.phone.setScaleX(val);
    owner.phone.setScaleY(val);
  }
}
