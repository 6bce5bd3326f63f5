/*
 * Animates neighbouring pages of a PagedView into new slots when a child is pulled out for
 * dragging. It reads the visible page range, chooses which side of the child slides, offsets each
 * affected page and animates it back to zero while fading it in. It then removes the child, marks
 * it dragging and leaves PageRearrangeEndListener to finish up.
 */
package com.baidu.hui.customview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class PageRearrangeRunnable implements Runnable {
    final PagedView owner;
    final View child;

    PageRearrangeRunnable(PagedView owner, View child) {
        this.owner = owner;
        this.child = child;
    }

    @Override
    public void run() {
        int pageBorderA;
        int pageBorderB;
        AnimatorSet animatorSet;
        AnimatorSet prevAnimatorSet;

        int childIndex = owner.indexOfChild(child);
        owner.computePageRange(owner.pageRange);
        boolean upEdge = owner.pageRange[0] == owner.pageRange[1];
        // pageRange holds the first and last visible indexes; a single visible page, or a child to
        // the right of the first visible page, makes the pages before the child slide, otherwise
        // those after it slide.
        boolean shiftTailView = upEdge || childIndex > owner.pageRange[0];

        if (shiftTailView) {
            owner.beginPageShift(childIndex - 1);
        }

        int lowerBound = upEdge ? 0 : owner.pageRange[0];
        int upperBound = Math.min(owner.pageRange[1], owner.getPageCount() - 1);

        List<Animator> animations = new ArrayList<Animator>();
        // E.g. child 3 with visible range {2, 4} animates only page 2; child 2 with the same range
        // animates pages 3 and 4 when at least five pages exist.
        for (int i = shiftTailView ? lowerBound : childIndex + 1; i <= (shiftTailView ? childIndex - 1 : upperBound); i++) {
            View view = owner.getChildAt(i);
            if (shiftTailView) {
                pageBorderA = i == 0 ? owner.getViewportOffsetX() + owner.getPageOffsetX(i) - owner.getPageWidth(i) - owner.pageGap
                : owner.getViewportOffsetX() + owner.getPageOffsetX(i - 1);
                pageBorderB = owner.getViewportOffsetX() + owner.getPageOffsetX(i);
            } else {
                pageBorderA = owner.getPageOffsetX(i) - owner.getPageOffsetX(i - 1);
                pageBorderB = 0;
            }
            prevAnimatorSet = (AnimatorSet) view.getTag();
            if (prevAnimatorSet != null) {
                prevAnimatorSet.cancel();
            }
            // Each page starts displaced by the distance between its two borders and eases back to
            // translation 0; alpha is raised to at least 0.01 before it animates to 1.
            view.setAlpha(Math.max(view.getAlpha(), 0.01f));
            view.setTranslationX(pageBorderA - pageBorderB);

            animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(view, "translationX", 0),
                    ObjectAnimator.ofFloat(view, "alpha", 1f)
            );
            animations.add(animatorSet);
            // Stored as the view tag, which PageShiftRunnable reads to cancel an earlier set.
            view.setTag(animatorSet);
        }

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animations);
        animatorSet.setDuration(owner.rearrangeDuration);
        animatorSet.addListener(new PageRearrangeEndListener(this));
        animatorSet.start();

        // The child is removed only after the animations have started, then flagged as dragging.
        owner.removeView(child);
        owner.setChildDragging(child, true);
    }
}
