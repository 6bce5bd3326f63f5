/*
 * Pairs a dismissed row's list position with its view while the row's collapse animation runs.
 */
package com.baidu.hui.customview;

import android.view.View;

class PendingDismissItem implements Comparable {
    final SwipeDismissTouchListener owner;

    public int position;
    public View view;

    public PendingDismissItem(SwipeDismissTouchListener owner, int position, View view) {
        this.owner = owner;
        this.position = position;
        this.view = view;
    }

    /**
     * Subtracts positions, so with this at 3 and another at 8 it returns 5 > 0 and position 8
     * sorts first.
     */
    public int comparePosition(PendingDismissItem another) {
        // Sort by descending position
        return another.position - position;
    }

    @Override
    public int compareTo(Object o) {
        return comparePosition((PendingDismissItem) o);
    }
}
