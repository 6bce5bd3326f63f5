/*
 * Update listener that sets both scale axes of one chosen view to the animated float. Only
 * targetView is changed, so the same class can drive several views of the guide page.
 */
package com.baidu.hui.customview;

import android.animation.ValueAnimator;
import android.view.View;

class ViewScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  final GuidePageView4 owner;
  final View targetView;

  ViewScaleUpdateListener(GuidePageView4 owner, View targetView) {
    this.owner = owner;
    this.targetView = targetView;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float val = (float) animation.getAnimatedValue();
    targetView.setScaleX(val);
    targetView.setScaleY(val);
  }
}
