/*
 * Drives the messages and announcements screens under Robolectric, with seed user 10001 signed in
 * before each test. The tests cover loading a second page by a pull-up drag, bulk deletion in edit
 * mode, and an announcement row opening its web page. Each test builds the activity and waits with
 * idleUntil until the server's answers fill the list before it touches the list. drag feeds touch
 * events through the decor view, so the screen's own gesture handling receives them as it would on
 * a device.
 */
package com.baidu.hui.activity;

import static com.baidu.hui.StandInServerRule.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import com.baidu.hui.R;
import com.baidu.hui.StandInServerRule;
import com.baidu.hui.green.MessageItem;
import java.time.Duration;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Messages and announcements as the mine tab opens them (no extras), for the signed-in seed user. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    @Rule public StandInServerRule server = new StandInServerRule();

    @Before
    public void signIn() {
        // Runs inside the rule, so the server is already up; every test here starts signed in as
        // 10001.
        StandInServerRule.signInSeedUser(10001);
    }

    /**
     * Sends three events (down, a move at the midpoint, up) stamped t, t+50 and t+100, and
     * advances the main looper 50 ms after each so posted handlers run in time order; e.g. fromY
     * 900 and toY 100 touch 900, 500, then 100.
     */
    static void drag(MessageActivity activity, float x, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {fromY, (fromY + toY) / 2, toY};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], x, ys[i], 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void pullUpAtTheEndLoadsPageTwo() {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_message);
        // Page one holds 16 entries; requiring a laid-out child makes sure setSelection and the
        // drag act on real rows.
        assertTrue(idleUntil(() -> list.getCount() == 16 && list.getChildCount() > 0));
        // Selecting the last row of page one scrolls the list to its end, so the upward drag
        // counts as a pull-up at the bottom.
        list.setSelection(15);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int[] at = new int[2];
        list.getLocationOnScreen(at);
        // In screen coordinates, from 10 px above the list's bottom edge to 10 px below its top.
        drag(activity, at[0] + 10, at[1] + list.getHeight() - 10, at[1] + 10);
        // The second page adds 2 entries (16 + 2 = 18), and row 0 must still hold the expected
        // first message.
        assertTrue(idleUntil(() -> list.getCount() == 18));
        assertEquals("您收藏的商品降价了（1）", ((MessageItem) list.getItemAtPosition(0)).getMessageContent());
        assertTrue(((MessageItem) list.getItemAtPosition(0)).getFormattedSendTime().startsWith("2015-07-0"));
    }

    @Test
    public void editModeDeletesAllSelected() {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_message);
        assertTrue(idleUntil(() -> list.getCount() == 16));
        // Edit mode must be on before select-all and delete act, so the three clicks keep this
        // order.
        activity.editTextView.performClick();
        activity.selectAllButton.performClick();
        activity.deleteButton.performClick();
        // the emptied first page is asked again: the server's last two remain
        assertTrue(idleUntil(() -> activity.adapter.getCount() == 2));
    }

    @Test
    public void announcementOpensItsPage() {
        AnnouncementActivity activity = Robolectric.buildActivity(AnnouncementActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_system_notice);
        // Four announcements are served; a laid-out child is needed because getChildAt(0) is read
        // next.
        assertTrue(idleUntil(() -> list.getCount() == 4 && list.getChildCount() > 0));
        TextView time = list.getChildAt(0).findViewById(R.id.message_textview_time);
        assertTrue(time.getText().toString().startsWith("2015-07-0"));
        // The click must start the detail screen with a url extra made of the server's base URL
        // and announcement id 901.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(server.server.getBaseUrl() + "/h5/announcement?id=901", next.getStringExtra("url"));
        // The started intent is passed on as it is, so the web view must load exactly that url.
        AnnouncementDetailWebViewActivity page = Robolectric.buildActivity(AnnouncementDetailWebViewActivity.class, next).setup().get();
        WebView web = page.findViewById(R.id.purchase_webview);
        assertEquals(next.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
    }
}
