/*
 * Update listener that applies the animated float to both scale axes of the owner's shoppingBag.
 * For example, 0.5 draws it at half size.
 */
package com.baidu.hui.customview;

import android.animation.ValueAnimator;

class GuidePageView2ScaleBListener implements ValueAnimator.AnimatorUpdateListener {
  final GuidePageView2 owner;

  GuidePageView2ScaleBListener(GuidePageView2 owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float val = (float) animation.getAnimatedValue();
    owner.shoppingBag.setScaleX(val);
    owner.shoppingBag.setScaleY(val);
  }
}
