/*
 * Adds an eased page-scrolling mode to PagedView, chosen by getScrollMode() during init(). In mode
 * 1 every scroll, snap and computeScroll call goes to the superclass. In any other mode, page
 * changes go through animateToPage, which aborts the running scroller and starts a timed scroll
 * whose length grows with page distance. While the scroller is idle, computeScroll eases
 * scrollPositionX toward targetScrollX frame by frame. setCurrentPage jumps without animation.
 */
package com.baidu.hui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

public class SmoothPagedView extends PagedView {
    private float scrollDistanceFactor;
    private float pageSnapVelocity;
    private Interpolator scrollInterpolator;
    int scrollMode;
    /**
     * Negative, since ln 0.75 < 0. computeScroll divides elapsed seconds by it, so 16 ms elapsed
     * yields exp(ln 0.75) = 0.75.
     */
    private static final float scrollTimeConstant = (float) (0.016 / Math.log(0.75f));

    public SmoothPagedView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothPagedView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        usePagingTouchSlop = false;
        // Deferred scroll updates are on for every scrollMode other than 1.
        deferScrollUpdate = scrollMode != 1;
    }

    /**
     * Clamps the target to the children and counts the distance as at least one page. The base
     * duration is (pages + 1) * 100, e.g. 200 for one page, and 100 more is added when there is no
     * velocity (300). Both callers here pass 0. A velocity of 5000 against the 2500 snap velocity
     * would give 200 / 2 * 0.4 + 200 = 240. The cast needs the BackEaseInterpolator made in init()
     * for mode 0.
     */
    private void animateToPage(int i, int i2, boolean z) {
        int targetPage = Math.max(0, Math.min(i, getChildCount() - 1));
        int abs = Math.max(1, Math.abs(targetPage - currentPage));
        int f = getScrollForPage(targetPage) - scrollPositionX;
        int max = (abs + 1) * 100;
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        // Overshoot tension scales with page distance for velocity-driven moves; plain page moves
        // reset it.
        if (z) {
            ((BackEaseInterpolator) scrollInterpolator).setTension(abs);
        } else {
            ((BackEaseInterpolator) scrollInterpolator).resetTension();
        }
        int velocity = Math.abs(i2);
        scrollToPageWithDuration(targetPage, f, velocity > 0 ? (int) ((max / (velocity / pageSnapVelocity)) * scrollDistanceFactor + max) : max + 100);
    }

    private void finishScrolling(final boolean clearScroll) {
        scroller.abortAnimation();
        if (clearScroll) {
            // -1 marks that no page move is pending once a scroll is cut short.
            nextPage = -1;
        }
    }

    /**
     * Clamps first to the computed page range when limiting is on, then to the real pages. With
     * range [2, 5] and 4 pages, 7 becomes 5, then 3. With no pages the result is 0.
     */
    private int clampPageIndex(int i) {
        if (limitToPageRange) {
            computePageRange(pageRange);
            i = Math.max(pageRange[0], Math.min(i, pageRange[1]));
        }
        return Math.max(0, Math.min(i, getPageCount() - 1));
    }

    @Override
    protected void init() {
        super.init();
        // Subclasses choose the mode by overriding getScrollMode(). Only mode 0 sets the snap
        // velocity, distance factor and interpolator that animateToPage relies on.
        scrollMode = getScrollMode();
        if (scrollMode == 0) {
            pageSnapVelocity = 2500.0f;
            scrollDistanceFactor = 0.4f;
            scrollInterpolator = new BackEaseInterpolator();
            setDefaultInterpolator(scrollInterpolator);
        }
    }

    @Override
    protected void scrollToPageWithVelocity(int i, int i2) {
        if (scrollMode == 1) {
            super.scrollToPageWithVelocity(i, i2);
        } else {
            animateToPage(i, 0, true);
        }
    }

    @Override
    public void computeScroll() {
        if (scrollMode == 1) {
            super.computeScroll();
        } else if (!computeScrollFromScroller() && touchState == 1) {
            float nanoTime = System.nanoTime() / 1.0E9f;
            float exp = (float) Math.exp((nanoTime - smoothingTime) / scrollTimeConstant);
            float f = targetScrollX - scrollPositionX;
            scrollTo(Math.round((exp * f) + ((float) scrollPositionX)), getScrollY());
            smoothingTime = nanoTime;
            // Keeps requesting frames until the gap is within one pixel.
            if (f > 1.0f || f < -1.0f) {
                invalidate();
            }
        }
    }

    protected int getScrollMode() {
        return 1;
    }

    @Override
    protected void scrollToPage(int i) {
        if (scrollMode == 1) {
            super.scrollToPage(i);
        } else {
            animateToPage(i, 0, false);
        }
    }

    @Override
    protected void snapToDestination() {
        if (scrollMode == 1) {
            super.snapToDestination();
        } else {
            scrollToPageWithVelocity(getPageNearestToCenterOfScreen(), 0);
        }
    }

    @Override
    public void setCurrentPage(int i) {
        if (!scroller.isFinished()) {
            // Stops a running scroll and drops any pending page before jumping.
            finishScrolling(true);
        }
        if (getChildCount() != 0) {
            forceScrollUpdate = true;
            // Jumps straight to the clamped page, with forceScrollUpdate set and no animation.
            currentPage = clampPageIndex(i);
            updateCurrentPageScroll();
            updateScrollIndicator();
            invalidate();
        }
    }
}
