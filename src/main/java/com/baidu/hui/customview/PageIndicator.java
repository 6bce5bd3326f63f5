/*
 * Shows a row of page markers. Every marker is kept in a list, but only a window of at most
 * maxVisible of them, placed around the active index, is attached as children. Adding, removing or
 * activating a marker calls updateMarkers, which recomputes the window, detaches markers that left
 * it, attaches new ones in list order and sets each one's active state. Layout transitions are
 * turned off around updates that should not animate.
 */
package com.baidu.hui.customview;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.baidu.hui.R;

import java.util.ArrayList;

public class PageIndicator extends LinearLayout {
    private LayoutInflater inflater;
    /**
     * Start (inclusive) and stop (exclusive) marker indexes of the window shown by the last
     * update, used to tell whether the window has moved.
     */
    private int[] visibleRange;
    private int activeIndex;
    private int maxVisible;
    private ArrayList<PageIndicatorMarker> markers = new ArrayList<PageIndicatorMarker>();

    public PageIndicator(final Context context) {
        this(context, null);
    }

    public PageIndicator(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicator(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        visibleRange = new int[2];

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PageIndicator, defStyle, 0);
        // Maximum markers shown at once, read from the first styleable attribute; 15 when unset.
        maxVisible = array.getInteger(0, 0x0f);
        visibleRange[0] = 0;
        visibleRange[1] = 0;

        inflater = LayoutInflater.from(context);
        array.recycle();
        getLayoutTransition().setDuration(175);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void enableTransitions() {
        // The transition type switches need API 16, so on older versions the transitions are left
        // as they are.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return;
        }

        LayoutTransition transition = getLayoutTransition();
        transition.enableTransitionType(LayoutTransition.APPEARING);
        transition.enableTransitionType(LayoutTransition.DISAPPEARING);
        transition.enableTransitionType(LayoutTransition.CHANGE_APPEARING);
        transition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void disableTransitions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return;
        }

        LayoutTransition transition = getLayoutTransition();
        transition.disableTransitionType(LayoutTransition.APPEARING);
        transition.disableTransitionType(LayoutTransition.DISAPPEARING);
        transition.disableTransitionType(LayoutTransition.CHANGE_APPEARING);
        transition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
    }

    /**
     * Adds a marker to the PageIndicator.
     * 
     * @param index The index at which to position the new marker.
     * @param drawables The drawable resources for this marker.
     * @param animate If true, this addition will be animated.
     */
    void addMarker(final int index, IndicatorDrawables drawables, final boolean animate) {
        // Clamps the position to 0..size, so Integer.MAX_VALUE appends. The marker is inflated
        // detached and only becomes a child if it falls inside the window.
        int i = Math.max(0, Math.min(index, markers.size()));
        PageIndicatorMarker marker = (PageIndicatorMarker) inflater.inflate(R.layout.page_indicator_marker, this, false);
        marker.setImageResources(drawables.filledRes, drawables.normalRes);
        markers.add(i, marker);
        updateMarkers(activeIndex, animate);
    }

    void updateMarkers(int activeIndex, final boolean animate) {
        // A negative index only prints a stack trace; the update still runs.
        if (activeIndex < 0) {
            Throwable tr = new Throwable();
            tr.printStackTrace();
        }
        final int len = Math.min(markers.size(), maxVisible);
        final int len_h = len / 2;
        final float len_f = len / 2.0f;
        // With 20 markers, a limit of 15 and active index 18, start is first 11 and stop is 20.
        // Start is then pulled back to 5, so the window [5, 20) stays full. With active index 3
        // the window is [0, 15).
        int start = Math.max(0, activeIndex - len_h);
        int stop = Math.min(markers.size(), start + maxVisible);
        start = stop - Math.min(markers.size(), len);

        final int c = (stop - start) / 2 + start;
        if (stop == markers.size()) {
        }
        // When the window has moved, markers switch state at once instead of animating.
        final boolean scrolling = visibleRange[0] != start || visibleRange[1] != stop;

        if (!animate) {
            // Turn off layout animations while we manually animate items.
            disableTransitions();
        }

        // Remove markers that are no longer visible.
        for (int i = getChildCount() - 1; i >= 0; --i) {
            final PageIndicatorMarker child = (PageIndicatorMarker) getChildAt(i);
            // A marker already removed from the list gets index -1, which falls below start, so
            // its view is detached too.
            int markerIndex = markers.indexOf(child);
            if (markerIndex < start || markerIndex >= stop) {
                removeView(child);
            }
        }

        // Add the visible markers and update the state of every marker.
        for (int i = 0; i < markers.size(); ++i) {
            PageIndicatorMarker marker = markers.get(i);
            if (start <= i && i < stop) {
                if (indexOfChild(marker) < 0) {
                    // The child position is the marker's offset inside the window, which keeps
                    // child order the same as list order.
                    addView(marker, i - start);
                }

                if (i == activeIndex) {
                    marker.activate(scrolling);
                }
                else {
                    marker.deactivate(scrolling);
                }
            }
            else {
                // Markers outside the window are reset to inactive immediately, so they come back
                // in the right state.
                marker.deactivate(true);
            }
        }

        if (!animate) {
            // Re-enable layout transitions.
            enableTransitions();
        }

        visibleRange[0] = start;
        visibleRange[1] = stop;
    }

    void addMarkers(ArrayList<IndicatorDrawables> drawables, boolean animate) {
        for (int i = 0; i < drawables.size(); i++) {
            // Each append runs its own window update.
            addMarker(Integer.MAX_VALUE, drawables.get(i), animate);
        }
    }

    /**
     * Removes all markers in the PageIndicator.
     * 
     * @param animate If true, each marker removal will be animated.
     */
    void removeAllMarkers(final boolean animate) {
        while (markers.size() > 0) {
            // Integer.MAX_VALUE is clamped to the last index, so markers are removed from the end
            // one at a time, each with its own update.
            removeMarker(Integer.MAX_VALUE, animate);
        }
    }

    /**
     * Removes the marker at the specified index
     * 
     * @param index The index of the marker to remove.
     * @param animate If true, this removal will be animated.
     */
    void removeMarker(final int index, final boolean animate) {
        if (markers.size() > 0) {
            final int i = Math.max(0, Math.min(markers.size() - 1, index));
            markers.remove(i);
            updateMarkers(activeIndex, animate);
        }
    }

    void setActiveMarker(final int index) {
        // Changing the active marker always updates without layout transitions.
        activeIndex = index;
        updateMarkers(index, false);
    }

}
