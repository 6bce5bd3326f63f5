package com.baidu.hui.customview;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.baidu.hui.StandInServerRule;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.util.AppDatabaseHelper;
import java.time.Duration;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** A screen's views driven as a finger drives them, against the stand-in server. */
public abstract class ScreenGestures {
    @Rule public StandInServerRule server = new StandInServerRule();

    /** A fresh process: the app's database session would outlive a test. */
    @Before
    public void freshProcess() {
        // Clearing the static field makes the next database access open a new session instead of
        // reusing one left from an earlier test.
        ReflectionHelpers.setStaticField(AppDatabaseHelper.class, "daoSession", null);
        // Replacing the singleton drops any items an earlier test left in memory.
        CacheManager.setInstance(new CacheManager(RuntimeEnvironment.getApplication()));
    }

    /** Sends a touch at screen coordinates to the window, as a finger would. */
    static void touch(Activity activity, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and the final argument is the meta state,
        // here none.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        // The event is recycled after dispatch because obtain takes it from a shared pool.
        event.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    static void drag(Activity activity, float x, float fromY, float toY) {
        touch(activity, MotionEvent.ACTION_DOWN, x, fromY);
        for (int step = 1; step <= 8; step++) {
            // The drag is split into eight equal steps: from 800 to 400 the moves go 750, 700, and
            // so on down to 400.
            touch(activity, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * step / 8);
        }
        touch(activity, MotionEvent.ACTION_UP, x, toY);
    }

    /** Drags the row's right end left by the distance, in six moves; returns that end's point. */
    static float[] swipeLeft(Activity activity, View row, float distance) {
        int[] at = new int[2];
        row.getLocationOnScreen(at);
        // The start point sits 5 px inside the right edge, so the down event lands on the row, and
        // at the row's vertical centre.
        float right = at[0] + row.getWidth() - 5, y = at[1] + row.getHeight() / 2f;
        touch(activity, MotionEvent.ACTION_DOWN, right, y);
        for (int step = 1; step <= 6; step++) {
            // The swipe uses six equal steps: a distance of 120 moves the finger 20, 40, and so on
            // up to 120 px left of the start.
            touch(activity, MotionEvent.ACTION_MOVE, right - step * distance / 6, y);
        }
        touch(activity, MotionEvent.ACTION_UP, right - distance, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // It returns the start point, not the end, because callers tap there once the row has slid
        // open.
        return new float[] {right, y};
    }
}
