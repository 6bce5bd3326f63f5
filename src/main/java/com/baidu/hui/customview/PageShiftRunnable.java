/*
 * Moves the dragged child of a PagedView from fromIndex to toIndex. It makes toIndex current and
 * slides each page between the two slots one place toward the vacated one. It then re-inserts the
 * moving view at toIndex, clears the pending drop and updates the indicator.
 */
package com.baidu.hui.customview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

class PageShiftRunnable implements Runnable {
    final PagedView pagedView;
    final int toIndex;
    final int fromIndex;

    PageShiftRunnable(PagedView pagedView, int toIndex, int fromIndex) {
        this.pagedView = pagedView;
        this.toIndex = toIndex;
        this.fromIndex = fromIndex;
    }

    @Override
    public void run() {
        pagedView.setCurrentPage(toIndex);
        int direction = fromIndex < toIndex ? -1 : 1;
        // E.g. from 1 to 4 shifts pages 2 to 4 left by one slot (direction -1); from 4 to 1 shifts
        // pages 1 to 3 right.
        int lowerBound = fromIndex < toIndex ? fromIndex + 1 : toIndex;
        int upperBound = fromIndex > toIndex ? fromIndex - 1 : toIndex;
        for (int i = lowerBound; i <= upperBound; i++) {
            View child = pagedView.getChildAt(i);
            int originalOffsetX = pagedView.getViewportOffsetX() + pagedView.getPageOffsetX(i);
            int targetOffsetX = pagedView.getViewportOffsetX() + pagedView.getPageOffsetX(i + direction);

            // Cancels any set that an earlier shift or rearrange left in the tag, so two
            // animations do not fight over translationX.
            AnimatorSet prevAnimatorSet = (AnimatorSet) child.getTag();
            if (prevAnimatorSet != null) {
                prevAnimatorSet.cancel();
            }
            child.setTranslationX(originalOffsetX - targetOffsetX);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(pagedView.shiftDuration);
            animatorSet.playTogether(ObjectAnimator.ofFloat(child, "translationX", 0));
            animatorSet.start();
            child.setTag(animatorSet);
        }

        pagedView.removeView(pagedView.movingView);
        pagedView.setChildDragging(pagedView.movingView, false);
        pagedView.addView(pagedView.movingView, toIndex);
        pagedView.placeChildAt(pagedView.movingView, toIndex);
        // -1 marks that no drop slot is pending.
        pagedView.pendingDropIndex = -1;

        if (pagedView.pageIndicator != null) {
            pagedView.pageIndicator.setActiveMarker(pagedView.getNextPage());
        }
    }
}
