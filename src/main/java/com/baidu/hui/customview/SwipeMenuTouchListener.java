/*
 * Drives a per-row swipe menu in a ListView: a left drag slides a row's item_center child to
 * reveal its item_right menu, and on release the row snaps open or closed. attachListView() must
 * run first, since onTouch reads the list, screen width and button width it sets. DOWN hit-tests
 * the list's children to pick touchedView, which outlives the gesture so a later DOWN or
 * closeMenu() can close it. MOVE drags the row, and UP decides open or closed from distance or
 * fling speed. Results go out through SwipeMenuCallback, and vertical movement drives
 * AutoHideListener's show and hide.
 */
package com.baidu.hui.customview;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.baidu.hui.R;
import com.baidu.hui.activity.AutoHideListener;
import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * 列表项侧滑菜单的触摸监听
 */
public class SwipeMenuTouchListener implements View.OnTouchListener {

    private ListView listView;
    private SwipeMenuCallback menuCallback;
    private AutoHideListener scrollListener;

    /**
     * Obtained on DOWN only when a live row is hit, and recycled by resetTouchState(). MOVE and UP
     * do nothing while it is null, so it marks a gesture that is being tracked.
     */
    private VelocityTracker velocityTracker;
    private int touchSlop;

    /**
     * The scaled minimum fling speed times 16, in pixels per second. UP counts a fling only
     * between this and maxFlingVelocity.
     */
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private long animationDuration;

    /**
     * Vertical tracking for the auto-hide listener, separate from the swipe. -1 means not started,
     * and startY is rebased after each accepted step.
     */
    float startY = -1;
    float currentY = -1;
    int lastDeltaY = 0;
    int deltaY = 0;
    /**
     * Replaced by 90% of the touch slop in attachListView().
     */
    int moveThreshold = 10;// 短距离移动判断

    /**
     * The row hit by the latest DOWN that found one. It is kept after the gesture ends so the next
     * DOWN, closeMenu() or hideRightMenu() can act on it.
     */
    private View touchedView;
    /**
     * Adapter position of touchedView for the current gesture; -1 when there is none or the row
     * has no parent.
     */
    private int touchedPosition;
    private float downRawX;
    private float downRawY;
    private int screenWidth;

    /**
     * x of the previous MOVE, so each MOVE adds only the new step to the row's current
     * translation.
     */
    private float lastTouchX;
    private boolean swiping;
    private boolean touchBlocked;

    /**
     * Width of one menu button; computeMenuPosition() divides by it.
     */
    private int frameWidth;
    /**
     * Recomputed for each child during DOWN's hit test: either the cheap_item_right_menu_width
     * dimension, or two button widths when itemHasRightMenu is true.
     */
    private int rightMenuWidth = -1;//右侧菜单的宽度
    /**
     * Last CheapItemLayout.isFavorMenuHidden() value seen during DOWN, updated only for children
     * that have an item_right view. When it is true, button indexes shift up by one.
     */
    private boolean itemHasRightMenu;
    private boolean rightMenuTouched;//标记是否点击的右侧的item
    private int menuTouchPosition = -1;//右侧菜单按钮被点击的位置

    public SwipeMenuTouchListener(SwipeMenuCallback menuCallback, AutoHideListener listener) {
        this.menuCallback = menuCallback;
        this.scrollListener = listener;
    }

    /**
     * Counts buttons from the right edge, 0 being the rightmost. With screenWidth 1080 and
     * frameWidth 180, x = 1000 gives 80 / 180 = 0 and x = 850 gives 230 / 180 = 1; when
     * itemHasRightMenu is true both rise by one.
     */
    private int computeMenuPosition(int x) {
        int position = (this.screenWidth - x) / this.frameWidth;
        if (itemHasRightMenu) {
            return position + 1;
        }
        return position;
    }

    /**
     * Ends a tracked gesture, so velocityTracker must be non-null. touchedView and any row
     * translation are left as they are.
     */
    private void resetTouchState() {
        this.velocityTracker.recycle();
        this.velocityTracker = null;
        this.downRawX = 0;
        this.downRawY = 0;
        this.lastTouchX = 0;
        this.touchedPosition = -1;
        this.swiping = false;
        this.menuCallback.onSwiping(swiping);
        this.menuTouchPosition = -1;
    }

    /**
     * Returns -999 when view is null or has no item_center child. That value is not 0, so callers
     * comparing against 0 treat such a view as not closed and skip hideRightMenu() for it.
     */
    public float getCenterTranslationX(View view) {
        if (view != null) {
            View centerView = view.findViewById(R.id.item_center);
            if (centerView != null) {
                return centerView.getTranslationX();
            }
        }
        return -999F;
    }

    /**
     * close menu
     */
    public void closeMenu() {
        // Nothing to close before any row is touched. The row animates back over 200 ms, and
        // onMenuStateChanged(false) fires only if it was offset.
        if (touchedView == null) {
            return;
        }
        View centerView = touchedView.findViewById(R.id.item_center);
        if (centerView != null && centerView.getTranslationX() != 0) {
            centerView.animate().translationX(0).setDuration(200);
            menuCallback.onMenuStateChanged(false);
        }
    }

    /**
     * onTouch reads listView, screenWidth and frameWidth set here, so this must run before the
     * first touch event.
     */
    public void attachListView(ListView listView) {
        // init velocity config
        ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
        this.touchSlop = vc.getScaledTouchSlop();
        // For example, a scaled minimum of 50 px/s becomes 800 px/s.
        this.minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        this.maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        this.animationDuration = listView.getContext().getResources()
                .getInteger(android.R.integer.config_shortAnimTime);
        // attach to listView
        this.listView = listView;

        this.screenWidth = this.listView.getContext().getResources().getDisplayMetrics().widthPixels;
        // A touch slop of 24 px gives (int) 21.6 = 21.
        moveThreshold = (int) (ViewConfiguration.get(listView.getContext()).getScaledTouchSlop() * 0.9);
        frameWidth = this.listView.getResources().getDimensionPixelSize(R.dimen.cheap_container_frame_width);
    }

    /**
     * hide Right Menu
     */
    public void hideRightMenu() {
        // touchedView must be non-null; callers reach this only after
        // getCenterTranslationX(touchedView) returned 0.
        View rightMenu = touchedView.findViewById(R.id.item_right);
        if (rightMenu != null) {
            rightMenu.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (touchBlocked) {
                    return false;
                }
                // notify client of current menu state
                menuCallback.onMenuStateChanged(touchedView != null
                        && getCenterTranslationX(touchedView) != 0);

                if (scrollListener != null) {
                    scrollListener.onTouchDown();
                }
                // Vertical tracking restarts at each DOWN.
                startY = event.getY();
                currentY = event.getY();
                deltaY = 0;

                Rect rect = new Rect();
                int childCount = listView.getChildCount();
                int[] listViewCoords = new int[2];
                listView.getLocationOnScreen(listViewCoords);
                // getHitRect() gives child bounds in the list's coordinates, so the raw point is
                // shifted by the list's screen position. A list at (0, 200) maps raw (500, 650) to
                // (500, 450).
                int x = (int) event.getRawX() - listViewCoords[0];
                int y = (int) event.getRawY() - listViewCoords[1];
                // find the child view that was touched (perform a hitcheck)
                for (int i = 0; i < childCount; i++) {
                    View child = listView.getChildAt(i);
                    // Recomputed for every child before its hit test, so after the loop it holds
                    // the value for the child that was hit.
                    rightMenuWidth = listView.getResources().getDimensionPixelSize(R.dimen.cheap_item_right_menu_width);

                    if (child.findViewById(R.id.item_right) != null) {
                        // Any child with an item_right view must be a CheapItemLayout, or this
                        // cast throws.
                        itemHasRightMenu = ((CheapItemLayout) child).isFavorMenuHidden();
                        rightMenuWidth = itemHasRightMenu ? frameWidth * 2 : rightMenuWidth;
                    }

                    child.getHitRect(rect);
                    if (rect.contains(x, y)) {
                        // A menu tap needs a fully open row and a point in the rightmost
                        // rightMenuWidth pixels. With screenWidth 1080 and rightMenuWidth 360,
                        // that means x >= 720.
                        if (getCenterTranslationX(child) == -rightMenuWidth && x >= screenWidth - rightMenuWidth) {
                            rightMenuTouched = true;
                            menuTouchPosition = computeMenuPosition(x);
                        } else if (!rightMenuTouched
                                && touchedView != null
                                && touchedView.findViewById(R.id.item_center) != null
                                && getCenterTranslationX(touchedView) != 0) {
                            // return to zero
                            touchedView.findViewById(R.id.item_center).animate().translationX(0).setDuration(animationDuration);
                            // Tapping anywhere else while a row is open only closes that row. The
                            // down is consumed, and touchedView keeps the open row. Its position is
                            // looked up again, as the gesture that opened it has reset touchedPosition.
                            menuCallback.onSwipeStateChanged(false, listView.getPositionForView(touchedView));
                            // No velocityTracker is obtained, so MOVE and UP ignore the rest of
                            // this gesture.
                            return true;
                        } else {
                            // hide the right menu when the item is closed
                            if (getCenterTranslationX(touchedView) == 0) {
                                // A null touchedView yields -999 here, so hideRightMenu() is
                                // reached only with a row.
                                hideRightMenu();
                            }
                        }
                        // If no child contains the point, touchedView keeps the row from the
                        // earlier gesture.
                        touchedView = child;
                        break;
                    }
                }
                // Returning false leaves the gesture to the list; MOVE and UP skip these row types
                // too.
                if (touchedView instanceof HomeHeader || touchedView instanceof ConvenientBanner || touchedView instanceof NoMoreDataView) {// 轮播图和header不处理滑动删除
                    return false;
                }
                if (touchedView != null) {
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    lastTouchX = downRawX;
                    // ViewParent[touchedView].ViewParent[listView]
                    if (touchedView.getParent() == null) {
                        // A row without a parent is detached from the list, so no position is
                        // looked up and no tracker is obtained; the break returns false.
                        touchedPosition = -1;
                        break;
                    }
                    touchedPosition = listView.getPositionForView(touchedView);
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);

                    //绑定好数据, 在主线程中
                    if (touchedView != null && touchedPosition != -1 && touchedView instanceof CheapItemLayout) {
                        ((CheapItemLayout) touchedView).bindItem();
                    }
                }
                // The DOWN is consumed only when it landed on an open menu; otherwise the list
                // still receives it for scrolling and item clicks.
                return rightMenuTouched;
            }

            case MotionEvent.ACTION_UP: {
                if (touchedView instanceof HomeHeader || touchedView instanceof ConvenientBanner || touchedView instanceof NoMoreDataView) {// 轮播图和header不处理滑动删除
                    break;
                }
                // A closed row's menu view is hidden on release; a null touchedView gives -999 and
                // skips this.
                if (getCenterTranslationX(touchedView) == 0) {
                    hideRightMenu();
                }

                deltaY = 0;
                currentY = -1;
                startY = -1;

                // No tracker means the gesture was not tracked: DOWN found no live row, or it only
                // closed another row.
                if (velocityTracker == null) {
                    break;
                }
                // tap on the open right menu
                if (rightMenuTouched && Math.abs(event.getRawX() - downRawX) < touchSlop && Math.abs(event.getRawY() - downRawY) < touchSlop) {
                    // Both axes moved less than the slop, so this counts as a tap. The callback
                    // gets the row position and the button index from computeMenuPosition().
                    menuCallback.onMenuClicked(touchedView, touchedPosition, menuTouchPosition);
                    rightMenuTouched = false;
                    resetTouchState();
                    return true;
                }

                rightMenuTouched = false;
                float deltaX = event.getRawX() - downRawX;
                velocityTracker.addMovement(event);
                // Velocities are in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;

                // position > rightMenuWidth/2: 悬停到rightmenuWidth
                if (Math.abs(deltaX) > rightMenuWidth / 2 && swiping) {
                    // A drag past half the menu width, e.g. |deltaX| > 180 when rightMenuWidth is
                    // 360. A rightward drag closes the row; a leftward one opens it.
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (minFlingVelocity <= absVelocityX
                        && absVelocityX <= maxFlingVelocity
                        && absVelocityY < absVelocityX
                        && swiping) {
                    // dismiss only if flinging in the same direction as dragging
                    dismiss = (velocityX < 0) == (deltaX < 0);
                    // dismissRight follows the sign of the fling, so a right fling closes the row
                    // and a left fling opens it.
                    dismissRight = velocityTracker.getXVelocity() > 0;
                }
                // touchedView is non-null here, since a tracker exists only after DOWN has set it.
                View centerView = touchedView.findViewById(R.id.item_center);
                if (centerView != null && dismiss && touchedPosition != -1) {
                    // Opening leaves the center at -rightMenuWidth to expose the menu, and closing
                    // returns it to 0. The callback's flag is true only when the row opened.
                    centerView.animate().translationX((dismissRight ? 0 : -rightMenuWidth)).setDuration(animationDuration);
                    menuCallback.onSwipeStateChanged(touchedView != null && !dismissRight, touchedPosition);
                } else {
                    // A release that is neither a long enough drag nor a matching fling closes the
                    // row, even if it was open before the gesture.
                    if (centerView != null && getCenterTranslationX(touchedView) != 0) {
                        // setListener(null) drops any listener left on the view's shared property
                        // animator.
                        centerView.animate().translationX(0).setDuration(animationDuration).setListener(null);
                        menuCallback.onSwipeStateChanged(false, touchedPosition);
                    }
                }
                resetTouchState();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (touchedView instanceof HomeHeader || touchedView instanceof ConvenientBanner || touchedView instanceof NoMoreDataView) {
                    break;
                }
                if (velocityTracker == null || touchBlocked) {
                    break;
                }
                // Starts vertical tracking again if it was cleared.
                if (startY < 0) {
                    startY = event.getY();
                }
                //过滤掉只有第一个位置才会处理这里的滑动事件
                if (listView.getFirstVisiblePosition() <= 0 || swiping) {
                    // At the top of the list the auto-hide listener is shown; while a row is being
                    // swiped it is left alone.
                    if (!swiping) {
                        scrollListener.show();
                    }
                } else {
                    float y = event.getY();
                    //过滤掉太小的移动距离
                    if (Math.abs(y - startY) > moveThreshold) {
                        // Steps up to moveThreshold are ignored. A larger step hides the listener
                        // when the finger moved up (deltaY < 0) and shows it when it moved down,
                        // and the next step is measured from here.
                        currentY = y;

                        deltaY = (int) (currentY - startY);
                        if (lastDeltaY != deltaY) {
                            if (deltaY < 0) {
                                if (scrollListener != null) {
                                    scrollListener.hide();
                                }
                            } else {
                                if (scrollListener != null) {
                                    scrollListener.show();
                                }
                            }
                        }

                        startY = currentY;
                    }
                }
                // 检测点击的是否已经打开的右侧菜单
                if (rightMenuTouched) {
                    // While a menu button is pressed the row is not dragged, but onSwiping(true)
                    // is still reported.
                    menuCallback.onSwiping(true);
                    break;
                }

                velocityTracker.addMovement(event);
                float x = event.getX();
                float deltaX = event.getRawX() - downRawX;
                // deltaX, measured from the DOWN point, decides when swiping starts; deltaMoveX,
                // the step since the previous MOVE, is what moves the row.
                float deltaMoveX = x - lastTouchX;
                lastTouchX = x;
                // This local deltaY hides the field of the same name; it is the vertical distance
                // from the DOWN point.
                float deltaY = event.getRawY() - downRawY;

                // 开启侧滑删除的条件判断
                if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    // With slop 24 and deltaX 30, deltaY must stay under 15. The check runs on
                    // every MOVE, not only the first.
                    swiping = true;
                    // Stops the list's parents from intercepting the rest of the gesture.
                    listView.requestDisallowInterceptTouchEvent(true);
                    // Cancel ListView's touch (un-highlighting the item)
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL
                            | (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    listView.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                View centerView = touchedView.findViewById(R.id.item_center);
                if (swiping && centerView != null) {
                    menuCallback.onSwiping(swiping);
                    float offsetX = getCenterTranslationX(touchedView) + deltaMoveX;
                    // Clamped to [-1.5 × rightMenuWidth, 0]. With 360, the row can be dragged
                    // anywhere from -540 to 0, past its -360 open position, but never to the right
                    // of closed.
                    centerView.setTranslationX(Math.min(Math.max(-rightMenuWidth - rightMenuWidth / 2, offsetX), 0));
                    // Consuming the MOVE keeps the list from scrolling while the row is dragged.
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                // A cancelled gesture clears the menu-tap flag and the tracker, but leaves
                // touchedView and any row translation in place.
                rightMenuTouched = false;
                if (velocityTracker != null) {
                    resetTouchState();
                }
                break;
            }
        }
        return false;
    }
}
