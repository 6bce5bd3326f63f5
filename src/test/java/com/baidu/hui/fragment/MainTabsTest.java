package com.baidu.hui.fragment;

import static com.baidu.hui.StandInServerRule.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import com.baidu.hui.R;
import com.baidu.hui.StandInServerRule;
import com.baidu.hui.activity.MainActivity;
import com.baidu.hui.util.AppUtil;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    @Rule public StandInServerRule server = new StandInServerRule();

    @Before
    public void skipWelcome() {
        RuntimeEnvironment.getApplication().getSharedPreferences("BaiduHuiProperties", 0).edit()
                .putInt("welcomestatus", 1).putLong("advActvityStartTime", System.currentTimeMillis()).commit();
    }

    @Test
    public void homeListsDealsAndLoadsPage2() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment home = AppUtil.getCollectionManager().getMainFragment();
        assertTrue(idleUntil(() -> home.adapter != null && home.adapter.getCount() == 16));
        assertEquals(1001L, home.adapter.getItemId(0));
        home.listView.setSelection(15);
        shadowOf(Looper.getMainLooper()).idle();
        swipeUp(home.refreshLayout);
        assertTrue(idleUntil(() -> home.adapter.getCount() == 22));
    }

    /** A finger drag upwards over the view, as the user pulls a list past its end. */
    static void swipeUp(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 100, 0));
    }
}
