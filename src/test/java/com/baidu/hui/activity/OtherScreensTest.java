/*
 * Opens the share, more, web, report, big image and subscribe screens the way their callers start
 * them, then checks what each does on screen and in the rule's server JSON data. The helpers chain
 * the steps. signIn logs seed user 10001 in through a directly started login page, and deal loads
 * deal 1001's detail. next builds whatever screen the caller last started, and returnFrom plays a
 * started-for-result screen over its paused caller and feeds its result back. Server state is read
 * through user(), the first entry of the server's users array, and through its reports list.
 */
package com.baidu.hui.activity;

import static com.baidu.hui.StandInServerRule.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.baidu.hui.R;
import com.baidu.hui.StandInServerRule;
import com.baidu.hui.TargetType;
import com.baidu.hui.util.AccountSdk;
import com.baidu.hui.util.ServerConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import java.time.Duration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Share, more, web report, big image and subscribe, each opened as its caller opens it. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    @Rule public StandInServerRule server = new StandInServerRule();

    /**
     * Read fresh on each call, so changes made by the app's requests, such as credit and shares,
     * show up.
     */
    JSONObject user() {
        return server.server.getApi().getData().getJSONArray("users").getJSONObject(0);
    }

    static void signIn() {
        StandInServerRule.holdSeedUser(10001);
        // The login page is started directly rather than for a result, so success is checked on
        // the account itself.
        Intent login = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        StandInServerRule.press(Robolectric.buildActivity(LoginActivity.class, login).setup().get(), "登录");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(AccountSdk.getCurrentUser().isLogin2());
    }

    /** The deal 1001 detail, loaded from the server. */
    static ItemDetailActivity deal() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemDetailActivity.class).putExtra("huiItemId", 1001L);
        ItemDetailActivity activity = Robolectric.buildActivity(ItemDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.detail_title);
        // The deal's title appearing is the sign that the detail has loaded from the server.
        assertTrue(idleUntil(() -> "小米手机4 移动4G版 16G".equals(title.getText().toString())));
        return activity;
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Consumes the caller's next recorded start, checks its target class and builds that
        // screen from the same intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void shareToWeixinFriendsEarnsTheShareCredit() {
        signIn();
        ItemDetailActivity detail = deal();
        detail.findViewById(R.id.detail_mainview_share_layout).performClick();
        ShareActivity share = next(detail, ShareActivity.class);
        // Credit is read before the share, so the rise can be measured exactly.
        int credit = user().getIntValue("credit");
        share.findViewById(R.id.share_weixin_textview).performClick();
        // A share to friends must add 2 credit, so 50 before must become 52.
        assertTrue(idleUntil(() -> user().getIntValue("credit") == credit + 2));
        // The recorded share ends with the deal's id, which ties it to deal 1001.
        assertTrue(user().getJSONArray("shares").getString(0).endsWith(":1001"));
        // The toast formats share_ok with the same 2, and the share screen closes.
        assertTrue(idleUntil(() -> share.getString(R.string.share_ok, 2).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(share.isFinishing());
    }

    /** Under native graphics: the signed-in mine tab's counters show on the header picture; More a second time (its QR code from the disk cache) signs out. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void moreSignsOut() {
        // Both preferences are committed before MainActivity is built, so they are in place when
        // it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("BaiduHuiProperties", 0).edit()
                .putInt("welcomestatus", 1).putLong("advActvityStartTime", System.currentTimeMillis()).commit();
        // Tab 3 is the mine tab, which holds the login button and the counters.
        Intent tab = MainActivity.createTabIntent(RuntimeEnvironment.getApplication(), 3);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, tab).setup();
        MainActivity main = controller.get();
        View login = main.findViewById(R.id.user_btn_login);
        login.performClick();
        // The seed user is held after the click and before returnFrom presses 登录 on the login
        // page.
        StandInServerRule.holdSeedUser(10001);
        returnFrom(controller, LoginActivity.class, shadowOf(main).getNextStartedActivityForResult(), "登录");
        // The login button hides once the main screen has the signed-in user.
        assertTrue(idleUntil(() -> login.getVisibility() == View.GONE));
        TextView points = main.findViewById(R.id.user_points_textview);
        assertTrue(idleUntil(() -> "120".equals(points.getText().toString())));
        Rect at = new Rect();
        points.getGlobalVisibleRect(at);
        View root = main.getWindow().getDecorView();
        // Draws the whole window into a bitmap; under native graphics the pixels are real, so
        // colours can be tested.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        boolean light = false, header = false;
        // Scans every pixel of the counter's visible rectangle. light needs one pixel with red and
        // green above 240, and header needs one pixel that is exactly 0xFFE84A3C. Both must be
        // found for the counter to count as drawn over the header picture.
        for (int x = at.left; x < at.right; x++) {
            for (int y = at.top; y < at.bottom; y++) {
                light |= Color.red(shot.getPixel(x, y)) > 240 && Color.green(shot.getPixel(x, y)) > 240;
                header |= shot.getPixel(x, y) == 0xFFE84A3C;
            }
        }
        assertTrue(light && header);

        // The QR code URL is read first, so it can be looked up in the image loader's disk cache.
        String qrcode = main.getSharedPreferences("BaiduHuiProperties", 0).getString("more_qrcode_url", "");
        main.findViewById(R.id.user_more_layout).performClick();
        // This first More start is built but never answered. It only loads the QR code into the
        // disk cache and consumes the start, so the next one read is the second More.
        Intent first = shadowOf(main).getNextStartedActivityForResult().intent;
        Robolectric.buildActivity(MoreActivity.class, first).setup();
        assertTrue(idleUntil(() -> ImageLoader.getInstance().getDiskCache().get(qrcode) != null));
        // The second More finds its QR code already cached, and returnFrom taps logout and then
        // confirm.
        main.findViewById(R.id.user_more_layout).performClick();
        MoreActivity more = returnFrom(controller, MoreActivity.class, shadowOf(main).getNextStartedActivityForResult(),
                R.id.more_logout_item, R.id.confirm_ok_button);
        assertEquals(Activity.RESULT_OK, shadowOf(more).getResultCode());
        // MoreActivity reports the sign-out as RESULT_OK with result=onOK, after which the main
        // screen shows the login button again.
        assertEquals("onOK", shadowOf(more).getResultIntent().getStringExtra("result"));
        assertFalse(AccountSdk.getCurrentUser().isLogin2());
        assertTrue(idleUntil(() -> login.getVisibility() == View.VISIBLE));
    }

    /** Opens the started screen over the caller, taps the views, and hands its result back as Android does. */
    static <T extends Activity> T returnFrom(ActivityController<? extends Activity> caller, Class<T> type,
            ShadowActivity.IntentForResult started, Object... taps) {
        // The caller is paused before the screen is built and resumed after the result is
        // delivered, which follows Android's order where onActivityResult comes before onResume.
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        caller.pause();
        T screen = Robolectric.buildActivity(type, started.intent).setup().get();
        for (Object tap : taps) {
            // A String is passed to StandInServerRule.press, as with 登录, and an Integer clicks the
            // view with that id.
            if (tap instanceof String) {
                StandInServerRule.press(screen, (String) tap);
            } else {
                screen.findViewById((Integer) tap).performClick();
            }
            // Each tap gets a second of looper time for its request to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // One more second lets the screen finish, and it must be finishing before its result is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
        // The result code and intent the screen set are handed back to the caller unchanged.
        shadowOf(caller.get()).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        caller.resume();
        return screen;
    }

    @Test
    public void webPageReportSendsDealReport() {
        ItemDetailActivity detail = deal();
        // Buy opens the web page; its more icon opens a popup whose tucao item opens the report
        // page.
        detail.findViewById(R.id.discover_buy_textview).performClick();
        WebActivity web = next(detail, WebActivity.class);
        web.findViewById(R.id.common_imageview_more).performClick();
        web.popupWindow.getContentView().findViewById(R.id.menu_item_tucao).performClick();
        UserReportActivity report = next(web, UserReportActivity.class);
        report.findViewById(R.id.out_of_stock).performClick();
        // Exactly one report must reach the server, with target type YOUHUI and deal 1001.
        assertTrue(idleUntil(() -> server.server.getApi().getReports().size() == 1));
        JSONObject sent = server.server.getApi().getReports().getJSONObject(0);
        assertEquals(TargetType.YOUHUI.getValue(), sent.getIntValue("targetType"));
        assertEquals(1001L, sent.getLongValue("targetId"));
    }

    @Test
    public void onlyTheAppsOwnPagesGetTheSignIn() {
        signIn();
        String[] loaded = new String[2];
        // One page lives under ServerConfig.baseUrl and the other elsewhere, and both ask for
        // login in the same way.
        String[] pages = {ServerConfig.baseUrl + "/h5/promo?id=3001", "http://example.org/promo?id=3001"};
        for (int i = 0; i < 2; i++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("h5url", pages[i]);
            WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            // the page's script navigates to the login scheme
            shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "baiduhui://login");
            shadowOf(Looper.getMainLooper()).idle();
            loaded[i] = shadowOf(web.webView).getLastLoadedUrl();
        }
        // Only the app's own page gets the login callback carrying the bduss, while the outside
        // page's last load stays the page itself.
        assertEquals("javascript:appLoginCallback('" + AccountSdk.getCurrentUser().getBduss() + "')", loaded[0]);
        assertEquals(pages[1], loaded[1]);
    }

    @Test
    public void bigImagePagesThroughDealImages() {
        ItemDetailActivity detail = deal();
        // Clicking the first image in the detail's pager opens the big image screen.
        View firstImage = ((android.view.ViewGroup) detail.findViewById(R.id.smooth_pagedview)).getChildAt(0);
        firstImage.performClick();
        BigImageActivity big = next(detail, BigImageActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The deal has two images, so the pager holds two children.
        assertEquals(2, big.pagerView.getChildCount());
        assertEquals(View.VISIBLE, big.pagerView.getVisibility());
        int width = big.pagerView.getWidth();
        // a finger dragged from right to left over the image
        for (int step = 0; step <= 5; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            big.pagerView.dispatchTouchEvent(MotionEvent.obtain(0, step * 50, action, width - 10 - step * 60, 300, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll applies the settled scroll, so scrollX reads one full page width, which is
        // the second image.
        big.pagerView.computeScroll();
        assertEquals(width, big.pagerView.getScrollX());
    }

    @Test
    public void subscribeScreenAddsSubscription() {
        signIn();
        SubscribeActivity subscribe = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        subscribe.findViewById(R.id.subscribe_add_image).performClick();
        ((EditText) subscribe.findViewById(R.id.subscribe_pop_edit_text)).setText("手机");
        subscribe.findViewById(R.id.subscribe_pop_button).performClick();
        ListView list = subscribe.manageFragment.getView().findViewById(R.id.subscribe_manage_list);
        assertTrue(idleUntil(() -> list.getCount() == 1));
        assertEquals("手机", user().getJSONArray("subscriptions").getJSONObject(0).getString("name"));
    }
}
