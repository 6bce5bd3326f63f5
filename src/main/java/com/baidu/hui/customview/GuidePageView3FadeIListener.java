/*
 * Update listener for the 90-degree handle ray. It fades by 1 - |val|/10, so val 5 gives alpha
 * 0.5, and it moves only vertically, by val.
 */
package com.baidu.hui.customview;

import android.animation.ValueAnimator;

class GuidePageView3FadeIListener implements ValueAnimator.AnimatorUpdateListener {

  final GuidePageView3 owner;

  GuidePageView3FadeIListener(GuidePageView3 owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float val = (float) animation.getAnimatedValue();
    owner.handleAngle90.setAlpha(1f - Math.abs(val) / 10f);
    owner.handleAngle90.setTranslationY(val);
  }
}
