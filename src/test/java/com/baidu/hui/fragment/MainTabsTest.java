/*
 * Drives MainActivity under Robolectric against the server run by StandInServerRule and checks
 * what each of its four tabs shows and opens. freshStart resets the static database session,
 * installs a new CacheManager and marks the welcome guide and splash as seen in shared
 * preferences, so every test's activity goes straight to its tabs. Fragments are reached through
 * AppUtil.getCollectionManager() once the activity is set up, and every asynchronous result is
 * polled with await until its condition holds. chooseFirstCategory and swipeUp imitate the taps
 * and drags that the category filter and the home list's second page need.
 */
package com.baidu.hui.fragment;

import static com.baidu.hui.StandInServerRule.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.baidu.hui.R;
import com.alibaba.fastjson.JSONArray;
import com.baidu.hui.StandInServerRule;
import com.baidu.hui.activity.LoginActivity;
import com.baidu.hui.activity.MainActivity;
import com.baidu.hui.activity.WebActivity;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.util.AppDatabaseHelper;
import com.baidu.hui.util.AppUtil;
import com.bigkoo.convenientbanner.ConvenientBanner;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import server.StandInServer;

/** The four tabs of MainActivity, opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    @Rule public StandInServerRule server = new StandInServerRule();

    /** A fresh process: the app's database session would outlive a test. Welcome guide and splash are already seen. */
    @Before
    public void freshStart() {
        // Robolectric gives each test a new Application, but static fields live on across tests in
        // the same class loader, so the session is cleared here rather than reused.
        ReflectionHelpers.setStaticField(AppDatabaseHelper.class, "daoSession", null);
        // Bound to this test's Application, for the same reason as the session above.
        CacheManager.setInstance(new CacheManager(RuntimeEnvironment.getApplication()));
        // commit() writes at once, so the values are in place before the activity is built and
        // reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("BaiduHuiProperties", 0).edit()
                .putInt("welcomestatus", 1).putLong("advActvityStartTime", System.currentTimeMillis()).commit();
    }

    @Test
    public void homeListsDealsAndLoadsPage2() {
        Robolectric.buildActivity(MainActivity.class).setup();
        MainFragment home = AppUtil.getCollectionManager().getMainFragment();
        // The first page holds 16 deals; the adapter is created by the fragment, so it is null
        // until the first answer arrives.
        assertTrue(await(() -> home.adapter != null && home.adapter.getCount() == 16));
        // The seed's newest deal comes first.
        assertEquals(1001L, home.adapter.getItemId(0));
        // the row shows the seed's publish date (seconds)
        TextView time = home.adapter.getView(0, null, home.listView).findViewById(R.id.cheap_textview_item_time);
        assertTrue(time.getText().toString().startsWith("07-0"));
        // Selecting the last of the 16 rows and running the main looper lays the list out at its
        // end, the state in which the upward drag below asks for more.
        home.listView.setSelection(15);
        shadowOf(Looper.getMainLooper()).idle();
        swipeUp(home.refreshLayout);
        // Page 2 adds 6 deals, 16 + 6 = 22, so the last row, index 21, is the seed's 1022.
        assertTrue(await(() -> home.adapter.getCount() == 22));
        assertEquals(1022L, home.adapter.getItemId(21));
    }

    @Test
    public void homeHeaderShowsTheBannerSlidesThatOpenTheirLinks() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The expected slide count and links come from the server's seed data, so the test follows
        // the seed rather than a fixed number.
        JSONArray slides = server.server.getApi().getData().getJSONObject("cms").getJSONObject("baiduhui_android")
                .getJSONObject("positions").getJSONObject("baiduhui_android_banner_slide").getJSONArray("items");
        assertTrue(await(() -> {
            ConvenientBanner banner = activity.findViewById(R.id.home_header_banner);
            // The pager must have laid out at least one page view before one can be clicked, and
            // its adapter must hold one page per seed slide.
            return banner != null && banner.isShown() && ((ViewPager) banner.getChildAt(0)).getChildCount() > 0
                    && ((ViewPager) banner.getChildAt(0)).getAdapter().getCount() == slides.size();
        }));
        ViewPager pages = (ViewPager) ((ConvenientBanner) activity.findViewById(R.id.home_header_banner)).getChildAt(0);
        pages.getChildAt(0).performClick();
        // The shadow records started intents instead of running them, so the WebActivity never
        // actually opens.
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), link.getComponent().getClassName());
        // The link expected is the slide at the pager's current item, passed on in the h5url
        // extra.
        assertEquals(slides.getJSONObject(pages.getCurrentItem()).getString("linkUrl"), link.getStringExtra("h5url"));
    }

    @Test
    public void homeArticleRowOpensItsArticle() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment home = AppUtil.getCollectionManager().getMainFragment();
        assertTrue(await(() -> home.adapter != null && home.adapter.getCount() == 16));
        int row = 0;
        while (home.adapter.getItemId(row) != 1005L) row++;
        // The list counts its header views in item positions while the adapter does not; with one
        // header, adapter row 3 is list position 4.
        int position = row + home.listView.getHeaderViewsCount();
        // The view comes from the list's own adapter, the one that includes the headers, so it
        // matches the shifted position.
        home.listView.performItemClick(home.listView.getAdapter().getView(position, null, home.listView), position, 1005L);
        // The title is looked up among MainActivity's own views, so the article is expected to
        // open inside this activity, not in a started one.
        assertTrue(await(() -> {
            TextView title = activity.findViewById(R.id.detail_title);
            return title != null && "晒单：入手小米手环一个月的体验".equals(title.getText().toString());
        }));
    }

    @Test
    public void homeWithServerDownOffersRetryThatLoadsTheList() throws Exception {
        // Stopped before the activity exists, so its start-up requests fail.
        server.server.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment home = AppUtil.getCollectionManager().getMainFragment();
        View container = home.getView().findViewById(R.id.main_list_view_container);
        assertTrue(await(() -> container.findViewById(R.id.reload) != null));
        // While the reload view is shown, the list itself stays hidden.
        assertEquals(View.GONE, home.listView.getVisibility());

        String address = activity.getString(R.string.server_address);
        // The server is restarted at the host and port the app itself uses; a value of the form
        // "x:8080" splits at its last colon into host "x" and port 8080.
        int colon = address.lastIndexOf(':');
        // Kept in the rule's field so later reads of server.server reach the running server.
        server.server = StandInServer.start(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
        container.findViewById(R.id.reload).performClick();
        // Success shows the 16 deals and removes the reload view from the container.
        assertTrue(await(() -> home.adapter.getCount() == 16 && container.findViewById(R.id.reload) == null));
        // Moves the main looper's clock on 700 ms so work posted with a delay runs before the
        // check below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // 0 is the default read when the key was never written, so any positive value shows the
        // time of the update was saved.
        assertTrue(activity.getSharedPreferences("BaiduHuiProperties", 0).getLong("lastupdatetime", 0) > 0);
    }

    @Test
    public void discoverAndPromotionTabsListAndFilterByCategory() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.main_menu_discover).performClick();
        DiscoverFragment discover = AppUtil.getCollectionManager().getDiscoverFragment();
        // The discover tab lists 8 deals before filtering.
        assertTrue(await(() -> discover.adapter.getIds().size() == 8));
        chooseFirstCategory(activity);
        // List equality checks order too: the filtered tab must show exactly 2001 and then 2006.
        assertTrue(await(() -> Arrays.asList(2001L, 2006L).equals(discover.adapter.getIds())));

        activity.findViewById(R.id.main_menu_promotions).performClick();
        PromotionFragment promotion = AppUtil.getCollectionManager().getPromotionFragment();
        // The promotion tab's own list of 6, filtered below by the same first category to 3002
        // alone.
        assertTrue(await(() -> promotion.adapter.getIds().size() == 6));
        chooseFirstCategory(activity);
        assertTrue(await(() -> Arrays.asList(3002L).equals(promotion.adapter.getIds())));
    }

    @Test
    public void mineTabSignsInShowsUserAndDailySignIn() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // the start-up requests (with the daily sign-in of a signed-in user) go out while signed out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.main_menu_mine).performClick();
        StandInServerRule.holdSeedUser(10001);
        activity.findViewById(R.id.user_btn_login).performClick();
        // The login page is only recorded as started for a result, so it is built by hand from
        // that intent below.
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        // Paused, as MainActivity would be while the login page is in front.
        controller.pause();
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
        StandInServerRule.press(page, "登录");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Hands the login page's result code and intent to MainActivity's onActivityResult, and
        // only then resumes it, the order a device uses.
        shadowOf(activity).receiveResult(login.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        controller.resume();
        TextView name = activity.findViewById(R.id.user_displayname_textview);
        TextView points = activity.findViewById(R.id.user_points_textview);
        // After sign-in the tab shows the seed user's name and 120 points.
        assertTrue(await(() -> "惠友".equals(name.getText().toString()) && "120".equals(points.getText().toString())));

        activity.findViewById(R.id.user_signin_layout).performClick();
        TextView checkin = activity.findViewById(R.id.user_checkin_textview);
        // The daily sign-in adds 5 points, 120 to 125.
        assertTrue(await(() -> "125".equals(points.getText().toString())));
        assertEquals("已签到", checkin.getText().toString());
        // The sign-in layout stops taking taps, so a second daily sign-in cannot be sent from it.
        assertFalse(activity.findViewById(R.id.user_signin_layout).isClickable());
    }

    /** Opens the category panel of the current tab and taps its first entry (数码, id 1). */
    static void chooseFirstCategory(MainActivity activity) {
        activity.findViewById(R.id.actionbar_category_textview).performClick();
        ListView list = activity.findViewById(R.id.filter_list_category);
        // The category panel lists 5 entries once it has loaded.
        assertTrue(await(() -> list.getAdapter().getCount() == 5));
        // Clicks row 0 with the id the adapter itself gives for it.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getAdapter().getItemId(0));
        // the next frame lays the tab's list out again at its top: at once, as a device does before the server answers
        View root = activity.getWindow().getDecorView();
        // Laying out again with the same bounds redoes the layout of the whole view tree without
        // resizing it.
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
    }

    /** A finger drag upwards over the view, as the user pulls a list past its end. */
    static void swipeUp(View view) {
        // A drag of 300 pixels from y 400 up to y 100 at x 100, in view coordinates, with down,
        // move and up 10 ms apart from one down time of 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 100, 0));
    }
}
