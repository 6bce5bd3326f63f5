package com.baidu.hui.customview;

import static com.baidu.hui.customview.MessageSwipeDismissTest.signIn;
import static com.baidu.hui.customview.MessageSwipeDismissTest.touch;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.baidu.hui.FavorStatus;
import com.baidu.hui.LikeStatus;
import com.baidu.hui.R;
import com.baidu.hui.StandInServerRule;
import com.baidu.hui.TargetType;
import com.baidu.hui.activity.MainActivity;
import com.baidu.hui.activity.WebActivity;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.green.SNSCount;
import com.baidu.hui.green.StartInterface;
import com.baidu.hui.util.AppUtil;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The home list's views as MainActivity's first tab builds them, against the stand-in server.
 * Native graphics, so that a view scaled to 0 (the hidden go-top button) takes no touches, as on a
 * device.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class HomeListViewsTest {
    @Rule public StandInServerRule server = new StandInServerRule();

    MainActivity activity;
    ListView list;

    void openHome() {
        // a later launch: the first-run guide overlay over the list was dismissed before
        RuntimeEnvironment.getApplication().getSharedPreferences("BaiduHuiProperties", 0).edit()
                .putBoolean("guide_main", true).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = (ListView) AppUtil.getCollectionManager().getMainFragment().getView().findViewById(R.id.listview);
        SwipeRefreshLayout layout = (SwipeRefreshLayout) list.getParent();
        assertTrue(StandInServerRule.idleUntil(() -> rows() == 16 && list.getChildCount() > 0 && !layout.mRefreshing));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    int rows() {
        return list.getAdapter() == null ? 0 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    void drag(float x, float fromY, float toY) {
        touch(activity, MotionEvent.ACTION_DOWN, x, fromY);
        for (int step = 1; step <= 8; step++) {
            touch(activity, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * step / 8);
        }
        touch(activity, MotionEvent.ACTION_UP, x, toY);
    }

    @Test
    public void dragUpAtTheEndLoadsMoreAndPullDownRefreshes() {
        openHome();
        int[] at = new int[2];
        list.getLocationOnScreen(at);
        float x = at[0] + list.getWidth() / 2f, top = at[1] + 100, bottom = at[1] + list.getHeight() - 20;
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drag(x, bottom, bottom - 120);
        assertTrue(StandInServerRule.idleUntil(() -> rows() == 22));

        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drag(x, top, top + 320);
        SwipeRefreshLayout layout = (SwipeRefreshLayout) list.getParent();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Robolectric runs the spinner's animation but draws no frame, so the end-of-animation call
        // that a device makes from drawing is made here.
        layout.mCircleView.onAnimationEnd();
        assertTrue(StandInServerRule.idleUntil(() -> rows() == 16 && !layout.mRefreshing));
    }

    @Test
    public void bannerClickOpensTheShownEntry() {
        CacheManager.getInstance().putStartInterfaces(Arrays.asList(
                new StartInterface(1L, "http://127.0.0.1/a.png", "http://127.0.0.1/hidden", 0, true),
                new StartInterface(2L, "http://127.0.0.1/b.png", "http://127.0.0.1/shown", 1, true)));
        openHome();
        CacheManager.getInstance().putStartInterfaces(null);
        HomeHeader header = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            header = list.getChildAt(i) instanceof HomeHeader ? (HomeHeader) list.getChildAt(i) : header;
        }
        View page = ((ViewGroup) header.getBanner().getChildAt(0)).getChildAt(0);
        assertTrue(page.performClick());
        Intent started = shadowOf(activity).getNextStartedActivity();
        while (started != null && !WebActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals("http://127.0.0.1/shown", started.getStringExtra("h5url"));
    }

    @Test
    public void dealRowSwipeMenuLikesDislikesAndFavours() {
        signIn("10001");
        openHome();
        list.setSelection(list.getHeaderViewsCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CheapItemLayout row = (CheapItemLayout) list.getChildAt(0);
        long id = list.getItemIdAtPosition(list.getFirstVisiblePosition());
        int frame = activity.getResources().getDimensionPixelSize(R.dimen.cheap_container_frame_width);
        int[] at = new int[2];
        row.getLocationOnScreen(at);
        float right = at[0] + row.getWidth() - 5, y = at[1] + row.getHeight() / 2f;
        touch(activity, MotionEvent.ACTION_DOWN, right, y);
        for (int step = 1; step <= 6; step++) {
            touch(activity, MotionEvent.ACTION_MOVE, right - step * frame, y);
        }
        touch(activity, MotionEvent.ACTION_UP, right - 6 * frame, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(-3 * frame, row.findViewById(R.id.item_center).getTranslationX(), 0.5f);

        SNSCount before = CacheManager.getInstance().getSnsCount(id, TargetType.YOUHUI.getValue());
        int likes = before.getLikeNum(), unlikes = before.getUnlikeNum(), favors = before.getFavorNum();
        float likeX = right - 2 * frame, dislikeX = right - frame;
        touch(activity, MotionEvent.ACTION_DOWN, likeX, y);
        touch(activity, MotionEvent.ACTION_UP, likeX, y);
        SNSCount count = CacheManager.getInstance().getSnsCount(id, TargetType.YOUHUI.getValue());
        assertEquals(LikeStatus.LIKE.getValue(), count.getLikeStatus());
        assertEquals(String.valueOf(likes + 1), ((TextView) row.findViewById(R.id.text_worthy_menu)).getText().toString());

        touch(activity, MotionEvent.ACTION_DOWN, dislikeX, y);
        touch(activity, MotionEvent.ACTION_UP, dislikeX, y);
        count = CacheManager.getInstance().getSnsCount(id, TargetType.YOUHUI.getValue());
        assertEquals(LikeStatus.DISLIKE.getValue(), count.getLikeStatus());
        assertEquals(likes, count.getLikeNum());
        assertEquals(String.valueOf(unlikes + 1), ((TextView) row.findViewById(R.id.text_worthy_dislike_menu)).getText().toString());

        touch(activity, MotionEvent.ACTION_DOWN, right, y);
        touch(activity, MotionEvent.ACTION_UP, right, y);
        count = CacheManager.getInstance().getSnsCount(id, TargetType.YOUHUI.getValue());
        assertEquals(FavorStatus.COLLECTED.getValue(), count.getFavorStatus());
        assertEquals(String.valueOf(favors + 1), ((TextView) row.findViewById(R.id.text_user_collection_menu)).getText().toString());
    }
}
