/*
 * Exercises the home list that MainActivity's first tab builds: markup in deal reasons,
 * pull-to-refresh, the header's entries, and a deal row's swipe menu. openHome marks the guide as
 * seen, builds MainActivity, and finds the list through the collection manager's main fragment. It
 * then waits until 16 rows, the header and its banner are showing and no refresh is running. The
 * gestures drag, swipeLeft and touch come from ScreenGestures. Counts from CacheManager and the
 * rule's server data are compared before and after each action.
 */
package com.baidu.hui.customview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.baidu.hui.FavorStatus;
import com.baidu.hui.LikeStatus;
import com.baidu.hui.R;
import com.baidu.hui.StandInServerRule;
import com.baidu.hui.TargetType;
import com.baidu.hui.activity.MainActivity;
import com.baidu.hui.activity.SearchResultActivity;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.green.SNSCount;
import com.baidu.hui.util.AppUtil;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home list's views as MainActivity's first tab builds them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeListViewsTest extends ScreenGestures {
    /**
     * Set by openHome, which every test using the list calls first.
     */
    MainActivity activity;
    ListView list;

    void openHome() {
        // a later launch: the first-run guide overlay over the list was dismissed before
        RuntimeEnvironment.getApplication().getSharedPreferences("BaiduHuiProperties", 0).edit()
                .putBoolean("guide_main", true).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list is in the main fragment's view, reached through AppUtil's collection manager.
        list = (ListView) AppUtil.getCollectionManager().getMainFragment().getView().findViewById(R.id.listview);
        // The list's parent is the refresh layout, whose mRefreshing flag tells whether a refresh
        // is running.
        SwipeRefreshLayout layout = (SwipeRefreshLayout) list.getParent();
        // the banner slides of the main configuration page come in beside the list (300 ms after their answer)
        // and move its rows down
        assertTrue(StandInServerRule.await(() -> rows() == 16 && list.getChildCount() > 0 && !layout.mRefreshing
                && header() != null && header().getBanner() != null && header().getBanner().isShown()));
        // One more second lets the banner's delayed insertion settle, so row positions stop
        // moving.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first laid-out child that is a HomeHeader, or null when none is attached or it
     * has scrolled out of view.
     */
    HomeHeader header() {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof HomeHeader) return (HomeHeader) list.getChildAt(i);
        }
        return null;
    }

    int rows() {
        // The list wraps its adapter for headers and footers, so counting the wrapped adapter
        // gives deal rows only (16 for page one); a null adapter counts as 0 so polling can start
        // before setup.
        return list.getAdapter() == null ? 0 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** A deal row's reason highlights what stands in [[ ]]; a closing mark without an opening one is dropped. */
    @Test
    public void reasonMarkupDropsAnUnopenedClosingMark() {
        // The unmatched ]] is removed and the text around it kept, so "满199]]减100" becomes
        // "满199减100".
        assertEquals("满199减100", AppUtil.parseMarkup("满199]]减100", RuntimeEnvironment.getApplication()));
    }

    /** Loading more at the end is tested with the home tab (MainTabsTest) and messages (MessageActivityTest). */
    @Test
    public void pullDownAtTheTopRefreshesTheList() {
        openHome();
        int[] at = new int[2];
        list.getLocationOnScreen(at);
        // x is the list's horizontal centre; the drag starts 100 px below its top and moves 320 px
        // down.
        float x = at[0] + list.getWidth() / 2f, top = at[1] + 100;
        drag(activity, x, top, top + 320);
        SwipeRefreshLayout layout = (SwipeRefreshLayout) list.getParent();
        // The refresh is already running when the drag ends, before any answer has come.
        assertTrue(layout.mRefreshing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Robolectric runs the spinner's animation but draws no frame, so the end-of-animation call
        // that a device makes from drawing is made here; the listener's reload then ends the spinner.
        layout.mCircleView.onAnimationEnd();
        assertTrue(StandInServerRule.idleUntil(() -> !layout.mRefreshing));
    }

    /** The banner's slides and their links are tested with the home tab (MainTabsTest). */
    @Test
    public void homeHeaderEntriesOpenWhatTheyShow() {
        openHome();
        // Drains activities already started during setup, so the next one read comes from the
        // click below.
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
        // the second hot-topic block of the server's CMS page is a keyword search for its link
        assertTrue(header().findViewById(R.id.tofu_block_1).performClick());
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("2", search.getStringExtra("searchTitle"));
    }

    @Test
    public void dealRowSwipeMenuLikesDislikesAndFavours() {
        StandInServerRule.signInSeedUser(10001);
        openHome();
        // Puts the first deal row (the one after the headers) a third of the way down the list, so
        // the row and its menu are fully on screen.
        list.setSelectionFromTop(list.getHeaderViewsCount(), list.getHeight() / 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int position = list.getHeaderViewsCount();
        // The child index is the adapter position minus the first visible position.
        CheapItemLayout row = (CheapItemLayout) list.getChildAt(position - list.getFirstVisiblePosition());
        long id = list.getItemIdAtPosition(position);
        // Menu buttons are one frame apart and the menu is three frames wide, so a fully opened
        // row shifts its centre by −3 frames.
        int frame = activity.getResources().getDimensionPixelSize(R.dimen.cheap_container_frame_width);
        // Read before any tap, so each later check expects the old count plus one.
        SNSCount before = CacheManager.getInstance().getSnsCount(id, TargetType.YOUHUI.getValue());
        int likes = before.getLikeNum(), unlikes = before.getUnlikeNum(), favors = before.getFavorNum();
        JSONObject served = server.server.getApi().getData().getJSONArray("items").toJavaList(JSONObject.class)
                .stream().filter(item -> item.getLongValue("id") == id).findFirst().get();
        // The server's own counters for this deal change only once the votes are sent.
        int servedUnlikes = served.getIntValue("unlikeNum"), servedFavors = served.getIntValue("favorNum");
        // Swipes 6 frames left, twice the menu width, and the row stops at −3 frames; swipeLeft
        // returns where the finger ended, and that x is used as the favourite button's position.
        float[] end = swipeLeft(activity, row, 6 * frame);
        float right = end[0], y = end[1];
        assertEquals(-3 * frame, row.findViewById(R.id.item_center).getTranslationX(), 0.5f);
        // the opened menu shows the row's counts
        assertEquals(String.valueOf(likes), text(row, R.id.text_worthy));
        assertEquals(String.valueOf(unlikes), text(row, R.id.text_worthy_dislike));
        assertEquals(String.valueOf(favors), text(row, R.id.text_user_collection));

        // Like sits at right−2·frame and dislike at right−frame; e.g. frame 60 and right 700 give
        // 580 for like, 640 for dislike and 700 for the favourite.
        float likeX = right - 2 * frame, dislikeX = right - frame;
        touch(activity, MotionEvent.ACTION_DOWN, likeX, y);
        touch(activity, MotionEvent.ACTION_UP, likeX, y);
        SNSCount count = CacheManager.getInstance().getSnsCount(id, TargetType.YOUHUI.getValue());
        assertEquals(LikeStatus.LIKE.getValue(), count.getLikeStatus());
        // The menu's own like count rises at once, read from the cache.
        assertEquals(String.valueOf(likes + 1), text(row, R.id.text_worthy_menu));

        touch(activity, MotionEvent.ACTION_DOWN, dislikeX, y);
        touch(activity, MotionEvent.ACTION_UP, dislikeX, y);
        count = CacheManager.getInstance().getSnsCount(id, TargetType.YOUHUI.getValue());
        assertEquals(LikeStatus.DISLIKE.getValue(), count.getLikeStatus());
        // Switching to dislike takes the like back, so likeNum returns to its old value.
        assertEquals(likes, count.getLikeNum());
        assertEquals(String.valueOf(unlikes + 1), text(row, R.id.text_worthy_dislike_menu));

        touch(activity, MotionEvent.ACTION_DOWN, right, y);
        touch(activity, MotionEvent.ACTION_UP, right, y);
        count = CacheManager.getInstance().getSnsCount(id, TargetType.YOUHUI.getValue());
        assertEquals(FavorStatus.COLLECTED.getValue(), count.getFavorStatus());
        assertEquals(String.valueOf(favors + 1), text(row, R.id.text_user_collection_menu));

        // a tap beside the menu closes it and sends the changed vote; the favourite was sent at once
        touch(activity, MotionEvent.ACTION_DOWN, 20, y);
        touch(activity, MotionEvent.ACTION_UP, 20, y);
        // The server must end with one more unlike, since the dislike replaced the like, and one
        // more favour.
        assertTrue(StandInServerRule.idleUntil(() -> served.getIntValue("unlikeNum") == servedUnlikes + 1
                && served.getIntValue("favorNum") == servedFavors + 1));
    }
}
