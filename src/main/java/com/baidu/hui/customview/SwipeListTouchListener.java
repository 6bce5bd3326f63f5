/*
 * Lets rows of a ListView slide left to uncover a delete zone, and collapses a row when its
 * uncovered zone is tapped. setListView must run before any touch, because onTouch reads the list
 * and the sizes that method sets. On DOWN the touched row becomes activeView and any other open
 * row slides back. MOVE shifts the row's item_center view within limits, and UP snaps it open at
 * minus the zone width or closed at 0. After a delete-zone tap, UP instead starts dismissView,
 * whose DismissAnimatorListener2 reports positions through SwipeCallback.onDismiss. Gesture
 * handling runs only while enabled is false.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.baidu.hui.R;

import java.util.ArrayList;
import java.util.List;

public class SwipeListTouchListener implements View.OnTouchListener {

    /**
     * Raw screen coordinates of the DOWN event; MOVE and UP measure the gesture distance from
     * them.
     */
    private float downX;
    private float downY;

    /**
     * Previous pointer x, so each MOVE shifts the row only by the change since the last event.
     */
    private float lastX;

    private int touchSlop;
    /**
     * Set in setListView to 16 times the system minimum, so slow flings do not settle a row.
     */
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private long animationDuration;

    /**
     * Stays -1 until the first DOWN over a child loads the dimension. Half of this width is the
     * drag distance that decides between open and closed.
     */
    private int deleteZoneWidth = -1;
    /**
     * Display width in pixels, used to find the rightmost strip where an open row's delete zone
     * sits.
     */
    private int screenWidth;

    private VelocityTracker velocityTracker;

    /**
     * Row hit by the latest DOWN. It stays set after the gesture, so the next DOWN can close it if
     * it was left open.
     */
    private View activeView;

    SwipeCallback callback;

    /**
     * True while the list is being dragged by touch (see setScrollEnabled); DOWN and MOVE then
     * leave the rows alone.
     */
    private boolean scrollEnabled;
    /**
     * While true, onTouch returns false at once and none of the gesture handling runs.
     */
    private boolean enabled;
    private boolean swiping;
    /**
     * Set when DOWN lands in the delete zone of an open row. UP then collapses that row, and MOVE
     * no longer moves it.
     */
    private boolean revealed;

    private int slideOffset;

    ListView listView;

    /**
     * Adapter position of activeView during a gesture. It is INVALID_POSITION between gestures and
     * -1 for a detached row; DismissAnimatorListener2 also resets it.
     */
    int pendingPosition;

    /**
     * Returned by getItemTranslation when a row has no item_center view.
     */
    private final float emptyTranslation = -999;

    /**
     * Rows whose collapse animation is running; DismissAnimatorListener2 empties the list once
     * pendingAnimationCount reaches 0.
     */
    List<PendingDismiss> pendingDismissals = new ArrayList<PendingDismiss>();

    int pendingAnimationCount = 0;

    public SwipeListTouchListener(SwipeCallback callback) {
        this.callback = callback;
    }

    /**
     * Reads the horizontal offset of the row's sliding item_center view: 0 is closed, and minus
     * deleteZoneWidth is the open position UP snaps to.
     */
    public float getItemTranslation(View contentView) {
        View animateView = contentView.findViewById(R.id.item_center);
        if (animateView != null) {
            return animateView.getTranslationX();
        }
        return emptyTranslation;
    }

    public AbsListView.OnScrollListener getScrollListener() {
        AbsListView.OnScrollListener listener = new ScrollStateListener(this);
        return listener;
    }

    public void dismissView(final View view, final int position, boolean alreadyCounted) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The measured height is passed on so DismissAnimatorListener2 can restore it after the
        // collapse.
        final int originalHeight = view.getHeight();
        // UP raises the count itself and passes true, so one row is counted once: the count goes
        // from 0 to 1, and the end listener brings it back to 0, which triggers onDismiss.
        if(!alreadyCounted) {
            pendingAnimationCount++;
        }
        // Animates the height from its measured value down to 1 pixel over the short system
        // animation time.
        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(animationDuration);
        animator.addListener(new DismissAnimatorListener2(this, view, originalHeight));
        animator.addUpdateListener(new LayoutHeightUpdateListener(this, lp, view));
        pendingDismissals.add(new PendingDismiss(this, position, view));
        animator.start();
    }

    public void setListView(ListView listView) {
        ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
        // The distance a pointer must move before MOVE treats the gesture as a horizontal swipe.
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        animationDuration = listView.getContext().getResources()
                .getInteger(android.R.integer.config_shortAnimTime);
        this.listView = listView;
        screenWidth = this.listView.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    // stores the inverted flag: true while the list is being scrolled by touch
    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = !enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!enabled) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    // A DOWN that arrives during a touch scroll is passed on to the list without
                    // picking a row.
                    if (scrollEnabled) {
                        return false;
                    }
                    Rect rect = new Rect();
                    int childCount = listView.getChildCount();
                    int[] listViewCoordinates = new int[2];
                    listView.getLocationOnScreen(listViewCoordinates);
                    // Raw coordinates minus the list's screen position give coordinates in the
                    // list's own space, which is the space of the children's hit rects.
                    int x = (int) event.getRawX() - listViewCoordinates[0];
                    int y = (int) event.getRawY() - listViewCoordinates[1];
                    View child;
                    boolean hit = false;
                    for (int i = 0; i < childCount; i++) {
                        child = listView.getChildAt(i);
                        if (deleteZoneWidth == -1) {
                            deleteZoneWidth = listView.getResources().getDimensionPixelSize(R.dimen.message_deltezone_width);
                        }
                        child.getHitRect(rect);
                        if (rect.contains(x, y)) {
                            // Another row was left open, so it slides back to 0, and this touch
                            // only changes the active row.
                            if (activeView != null
                                    && activeView != child
                                    && getItemTranslation(activeView) != 0) {
                                activeView.findViewById(R.id.item_center).animate()
                                        .translationX(0).setDuration(this.animationDuration);
                            } else {
                                // touch lands on the delete zone of an already opened item
                                if (getItemTranslation(child) == -deleteZoneWidth
                                        && x >= screenWidth - deleteZoneWidth) {
                                    // Example: with screenWidth 1080 and deleteZoneWidth 200, a
                                    // row at -200 counts when x is 880 or more.
                                    revealed = true;
                                }
                            }
                            // If no child contains the point, the gesture is not tracked.
                            activeView = child;
                            hit = true;
                            break;
                        }
                    }
                    if (hit) {
                        downX = event.getRawX();
                        downY = event.getRawY();
                        lastX = downX;
                        // A detached row gets position -1 and no VelocityTracker, so MOVE and UP
                        // return early for this gesture.
                        if (activeView.getParent() == null) {
                            pendingPosition = -1;
                        } else {
                            pendingPosition = listView
                                    .getPositionForView(activeView);
                            // A fresh tracker is obtained per gesture; CANCEL and UP recycle it.
                            velocityTracker = VelocityTracker.obtain();
                            velocityTracker.addMovement(event);

                            if (activeView != null) {
                                final View itemRight = activeView
                                        .findViewById(R.id.item_right);
                                if (itemRight != null) {
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemRight
                                            .getLayoutParams();
                                    // When item_right's layout height differs from its measured
                                    // height, the layout height is set to the measured one.
                                    if (layoutParams.height != itemRight.getHeight()) {
                                        layoutParams.height = itemRight.getHeight();
                                        itemRight.setLayoutParams(layoutParams);
                                    }
                                }
                            }
                        }

                    }
                    // Consuming DOWN only for a delete-zone tap keeps the list from treating that
                    // tap as an ordinary press.
                    return revealed;
                }

                case MotionEvent.ACTION_CANCEL: {
                    // Cleared before the tracker check, so a cancel always ends a delete-zone
                    // press.
                    revealed = false;
                    if (velocityTracker == null) {
                        break;
                    }
                    velocityTracker.recycle();
                    velocityTracker = null;
                    downX = 0;
                    downY = 0;
                    lastX = downX;
                    pendingPosition = AdapterView.INVALID_POSITION;
                    swiping = false;
                    callback.onScrollChanged(swiping);
                    break;
                }

                case MotionEvent.ACTION_UP: {
                    // UP does nothing when there is no tracker, for example after a DOWN on a
                    // detached row.
                    if (velocityTracker == null || activeView == null) {
                        break;
                    }
                    if (revealed) {
                        // Counted here and passed as alreadyCounted, so dismissView adds nothing
                        // more.
                        pendingAnimationCount++;
                        dismissView(activeView, pendingPosition, true);
                        revealed = false;
                        return true;
                    }

                    float deltaX = event.getRawX() - downX;
                    velocityTracker.addMovement(event);
                    // Units of 1000 give pixels per second, the same units as the
                    // ViewConfiguration fling limits.
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocityX = velocityTracker.getXVelocity();
                    float absVelocityX = Math.abs(velocityX);
                    float absVelocityY = Math.abs(velocityTracker
                            .getYVelocity());
                    boolean dismiss = false;
                    boolean dismissRight = false;
                    // Example: deleteZoneWidth 200 gives a 100-pixel threshold (integer division).
                    // A swipe of -120 opens the row, and +120 closes it.
                    if (Math.abs(deltaX) > deleteZoneWidth / 2 && swiping) {
                        dismiss = true;
                        dismissRight = deltaX > 0;
                    } else if (minFlingVelocity <= absVelocityX
                            && absVelocityX <= maxFlingVelocity
                            && absVelocityY < absVelocityX && swiping) {
                        // A fling settles the row only when it points the same way as the net
                        // drag. A right fling after a net left drag gives false, and the row
                        // slides back to 0 below.
                        boolean dx = velocityX < 0 == deltaX < 0;
                        dismissRight = velocityTracker.getXVelocity() > 0;
                        dismiss = dx;
                    }
                    if (dismiss && pendingPosition != AdapterView.INVALID_POSITION) {
                        // dismissRight closes the row at 0; otherwise the row stops at minus
                        // deleteZoneWidth with the whole delete zone shown.
                        activeView.findViewById(R.id.item_center).animate()
                                .translationX(dismissRight ? 0 : -deleteZoneWidth)
                                .setDuration(animationDuration);
                    } else if (getItemTranslation(activeView) != 0) {
                        activeView.findViewById(R.id.item_center).animate()
                                .translationX(0).setDuration(animationDuration)
                                .setListener(null);
                    }
                    // Resets the gesture state for the next gesture. activeView is kept so the
                    // next DOWN can close this row.
                    velocityTracker.recycle();
                    velocityTracker = null;
                    downX = 0;
                    downY = 0;
                    lastX = downX;
                    pendingPosition = AdapterView.INVALID_POSITION;
                    swiping = false;
                    callback.onScrollChanged(swiping);
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    // After a delete-zone tap the row stays where it is; only the active gesture
                    // is reported.
                    if (revealed) {
                        callback.onScrollChanged(true);
                        break;
                    }
                    if (velocityTracker == null || scrollEnabled
                            || activeView == null) {
                        break;
                    }
                    velocityTracker.addMovement(event);
                    float x = event.getX();
                    float deltaX = event.getRawX() - downX;
                    // deltaDx is the change since the last event and moves the row. deltaX is the
                    // total since DOWN and decides whether a swipe has begun.
                    float deltaDx = x - lastX;
                    lastX = x;
                    float deltaY = event.getRawY() - downY;
                    // Example: with touchSlop 16, deltaX 30 and deltaY 10 start a swipe because 10
                    // is below 15; deltaY 20 would not.
                    if (Math.abs(deltaX) > touchSlop
                            && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                        swiping = true;
                        slideOffset = (deltaX > 0 ? touchSlop : -touchSlop);
                        // From here on the list stops intercepting, so it cannot take the gesture
                        // over as a scroll.
                        listView.requestDisallowInterceptTouchEvent(true);

                        // A copy of the event turned into ACTION_CANCEL makes the list drop its
                        // own handling of this touch.
                        MotionEvent cancelEvent = MotionEvent.obtain(event);
                        cancelEvent
                                .setAction(MotionEvent.ACTION_CANCEL
                                        | (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                        listView.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }

                    if (swiping) {
                        callback.onScrollChanged(swiping);
                        float newTranslation = getItemTranslation(activeView) + deltaDx;
                        if (!enabled) {
                            // Example: deleteZoneWidth 200 gives -300, so the row can move up to
                            // 300 pixels left and never right of 0.
                            float maxOffset = -deleteZoneWidth
                                    - deleteZoneWidth / 2;
                            newTranslation = Math.min(
                                    Math.max(maxOffset, newTranslation), 0);
                        }
                        activeView.findViewById(R.id.item_center)
                                .setTranslationX(newTranslation);
                        // The MOVE is consumed while the row follows the finger.
                        return true;
                    }
                    break;
                }
            }
            // Cases that break out end here, so the result is whether the row's delete zone was
            // tapped.
            return revealed;
        }
        // With enabled true, every event goes on to the list untouched.
        return false;
    }
}
