package com.baidu.hui.customview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import com.baidu.hui.R;
import com.baidu.hui.StandInServerRule;
import com.baidu.hui.activity.AnnouncementActivity;
import com.baidu.hui.activity.MessageActivity;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.green.MessageItem;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiWebView;
import java.time.Duration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageSwipeDismissTest {
    @Rule public StandInServerRule server = new StandInServerRule();

    /** Sends a touch at screen coordinates to the window, as a finger would. */
    static void touch(Activity activity, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    static void drag(Activity activity, float x, float fromY, float toY) {
        touch(activity, MotionEvent.ACTION_DOWN, x, fromY);
        for (int step = 1; step <= 8; step++) {
            touch(activity, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * step / 8);
        }
        touch(activity, MotionEvent.ACTION_UP, x, toY);
    }

    static void signIn(String uid) {
        SapiAccount account = new SapiAccount();
        account.uid = uid;
        account.bduss = "standin-bduss-" + uid;
        account.displayname = "user" + uid;
        SapiAccountManager.getInstance().setLoginAccount(account);
        new SapiWebView(RuntimeEnvironment.getApplication(), null).loadLogin();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Swipes the list's first row open, then taps its delete zone; returns the rows left. */
    static int swipeOpenAndTapDelete(Activity activity, ListView list) {
        View row = list.getChildAt(0);
        int zone = activity.getResources().getDimensionPixelSize(R.dimen.message_deltezone_width);
        int[] at = new int[2];
        row.getLocationOnScreen(at);
        float right = at[0] + row.getWidth() - 5, y = at[1] + row.getHeight() / 2f;
        touch(activity, MotionEvent.ACTION_DOWN, right, y);
        for (int step = 1; step <= 6; step++) {
            touch(activity, MotionEvent.ACTION_MOVE, right - step * zone / 4f, y);
        }
        touch(activity, MotionEvent.ACTION_UP, right - zone * 1.5f, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(-zone, row.findViewById(R.id.item_center).getTranslationX(), 0.5f);

        touch(activity, MotionEvent.ACTION_DOWN, right, y);
        touch(activity, MotionEvent.ACTION_UP, right, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return list.getAdapter().getCount();
    }

    @Test
    public void swipeLeftThenTapDeleteZoneRemovesTheMessage() {
        signIn("10001");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list_message);
        assertTrue(StandInServerRule.idleUntil(() -> list.getCount() == 16 && list.getChildCount() > 0));
        long firstId = ((MessageItem) list.getItemAtPosition(0)).getMessageId();
        // the row's delete zone is measured at its own width (MessageItemLayout)
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.message_deltezone_width),
                list.getChildAt(0).findViewById(R.id.item_right).getMeasuredWidth());

        assertEquals(15, swipeOpenAndTapDelete(activity, list));
        assertTrue(StandInServerRule.idleUntil(() -> CacheManager.getInstance().getMessageItems().size() == 15));
        for (int i = 0; i < list.getCount(); i++) {
            assertNotEquals(firstId, ((MessageItem) list.getItemAtPosition(i)).getMessageId());
        }
    }

    /** Announcement rows hold another holder type than message rows; the same listener removes them. */
    @Test
    public void swipeDeleteRemovesAnAnnouncementRow() {
        signIn("10001");
        AnnouncementActivity activity = Robolectric.buildActivity(AnnouncementActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list_system_notice);
        assertTrue(StandInServerRule.idleUntil(() -> list.getChildCount() > 0));
        int rows = list.getAdapter().getCount();
        assertEquals(rows - 1, swipeOpenAndTapDelete(activity, list));
    }
}
