/*
 * Update listener that scales the owner's commentRight view equally on both axes to the animator's
 * current float value.
 */
package com.baidu.hui.customview;

import android.animation.ValueAnimator;

class GuidePageView2ScaleHListener implements ValueAnimator.AnimatorUpdateListener {
  final GuidePageView2 owner;

  GuidePageView2ScaleHListener(GuidePageView2 owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float val = (float) animation.getAnimatedValue();
    owner.commentRight.setScaleX(val);
    owner.commentRight.setScaleY(val);
  }
}
