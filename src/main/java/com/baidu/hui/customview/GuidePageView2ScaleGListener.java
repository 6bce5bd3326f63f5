/*
 * Update listener that scales the owner's commentLeft view equally on both axes to the animator's
 * current float value.
 */
package com.baidu.hui.customview;

import android.animation.ValueAnimator;

class GuidePageView2ScaleGListener implements ValueAnimator.AnimatorUpdateListener {
  final GuidePageView2 owner;

  GuidePageView2ScaleGListener(GuidePageView2 owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float val = (float) animation.getAnimatedValue();
    owner.commentLeft.setScaleX(val);
    owner.commentLeft.setScaleY(val);
  }
}
