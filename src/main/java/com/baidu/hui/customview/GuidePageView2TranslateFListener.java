/*
 * Update listener that slides the owner's deskLamp horizontally to the animated float, given in
 * pixels from its laid-out position.
 */
package com.baidu.hui.customview;

import android.animation.ValueAnimator;

class GuidePageView2TranslateFListener implements ValueAnimator.AnimatorUpdateListener {
  final GuidePageView2 owner;

  GuidePageView2TranslateFListener(GuidePageView2 owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float val = (float) animation.getAnimatedValue();
    owner.deskLamp.setTranslationX(val);
  }
}
