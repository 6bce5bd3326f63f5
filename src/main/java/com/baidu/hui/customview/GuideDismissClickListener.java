/*
 * Click handler that removes the given GuideOverlayView from its parent through its dismiss
 * method.
 */
package com.baidu.hui.customview;

import android.view.View;

class GuideDismissClickListener implements View.OnClickListener {
  final GuideOverlayView guideView;

  GuideDismissClickListener(GuideOverlayView guideView) {
    this.guideView = guideView;
  }

  @Override
  public void onClick(View view) {
    this.guideView.dismiss();
  }
}
