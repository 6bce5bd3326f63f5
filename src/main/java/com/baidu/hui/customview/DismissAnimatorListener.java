/*
 * Handles the end of one row's collapse animation started by
 * SwipeDismissTouchListener.animateDismiss. The owner counts running collapses in
 * pendingAnimations. Only when the last one ends does this listener sort the queued rows and hand
 * all their positions to the callback in one call. It then restores each row's height and centre
 * offset, sends a cancel event to the list and empties the queue.
 */
package com.baidu.hui.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.hui.R;

import java.util.Collections;

class DismissAnimatorListener extends AnimatorListenerAdapter {
    final SwipeDismissTouchListener owner;
    final View view;
    final int originalHeight;

    DismissAnimatorListener(SwipeDismissTouchListener owner, View view, int originalHeight) {
        this.owner = owner;
        this.view = view;
        this.originalHeight = originalHeight;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Once the last running dismiss animation ends, report all dismissed positions at once
        --owner.pendingAnimations;
        if (owner.pendingAnimations == 0) {
            // Sort by descending position
            Collections.sort(owner.pendingItems);

            int[] dismissPositions = new int[owner.pendingItems.size()];
            // Positions are copied after the descending sort, so index 0 holds the largest; e.g.
            // queued positions 2, 7, 4 become {7, 4, 2}.
            for (int i = owner.pendingItems.size() - 1; i >= 0; i--) {
                dismissPositions[i] = owner.pendingItems.get(i).position;
            }
            owner.callback.onDismiss(owner.listView, dismissPositions);

            owner.touchedPosition = ListView.INVALID_POSITION;

            // Reset animated views
            for (PendingDismissItem pendingItem : owner.pendingItems) {
                // Height and slide offset are put back so the views look normal if the list reuses
                // them for other rows.
                ViewGroup.LayoutParams lp = pendingItem.view.getLayoutParams();
                lp.height = originalHeight;
                pendingItem.view.setLayoutParams(lp);
                pendingItem.view.findViewById(R.id.item_center).setTranslationX(0);
            }

            long time = SystemClock.uptimeMillis();
            MotionEvent cancelEvent = MotionEvent.obtain(time, time,
                    MotionEvent.ACTION_CANCEL, 0, 0, 0);
            // The synthetic cancel clears any touch state the list still holds from the gesture
            // that triggered the delete.
            owner.listView.dispatchTouchEvent(cancelEvent);

            owner.pendingItems.clear();
        }
    }
}
