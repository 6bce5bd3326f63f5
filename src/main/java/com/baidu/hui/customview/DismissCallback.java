/*
 * Hooks that SwipeDismissTouchListener calls to gate swipes, report dismissed positions and signal
 * swiping changes.
 */
package com.baidu.hui.customview;

import android.widget.ListView;

public interface DismissCallback {
    boolean canDismiss(int position);

    void onDismiss(ListView listView, int[] reverseSortedPositions);

    void onSwipeStateChanged(boolean isSwiping);
}
