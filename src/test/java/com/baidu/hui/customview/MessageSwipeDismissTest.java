package com.baidu.hui.customview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import com.baidu.hui.R;
import com.baidu.hui.StandInServerRule;
import com.baidu.hui.activity.AnnouncementActivity;
import com.baidu.hui.activity.MessageActivity;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.green.MessageItem;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageSwipeDismissTest extends ScreenGestures {
    /** Swipes the list's first row open, then taps its delete zone; returns the rows left. */
    static int swipeOpenAndTapDelete(Activity activity, ListView list) {
        View row = list.getChildAt(0);
        int zone = activity.getResources().getDimensionPixelSize(R.dimen.message_deltezone_width);
        // Overshooting by half a zone checks that the open offset is clamped: with an 80 px zone
        // the finger travels 120 px, but the row's centre must still stop at -80.
        float[] end = swipeLeft(activity, row, zone * 1.5f);
        float right = end[0], y = end[1];
        // The half-pixel tolerance absorbs float rounding in the translation.
        assertEquals(-zone, row.findViewById(R.id.item_center).getTranslationX(), 0.5f);

        // The tap lands where the swipe began, near the row's right end. Once the row has slid
        // open, that point lies inside the revealed delete zone.
        touch(activity, MotionEvent.ACTION_DOWN, right, y);
        touch(activity, MotionEvent.ACTION_UP, right, y);
        // A second of idle time lets the delete animation and its posted callbacks finish before
        // the count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return list.getAdapter().getCount();
    }

    /** The signed-in seed user's messages, once their first page shows. */
    static MessageActivity openMessages() {
        StandInServerRule.signInSeedUser(10001);
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list_message);
        // Both conditions are needed. A count of 16 means the page reached the adapter, and a
        // child view means layout has run, so getChildAt(0) in the callers is not null.
        assertTrue(StandInServerRule.idleUntil(() -> list.getCount() == 16 && list.getChildCount() > 0));
        return activity;
    }

    @Test
    public void swipeLeftThenTapDeleteZoneRemovesTheMessage() {
        MessageActivity activity = openMessages();
        ListView list = (ListView) activity.findViewById(R.id.list_message);
        // The id is kept so the loop below can prove that this particular message, not just some
        // row, was removed.
        long firstId = ((MessageItem) list.getItemAtPosition(0)).getMessageId();
        // the row's delete zone is measured at its own width (MessageItemLayout)
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.message_deltezone_width),
                list.getChildAt(0).findViewById(R.id.item_right).getMeasuredWidth());

        assertEquals(15, swipeOpenAndTapDelete(activity, list));
        // The cache is polled rather than read once, since its removal is not awaited by
        // swipeOpenAndTapDelete.
        assertTrue(StandInServerRule.idleUntil(() -> CacheManager.getInstance().getMessageItems().size() == 15));
        for (int i = 0; i < list.getCount(); i++) {
            assertNotEquals(firstId, ((MessageItem) list.getItemAtPosition(i)).getMessageId());
        }
    }

    /** A delete tap that the system cancels (a parent took the gesture) deletes nothing, nor does the next tap. */
    @Test
    public void cancelledDeleteTapLeavesTheMessages() {
        MessageActivity activity = openMessages();
        ListView list = (ListView) activity.findViewById(R.id.list_message);
        int zone = activity.getResources().getDimensionPixelSize(R.dimen.message_deltezone_width);
        float[] end = swipeLeft(activity, list.getChildAt(0), zone * 1.5f);
        touch(activity, MotionEvent.ACTION_DOWN, end[0], end[1]);
        // ACTION_CANCEL arrives where an UP would, and it must not count as a tap on the delete
        // zone.
        touch(activity, MotionEvent.ACTION_CANCEL, end[0], end[1]);
        // This follow-up tap at half the x coordinate falls left of the zone, in the row's body.
        // It must not complete the cancelled delete, so the count stays at the 16 that
        // openMessages loaded.
        touch(activity, MotionEvent.ACTION_DOWN, end[0] / 2, end[1]);
        touch(activity, MotionEvent.ACTION_UP, end[0] / 2, end[1]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(16, list.getAdapter().getCount());
    }

    /** Announcement rows hold another holder type than message rows; the same listener removes them. */
    @Test
    public void swipeDeleteRemovesAnAnnouncementRow() {
        StandInServerRule.signInSeedUser(10001);
        AnnouncementActivity activity = Robolectric.buildActivity(AnnouncementActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list_system_notice);
        assertTrue(StandInServerRule.idleUntil(() -> list.getChildCount() > 0));
        // The number of announcements is not fixed by this test, so it is read first and exactly
        // one fewer is expected.
        int rows = list.getAdapter().getCount();
        assertEquals(rows - 1, swipeOpenAndTapDelete(activity, list));
    }
}
