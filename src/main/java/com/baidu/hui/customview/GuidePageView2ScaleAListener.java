/*
 * Update listener that copies the animated float into both the X and Y scale of the owner's
 * tinySpots view, so it grows evenly.
 */
package com.baidu.hui.customview;

import android.animation.ValueAnimator;

class GuidePageView2ScaleAListener implements ValueAnimator.AnimatorUpdateListener {
  final GuidePageView2 owner;

  GuidePageView2ScaleAListener(GuidePageView2 owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float val = (float) animation.getAnimatedValue();
    owner.tinySpots.setScaleX(val);
    owner.tinySpots.setScaleY(val);
  }
}
