/*
 * Listener for the GuidePageView2 lead-in animator. At start it puts the page's pictures into a
 * hidden starting state: zero scale, zero alpha, or sideways offsets. At end it starts the owner's
 * follow-up animators, whose update listeners move those same views. Android calls onAnimationEnd
 * after a cancel, so a cancelled lead-in still starts them.
 */
package com.baidu.hui.customview;

import android.animation.Animator;

class GuidePageView2AnimatorListener implements Animator.AnimatorListener {

  final GuidePageView2 owner;

  GuidePageView2AnimatorListener(GuidePageView2 owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    //reset to original values
    owner.tinySpots.setAlpha(0f);
    // Scale 0 hides a view without changing its visibility, so the view keeps its layout space
    // while it grows in.
    owner.tinySpots.setScaleX(0f);
    owner.tinySpots.setScaleY(0f);
    owner.shoppingBag.setScaleX(0f);
    owner.shoppingBag.setScaleY(0f);
    // Offsets in pixels: the pen starts 100 to the right, the pen holder 300 to the left and the
    // lamp 300 to the right.
    owner.pen.setTranslationX(100f);
    owner.pen.setAlpha(0f);
    owner.penContainer.setTranslationX(-300f);
    owner.deskLamp.setTranslationX(300);
    owner.phone.setScaleX(0f);
    owner.phone.setScaleY(0f);
    owner.commentLeft.setScaleX(0f);
    owner.commentLeft.setScaleY(0f);
    owner.commentRight.setScaleX(0f);
    owner.commentRight.setScaleY(0f);
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    //start to run animations
    owner.penContainerAnimator.start();
    owner.deskLampAnimator.start();
    owner.phoneAnimator.start();
    owner.commentLeftAnimator.start();
    owner.commentRightAnimator.start();
    owner.penAnimator.start();
    owner.penAlphaAnimator.start();
    owner.tinySpotsAlphaAnimator.start();
    owner.tinySpotsScaleAnimator.start();
  }

  @Override
  public void onAnimationCancel(Animator animation) {
  }

  @Override
  public void onAnimationRepeat(Animator animation) {
  }
}
