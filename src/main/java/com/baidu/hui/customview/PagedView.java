/*
 * Lays its children out as equal-width horizontal pages and scrolls between them by touch or by
 * code. onInterceptTouchEvent and onTouchEvent track velocity and start a drag once the horizontal
 * slop is passed. The drag then moves the scroll with the finger, and on release the code picks
 * the previous, next or nearest page. Every page change goes through scrollToPageWithDuration,
 * which records nextPage and starts the Scroller. computeScroll then calls scrollTo each frame
 * and, when the Scroller stops, commits nextPage as currentPage and refreshes the indicator. The
 * current page survives view recreation through SavedState.
 */
package com.baidu.hui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Horizontal pager: every child is one page as wide as the viewport, laid side by side. A drag
 * moves the pages, a release or fling snaps to a page.
 */
public class PagedView extends ViewGroup {
    /**
     * REST between gestures; SCROLLING while a horizontal drag or an unfinished snap owns the
     * touch stream.
     */
    static final int TOUCH_STATE_REST = 0;
    static final int TOUCH_STATE_SCROLLING = 1;
    /**
     * Snap length in milliseconds, and also the upper limit for fling snaps.
     */
    private static final int PAGE_SNAP_DURATION = 550;
    /**
     * Pixels per second, the unit that computeCurrentVelocity(1000, ...) gives in onTouchEvent.
     */
    private static final int MIN_FLING_VELOCITY = 250;
    /**
     * A drag longer than this share of the viewport switches page even without a fling.
     */
    private static final float PAGE_SWITCH_FRACTION = 0.4f;

    boolean usePagingTouchSlop = true;
    boolean deferScrollUpdate = false;
    boolean forceScrollUpdate = false;
    boolean limitToPageRange = false;
    int currentPage;
    /**
     * -1 means no snap is pending; otherwise it is the page the running scroll settles on,
     * committed by computeScrollFromScroller.
     */
    int nextPage = -1;
    /**
     * Scroll position before it is clamped to the pages, so an overshooting snap is followed.
     */
    int scrollPositionX;
    int touchState = TOUCH_STATE_REST;
    float smoothingTime;
    float targetScrollX;
    Scroller scroller;
    int[] pageRange = new int[2];
    /**
     * Pixels between neighbouring pages, added to every step in getPageOffsetX.
     */
    int pageGap;
    PageIndicator pageIndicator;
    View movingView;
    int pendingDropIndex = -1;
    boolean rearranging;
    int rearrangeDuration = 300;
    int shiftDuration = 300;

    private boolean dataReady;
    private int touchSlop;
    private int pagingTouchSlop;
    private int maximumVelocity;
    private float downMotionX;
    private float lastMotionX;
    private float lastMotionY;
    private float lastMotionRemainder;
    private VelocityTracker velocityTracker;

    public PagedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        scroller = new Scroller(getContext());
        currentPage = 0;
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
        pagingTouchSlop = configuration.getScaledPagingTouchSlop();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    void setDefaultInterpolator(Interpolator interpolator) {
        // Replaces the Scroller, so computeScroll no longer follows any snap still running on the
        // old one.
        scroller = new Scroller(getContext(), interpolator);
    }

    public boolean isDataReady() {
        return dataReady;
    }

    public void setDataIsReady(boolean ready) {
        dataReady = ready;
    }

    public boolean hasImage() {
        return getChildCount() > 0;
    }

    /**
     * Called once the pages have been added.
     */
    public void notifyPagesChanged() {
        dataReady = true;
        updatePages();
    }

    int getPageCount() {
        return getChildCount();
    }

    int getNextPage() {
        // While a snap runs this returns its target, so the indicator shows where the pages are
        // heading.
        return nextPage != -1 ? nextPage : currentPage;
    }

    int getViewportWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    int getViewportOffsetX() {
        return getPaddingLeft();
    }

    int getPageOffsetX(int index) {
        // Example: a 1080 px viewport with pageGap 20 puts page 2 at 2 * 1100 = 2200; padding is
        // not included.
        return index * (getViewportWidth() + pageGap);
    }

    int getPageWidth(int index) {
        View page = getChildAt(index);
        // A missing child, such as an index past the end, falls back to the viewport width.
        return page != null ? page.getMeasuredWidth() : getViewportWidth();
    }

    int getScrollForPage(int index) {
        // Scroll offsets share the origin of getPageOffsetX; the left padding added in
        // placeChildAt shifts every page alike, so it cancels out.
        return getPageOffsetX(index);
    }

    void computePageRange(int[] range) {
        range[0] = 0;
        // With no pages the range is [0, 0] rather than empty.
        range[1] = Math.max(0, getPageCount() - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int pageWidth = width - getPaddingLeft() - getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int heightSpec = getChildMeasureSpec(heightMeasureSpec, verticalPadding, child.getLayoutParams().height);
            // Every page is forced to exactly the viewport width, and its height follows its own
            // layout params within the parent's spec.
            child.measure(MeasureSpec.makeMeasureSpec(pageWidth, MeasureSpec.EXACTLY), heightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // The pager is as tall as its tallest page plus vertical padding, resolved against the
        // height spec.
        setMeasuredDimension(width, resolveSize(maxHeight + verticalPadding, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            placeChildAt(getChildAt(i), i);
        }
        // The scroll is re-snapped only when idle, so a layout pass during a drag or snap does not
        // jump. currentPage is clamped first because pages may have been removed.
        if (scroller.isFinished() && touchState == TOUCH_STATE_REST && getChildCount() > 0) {
            currentPage = Math.max(0, Math.min(currentPage, getPageCount() - 1));
            updateCurrentPageScroll();
        }
    }

    void placeChildAt(View child, int index) {
        int left = getViewportOffsetX() + getPageOffsetX(index);
        child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
    }

    @Override
    public void scrollTo(int x, int y) {
        // The view's scroll stops at 0 and at the last page, but the unclamped x is kept. Example:
        // with 3 pages of 1080 px, scrollTo(2300) stores 2300 but scrolls to 2160.
        scrollPositionX = x;
        int maxScrollX = getScrollForPage(Math.max(0, getPageCount() - 1));
        super.scrollTo(Math.max(0, Math.min(x, maxScrollX)), y);
    }

    @Override
    public void scrollBy(int x, int y) {
        // Adds to scrollPositionX, not getScrollX, so a drag past an edge keeps counting and must
        // come back that far before the pages move again.
        scrollTo(scrollPositionX + x, getScrollY() + y);
    }

    void updateCurrentPageScroll() {
        int newX = getScrollForPage(currentPage);
        scrollTo(newX, 0);
        // Moving the scroller's end to newX and finishing it keeps a later computeScroll from
        // pulling the view back to an old target.
        scroller.setFinalX(newX);
        scroller.forceFinished(true);
    }

    void updateScrollIndicator() {
        if (pageIndicator != null) {
            pageIndicator.setActiveMarker(getNextPage());
        }
    }

    void notifyPageChanged() {
        updateScrollIndicator();
    }

    /**
     * Rebuilds the indicator markers for the current pages and lays the pages out again.
     */
    void updatePages() {
        if (pageIndicator != null) {
            // Markers are rebuilt one per page, so their count matches getPageCount before the
            // active one is set.
            pageIndicator.removeAllMarkers(false);
            for (int i = 0; i < getPageCount(); i++) {
                pageIndicator.addMarker(i, new IndicatorDrawables(), false);
            }
        }
        updateScrollIndicator();
        requestLayout();
    }

    public void setCurrentPage(int page) {
        // nextPage is cleared too; otherwise computeScroll would later commit the aborted snap's
        // target over the page set here.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
            nextPage = -1;
        }
        // With no pages nothing changes beyond the abort, so a page set before the children exist
        // is dropped.
        if (getChildCount() == 0) {
            return;
        }
        currentPage = Math.max(0, Math.min(page, getPageCount() - 1));
        updateCurrentPageScroll();
        notifyPageChanged();
        invalidate();
    }

    void scrollToPageWithDuration(int page, int delta, int duration) {
        nextPage = page;
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        // The snap starts from scrollPositionX, so callers pass delta as the target scroll minus
        // scrollPositionX.
        scroller.startScroll(scrollPositionX, 0, delta, 0, duration);
        updateScrollIndicator();
        invalidate();
    }

    protected void scrollToPage(int page) {
        page = Math.max(0, Math.min(page, getPageCount() - 1));
        scrollToPageWithDuration(page, getScrollForPage(page) - scrollPositionX, PAGE_SNAP_DURATION);
    }

    /**
     * A faster fling gives a shorter snap, never longer than a plain snap.
     */
    protected void scrollToPageWithVelocity(int page, int velocity) {
        page = Math.max(0, Math.min(page, getPageCount() - 1));
        int delta = getScrollForPage(page) - scrollPositionX;
        int duration = PAGE_SNAP_DURATION;
        if (Math.abs(velocity) >= MIN_FLING_VELOCITY) {
            // The duration is four times the time the fling speed needs to cover the distance.
            // Example: 900 px at 12000 px/s gives 4 * 75 = 300 ms; at 3000 px/s it gives 1200,
            // which is capped to 550.
            duration = Math.min(duration, 4 * Math.round(1000f * Math.abs(delta) / Math.abs(velocity)));
        }
        scrollToPageWithDuration(page, delta, duration);
    }

    protected void snapToDestination() {
        scrollToPage(getPageNearestToCenterOfScreen());
    }

    int getPageNearestToCenterOfScreen() {
        // Example: with a 1080 px viewport and scrollX 600 the centre is 1140. Page 0's centre at
        // 540 is 600 away and page 1's at 1620 is 480 away, so page 1 wins. Ties keep the lower
        // index.
        int screenCenter = getScrollX() + getViewportWidth() / 2;
        int nearest = currentPage;
        int minDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getPageCount(); i++) {
            int pageCenter = getPageOffsetX(i) + getPageWidth(i) / 2;
            int distance = Math.abs(pageCenter - screenCenter);
            if (distance < minDistance) {
                minDistance = distance;
                nearest = i;
            }
        }
        return nearest;
    }

    /**
     * Returns true while the scroller moves the pages or a page switch has just completed.
     */
    boolean computeScrollFromScroller() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), getScrollY());
            invalidate();
            return true;
        }
        if (nextPage != -1) {
            // Once the scroller stops, whether it finished or was aborted, the pending page
            // becomes current, clamped because pages may have gone meanwhile.
            currentPage = Math.max(0, Math.min(nextPage, getPageCount() - 1));
            nextPage = -1;
            notifyPageChanged();
            return true;
        }
        return false;
    }

    @Override
    public void computeScroll() {
        computeScrollFromScroller();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A one-shot request, cleared here and served on the next draw.
        if (forceScrollUpdate) {
            forceScrollUpdate = false;
            updateScrollIndicator();
        }
        super.dispatchDraw(canvas);
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            // Obtained at the first tracked event and recycled at up or cancel, so each gesture
            // starts with fresh samples.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void determineScrollingStart(MotionEvent ev) {
        float x = ev.getX();
        float deltaX = Math.abs(x - lastMotionX);
        float deltaY = Math.abs(ev.getY() - lastMotionY);
        int slop = usePagingTouchSlop ? pagingTouchSlop : touchSlop;
        // A drag starts only past the slop and only when the motion is more horizontal than
        // vertical.
        if (deltaX > slop && deltaX > deltaY) {
            touchState = TOUCH_STATE_SCROLLING;
            // The distance used to pass the slop is not applied as scroll.
            lastMotionX = x;
            lastMotionRemainder = 0;
            targetScrollX = getScrollX();
            smoothingTime = System.nanoTime() / 1.0E9f;
            if (getParent() != null) {
                // From here on, ancestors may not take the gesture away from the pager.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() <= 0) {
            return super.onInterceptTouchEvent(ev);
        }
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downMotionX = lastMotionX = ev.getX();
                lastMotionY = ev.getY();
                // A touch that lands during a snap counts as scrolling at once, so the pages can
                // be caught mid-motion.
                touchState = scroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchState != TOUCH_STATE_SCROLLING) {
                    determineScrollingStart(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchState = TOUCH_STATE_REST;
                releaseVelocityTracker();
                break;
            default:
                break;
        }
        // Returning true takes the gesture from the children and sends the rest of it to
        // onTouchEvent.
        return touchState != TOUCH_STATE_REST;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() <= 0) {
            return super.onTouchEvent(ev);
        }
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // nextPage is kept, so a later computeScroll still commits the interrupted snap's
                // target as current.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                downMotionX = lastMotionX = ev.getX();
                lastMotionY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchState == TOUCH_STATE_SCROLLING) {
                    // The fraction lost to int truncation last time is added back. Example: a
                    // deltaX of 3.7 scrolls 3 and carries 0.7; -3.7 scrolls -3 and carries -0.7.
                    float deltaX = lastMotionX + lastMotionRemainder - ev.getX();
                    lastMotionX = ev.getX();
                    if (deferScrollUpdate) {
                        // In deferred mode only targetScrollX moves and a redraw is requested; the
                        // view's own scroll is left unchanged here.
                        targetScrollX += deltaX;
                        smoothingTime = System.nanoTime() / 1.0E9f;
                        invalidate();
                    } else {
                        scrollBy((int) deltaX, 0);
                        lastMotionRemainder = deltaX - (int) deltaX;
                    }
                } else {
                    determineScrollingStart(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchState == TOUCH_STATE_SCROLLING) {
                    // trackVelocity above ensures the tracker exists. Velocity comes back in px
                    // per second, capped at the system maximum.
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                    int velocityX = (int) velocityTracker.getXVelocity();
                    float deltaX = ev.getX() - downMotionX;
                    boolean isFling = Math.abs(velocityX) > MIN_FLING_VELOCITY;
                    // Example: with a 1080 px viewport, the finger must travel more than 432 px
                    // from the down point.
                    boolean farEnough = Math.abs(deltaX) > getViewportWidth() * PAGE_SWITCH_FRACTION;
                    // A finger moving right goes to the previous page and one moving left goes to
                    // the next, each only if such a page exists; otherwise the code snaps to the
                    // page nearest the centre.
                    if ((isFling || farEnough) && deltaX > 0 && currentPage > 0) {
                        scrollToPageWithVelocity(currentPage - 1, velocityX);
                    } else if ((isFling || farEnough) && deltaX < 0 && currentPage < getPageCount() - 1) {
                        scrollToPageWithVelocity(currentPage + 1, velocityX);
                    } else {
                        snapToDestination();
                    }
                }
                touchState = TOUCH_STATE_REST;
                releaseVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (touchState == TOUCH_STATE_SCROLLING) {
                    snapToDestination();
                }
                touchState = TOUCH_STATE_REST;
                releaseVelocityTracker();
                break;
            default:
                break;
        }
        // Always true while there are pages, so the pager keeps receiving the gesture.
        return true;
    }

    /**
     * Scrolls to the page that stays current while pages shift around a moved page.
     */
    void beginPageShift(int page) {
        rearranging = true;
        // rearranging stays true until onShiftFinished.
        scrollToPageWithDuration(page, getScrollForPage(page) - scrollPositionX, shiftDuration);
    }

    void onShiftFinished() {
        rearranging = false;
        updatePages();
    }

    void onChainedActionDone() {
        notifyPageChanged();
    }

    /**
     * The dragged page is hidden while it follows the finger and shown again when dropped.
     */
    void setChildDragging(View child, boolean dragging) {
        movingView = child;
        child.setVisibility(dragging ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Only currentPage is saved, not a snap in progress.
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.currentPage = currentPage;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // The cast expects the state built by onSaveInstanceState; setCurrentPage clamps the page.
        setCurrentPage(savedState.currentPage);
    }

    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
        int currentPage;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            currentPage = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Writes after the super state, and the Parcel constructor reads back in the same
            // order.
            super.writeToParcel(out, flags);
            out.writeInt(currentPage);
        }
    }
}
