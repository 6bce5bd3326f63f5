/*
 * Callback of SwipeListTouchListener. onDismiss gets positions in descending order, so removing
 * them in turn does not shift the ones still to be removed. onScrollChanged reports true while a
 * row gesture is active and false when it ends.
 */
package com.baidu.hui.customview;

import android.widget.ListView;

public interface SwipeCallback {
    void onDismiss(ListView listView, int[] reverseSortedPositions);
    void onScrollChanged(boolean scrolling);
}
