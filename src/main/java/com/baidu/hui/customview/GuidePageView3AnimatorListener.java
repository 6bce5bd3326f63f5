/*
 * Listener for the GuidePageView3 lead-in animator. Start does nothing. When the lead-in ends, it
 * starts fourteen animators at once: six for the handle rays at 0 to 150 degrees, X and Y scale
 * for each of the three clouds, and X and Y scale for the tiny spots. Cancel and repeat are
 * ignored, but Android still calls onAnimationEnd after a cancel.
 */
package com.baidu.hui.customview;

import android.animation.Animator;

class GuidePageView3AnimatorListener implements Animator.AnimatorListener {

  final GuidePageView3 owner;

  GuidePageView3AnimatorListener(GuidePageView3 owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationStart(Animator animation) {
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    owner.handleAngle0Animator.start();
    owner.handleAngle30Animator.start();
    owner.handleAngle60Animator.start();
    owner.handleAngle90Animator.start();
    owner.handleAngle120Animator.start();
    owner.handleAngle150Animator.start();
    owner.cloudTopRightScaleXAnimator.start();
    owner.cloudTopRightScaleYAnimator.start();
    owner.cloudCenterLeftScaleXAnimator.start();
    owner.cloudCenterLeftScaleYAnimator.start();
    owner.cloudBottomRightScaleXAnimator.start();
    owner.cloudBottomRightScaleYAnimator.start();
    owner.tinySpotsScaleXAnimator.start();
    owner.tinySpotsScaleYAnimator.start();
  }

  @Override
  public void onAnimationCancel(Animator animation) {
  }

  @Override
  public void onAnimationRepeat(Animator animation) {
  }
}
