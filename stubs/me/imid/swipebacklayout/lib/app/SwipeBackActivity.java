/*
 * Stand-in for SwipeBackLayout's SwipeBackActivity (me.imid.swipebacklayout), which is not
 * served. While swipe-back is enabled, a drag that starts at the left edge moves the screen's
 * content with the finger; let go past a third of the width and the screen finishes, else the
 * content slides back.
 */
package me.imid.swipebacklayout.lib.app;

import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class SwipeBackActivity extends FragmentActivity {

    private boolean swipeBackEnable = true;
    /** Width of the left edge a drag must start in, in pixels; below 0 means 20dp. */
    private int edgeSize = -1;
    private boolean tracking;
    private boolean dragging;
    private float downX;

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    public void setSwipeBackEdgeSize(int size) {
        edgeSize = size;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = findViewById(android.R.id.content);
        if (swipeBackEnable && content != null && trackSwipe(ev, content)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** @return true when the event moved the content and goes no further */
    private boolean trackSwipe(MotionEvent ev, View content) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int edge = edgeSize >= 0 ? edgeSize : (int) (20 * getResources().getDisplayMetrics().density);
                tracking = ev.getX() <= edge;
                dragging = false;
                downX = ev.getX();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!tracking) {
                    return false;
                }
                float dx = ev.getX() - downX;
                if (!dragging && dx > ViewConfiguration.get(this).getScaledTouchSlop()) {
                    dragging = true;
                    // The views below lose the gesture from here on.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    content.setTranslationX(Math.max(0, dx));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP
                        && content.getTranslationX() > content.getWidth() / 3f) {
                    finish();
                } else {
                    content.animate().translationX(0);
                }
                return true;
            default:
                return dragging;
        }
    }
}
