/*
 * Handles touches for a ListView whose rows have a centre panel that slides left to uncover a
 * delete zone on the right. attach must run before touches arrive, since it caches the list, touch
 * slop, fling limits, animation time and screen width. A horizontal drag moves the touched row's
 * panel, and on release the panel snaps open or closed by distance or fling. A tap in an open
 * row's delete zone instead collapses the row through animateDismiss, and DismissAnimatorListener
 * reports the positions to the DismissCallback once all running collapses finish. While
 * ScrollIdleListener reports touch scrolling, new gestures do not start.
 */
package com.baidu.hui.customview;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.baidu.hui.R;

import java.util.ArrayList;
import java.util.List;

public class SwipeDismissTouchListener implements View.OnTouchListener {
    // Cached ViewConfiguration and system-wide constant values
    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private long animationDuration;

    /**
     * Screen width in pixels, not the list's width; the delete zone is measured from this right
     * edge.
     */
    private int viewWidth;

    DismissCallback callback;
    ListView listView;

    // Fixed properties
    int touchedPosition;
    /**
     * Last row touched, kept between gestures so an open row can be closed when another row is
     * touched.
     */
    private View touchedView;
    private boolean dismissPending; // Set when the touch lands in the delete zone of an opened row

    // Transient properties
    List<PendingDismissItem> pendingItems = new ArrayList<>();
    int pendingAnimations = 0; // Number of dismiss animations still running

    private float downRawX;

    /**
     * Non-null only while a gesture on a row that the callback allows is tracked; UP and MOVE
     * ignore the gesture otherwise.
     */
    private VelocityTracker velocityTracker;
    /**
     * Previous MOVE x, used to add per-event increments to the panel translation.
     */
    private float lastX;
    /**
     * Becomes true once horizontal travel passes the touch slop with less than half as much
     * vertical travel.
     */
    private boolean swiping;
    /**
     * Stays -1 until the first DOWN reads the delete zone dimension.
     */
    private int deleteZoneWidth = -1;
    private float downRawY;
    private boolean listScrolling;
    /**
     * When set, onTouch ignores every event and returns false.
     */
    private boolean touchBlocked;

    public SwipeDismissTouchListener(DismissCallback callback) {
        this.callback = callback;
    }

    public AbsListView.OnScrollListener createScrollListener() {
        return new ScrollIdleListener(this);
    }

    /**
     * Enables or disables (pauses or resumes) watching for swipe-to-dismiss gestures.
     */
    public void setScrollIdle(boolean scrollIdle) {
        listScrolling = !scrollIdle;
    }

    public void setTouchBlocked(boolean touchBlocked) {
        this.touchBlocked = touchBlocked;
    }

    // ================ attach ================

    public void attach(ListView listView) {
        ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
        touchSlop = vc.getScaledTouchSlop();
        // The system minimum fling velocity is scaled 16 times, so only fast flicks count as
        // flings in ACTION_UP.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        animationDuration = listView.getContext().getResources().getInteger(
                android.R.integer.config_shortAnimTime);
        this.listView = listView;
        viewWidth = this.listView.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * @return Whether a swipe is in progress
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean consumed = false;
        if (!touchBlocked) {
            // Offset motionEvent coordinates to match listView coordinates
            switch (motionEvent.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    // A DOWN while the list is being dragged starts no gesture and leaves all
                    // state as it is.
                    if (listScrolling) {
                        return false;
                    }
                    Rect touchedViewRect = new Rect();
                    int childCount = listView.getChildCount();

                    int[] listViewCoordinates = new int[2];
                    listView.getLocationOnScreen(listViewCoordinates);
                    // E.g. a raw touch at (300, 900) with the list at (0, 200) on screen is tested
                    // at (300, 700).
                    int x = (int) motionEvent.getRawX() - listViewCoordinates[0];
                    int y = (int) motionEvent.getRawY() - listViewCoordinates[1];

                    boolean hit = false;
                    // find childView that was touched (perform hit test)
                    for (int i = 0; i < childCount; i++) {
                        View child = listView.getChildAt(i);
                        if (deleteZoneWidth == -1) {
                            deleteZoneWidth = listView.getResources().getDimensionPixelSize(R.dimen.message_deltezone_width);
                        }
                        child.getHitRect(touchedViewRect);
                        if (touchedViewRect.contains(x, y)) {
                            // Touching a different row while the previous one is open only closes
                            // the previous one; this touch cannot arm a delete.
                            if (touchedView != null && touchedView != child
                                    && getCenterTranslationX(touchedView) != 0) {
                                // reset other opened row
                                touchedView.findViewById(R.id.item_center).animate().translationX(0)
                                        .setDuration(animationDuration);
                            } else {
                                // A delete arms only when this row is fully open and the touch
                                // lies in the rightmost deleteZoneWidth pixels of the screen; e.g.
                                // a 1080 px screen and a 200 px zone need x >= 880.
                                if (getCenterTranslationX(child) == -deleteZoneWidth) {
                                    if (x >= viewWidth - deleteZoneWidth) {
                                        dismissPending = true;
                                    }
                                }
                            }
                            touchedView = child;
                            hit = true;
                            break;
                        }
                    }

                    if (hit) {
                        downRawX = motionEvent.getRawX();
                        downRawY = motionEvent.getRawY();
                        lastX = downRawX;
                        // A row view without a parent has left the list, so no position can be
                        // resolved and tracking is skipped.
                        if (touchedView.getParent() == null) {
                            touchedPosition = ListView.INVALID_POSITION;
                            break;
                        }
                        touchedPosition = listView.getPositionForView(touchedView);
                        // Velocity tracking starts only for rows the callback allows; without a
                        // tracker, later MOVE and UP events ignore the gesture.
                        if (callback.canDismiss(touchedPosition)) {
                            velocityTracker = VelocityTracker.obtain();
                            velocityTracker.addMovement(motionEvent);
                        }
                    }

                    if (touchedView != null) {
                        // Pins item_right's layout height to its measured height, writing the
                        // params only when they differ so no needless layout pass is requested.
                        View rightView = touchedView.findViewById(R.id.item_right);
                        if (rightView != null) {
                            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) rightView.getLayoutParams();
                            if (param.height != rightView.getHeight()) {
                                param.height = rightView.getHeight();
                                rightView.setLayoutParams(param);
                            }
                        }
                    }

                    // Returning true consumes a DOWN that armed a delete, so the list's own touch
                    // handling does not see it.
                    return dismissPending;
                }

                case MotionEvent.ACTION_UP: {
                    if (velocityTracker == null || touchedView == null) {
                        break;
                    }

                    // An armed delete wins over any swipe: the counter rises before the animator
                    // starts so the end listener's count matches, and the row joins the pending
                    // batch.
                    if (dismissPending) {
                        pendingAnimations++;
                        animateDismiss(touchedView, touchedPosition);
                        dismissPending = false;
                        consumed = true;
                        break;
                    }

                    float deltaX = motionEvent.getRawX() - downRawX;
                    velocityTracker.addMovement(motionEvent);
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocityX = velocityTracker.getXVelocity();
                    float absVelocityX = Math.abs(velocityX);
                    float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                    boolean dismiss = false;
                    boolean dismissRight = false;

                    // The panel snaps when the drag covered more than half the delete zone, e.g.
                    // over 100 px for a 200 px zone, or when a fast, mostly horizontal fling
                    // agrees with the drag direction.
                    if (Math.abs(deltaX) > deleteZoneWidth / 2 && swiping) {
                        dismiss = true;
                        dismissRight = deltaX > 0;
                    } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity && absVelocityY < absVelocityX && swiping) {
                        // dismiss only if flinging in the same direction as dragging
                        boolean minFlingXMax = (velocityX < 0) == (deltaX < 0);
                        dismiss = minFlingXMax;
                        dismissRight = velocityTracker.getXVelocity() > 0;
                    }

                    // A rightward decision closes the panel to 0 and a leftward one opens it to
                    // -deleteZoneWidth; otherwise, including an INVALID_POSITION row, an open or
                    // partly open panel slides back to 0.
                    if (dismiss && touchedPosition != ListView.INVALID_POSITION) {
                        touchedView.findViewById(R.id.item_center)
                                .animate()
                                .translationX(dismissRight ? 0 : -deleteZoneWidth)
                                .setDuration(animationDuration);
                    } else if (getCenterTranslationX(touchedView) != 0) {
                        touchedView.findViewById(R.id.item_center)
                                .animate()
                                .translationX(0)
                                .setDuration(animationDuration)
                                .setListener(null);
                    }
                    // Gesture state is cleared here, but touchedView stays so the next DOWN can
                    // close this row if it is open.
                    velocityTracker.recycle();
                    velocityTracker = null;
                    downRawX = 0;
                    downRawY = 0;
                    lastX = 0;
                    touchedPosition = ListView.INVALID_POSITION;
                    swiping = false;
                    callback.onSwipeStateChanged(swiping);
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    // While a delete is armed, moves are swallowed, so the row does not slide and
                    // the list does not receive them.
                    if (dismissPending) {
                        consumed = true;
                        callback.onSwipeStateChanged(true);
                        break;
                    }
                    if (velocityTracker == null || listScrolling || touchedView == null) {
                        break;
                    }

                    velocityTracker.addMovement(motionEvent);
                    float deltaX = motionEvent.getRawX() - downRawX;

                    float thisDeltaX = motionEvent.getX() - lastX;
                    lastX = motionEvent.getX();

                    float deltaY = motionEvent.getRawY() - downRawY;
                    // E.g. with a slop of 16, a move of 40 px across and 15 px down starts a
                    // swipe, since 15 < 40 / 2.
                    if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                        swiping = true;
                        listView.requestDisallowInterceptTouchEvent(true);

                        // Cancel ListView's touch (un-highlighting the item)
                        MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
                        // The copied event keeps the coordinates and time; only the action is
                        // replaced, with CANCEL plus the pointer index bits.
                        cancelEvent.setAction(MotionEvent.ACTION_CANCEL | (motionEvent.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                        listView.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }

                    if (swiping) {
                        callback.onSwipeStateChanged(swiping);
                        consumed = true;
                        // Per-move deltas are added to the current offset rather than the total
                        // drag, so an already open row continues from where it rests.
                        float translationX = getCenterTranslationX(touchedView) + thisDeltaX;
                        if (!touchBlocked) {
                            // Clamped to the range -1.5 x deleteZoneWidth to 0; e.g. a 200 px zone
                            // lets the panel move between -300 and 0.
                            if (translationX < -deleteZoneWidth - deleteZoneWidth / 2) {
                                translationX = -deleteZoneWidth - deleteZoneWidth / 2;
                            } else if (translationX > 0) {
                                translationX = 0;
                            }
                        }
                        touchedView.findViewById(R.id.item_center).setTranslationX(translationX);
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    // CANCEL disarms a pending delete even when no tracker exists.
                    dismissPending = false;
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                        downRawX = 0;
                        downRawY = 0;
                        lastX = 0;
                        touchedPosition = ListView.INVALID_POSITION;
                        swiping = false;
                        callback.onSwipeStateChanged(swiping);
                    }
                    break;
                }
            }

            // After MOVE, UP or CANCEL, a delete that is still armed marks the event as consumed.
            if (dismissPending) {
                consumed = true;
            }
        }
        return consumed;
    }

    /**
     * Reads the slide offset of a row's item_center panel; -999 is returned when the row has none,
     * so such rows never compare equal to 0.
     */
    public float getCenterTranslationX(View view) {
        View centerView = view.findViewById(R.id.item_center);
        if (centerView != null) {
            return centerView.getTranslationX();
        } else {
            return -999; // no one should have this float value
        }
    }


    /**
     * Shrinks the row from its current height to 1 px over the short animation time and queues it,
     * leaving DismissAnimatorListener to report and restore all queued rows together.
     */
    private void animateDismiss(final View dismissView, final int dismissPosition) {

        ViewGroup.LayoutParams lp = dismissView.getLayoutParams();
        final int originalHeight = dismissView.getHeight();

        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(animationDuration);

        animator.addListener(new DismissAnimatorListener(this, dismissView, originalHeight));

        animator.addUpdateListener(new HeightUpdateListener(this, lp, dismissView));

        // The item is queued before the animator starts, so it is in the list when the end
        // callback sorts it.
        pendingItems.add(new PendingDismissItem(this, dismissPosition, dismissView));
        animator.start();
    }

}
