package com.baidu.hui.fragment;

import static com.baidu.hui.StandInServerRule.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.baidu.hui.R;
import com.baidu.hui.StandInServerRule;
import com.baidu.hui.activity.DiscoverDetailActivity;
import com.baidu.hui.activity.ExpDetailActivity;
import com.baidu.hui.activity.ItemDetailActivity;
import com.baidu.hui.activity.LoginActivity;
import com.baidu.hui.activity.MainActivity;
import com.baidu.hui.activity.PromotionDetailActivity;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.data.DataManager;
import com.baidu.hui.util.AppDatabaseHelper;
import java.time.Duration;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import server.StandInServer;

/** The four detail screens, each opened by its activity with an id of the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DetailPagesTest {
    @Rule public StandInServerRule server = new StandInServerRule();

    /** The app's process-wide database session and subscription store would outlive a test: start each test afresh. */
    @Before
    public void freshProcess() {
        ReflectionHelpers.setStaticField(AppDatabaseHelper.class, "daoSession", null);
        ReflectionHelpers.setStaticField(DataManager.class, "instance", null);
        CacheManager.setInstance(new CacheManager(RuntimeEnvironment.getApplication()));
    }

    static <T extends Activity> ActivityController<T> open(Class<T> type, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtras(extras);
        // setup takes the activity through create, start and resume to visible, so its loading has
        // begun when this returns.
        return Robolectric.buildActivity(type, intent).setup();
    }

    static Bundle extras(String key, long id) {
        Bundle b = new Bundle();
        b.putLong(key, id);
        return b;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    JSONObject seeded(String kind, long id) {
        // Reads the server's in-memory JSON on every call, so a poll sees counts the server has
        // just changed. kind names a top-level array such as items or promotions.
        for (Object o : server.server.getApi().getData().getJSONArray(kind)) {
            if (((JSONObject) o).getLongValue("id") == id) {
                return (JSONObject) o;
            }
        }
        // Returns null for an id that is not seeded; callers chain calls on the result, so they
        // must pass seeded ids.
        return null;
    }

    @Test
    public void dealDetailShowsDealAndLikeAndFavouriteWork() {
        ItemDetailActivity activity = open(ItemDetailActivity.class, extras("huiItemId", 1001L)).get();
        // Polls until the title shows, meaning the server's response has been bound to the views.
        assertTrue(idleUntil(() -> "小米手机4 移动4G版 16G".equals(text(activity, R.id.detail_title))));
        assertEquals("京东", text(activity, R.id.item_detail_merchantname));
        assertEquals("95%", text(activity, R.id.cheap_textview_detail_laud));
        // the seed's publish time (seconds) shows as its date
        assertTrue(text(activity, R.id.item_detail_revealtime).startsWith("2015-07-0"));
        // the buy button opens the deal's address
        activity.findViewById(R.id.discover_buy_textview).performClick();
        Intent buy = shadowOf(activity).getNextStartedActivity();
        // The address passed on must be the seeded deal's own url field.
        assertEquals(seeded("items", 1001).getString("url"), buy.getStringExtra("h5url"));

        // like, signed out: the server counts it, the button shows it
        activity.findViewById(R.id.cheap_textview_detail_laud).performClick();
        // A like while signed out is counted by the server, raising likeNum by one to 36.
        assertTrue(idleUntil(() -> seeded("items", 1001).getIntValue("likeNum") == 36));
        TextView like = activity.findViewById(R.id.cheap_textview_detail_laud);
        assertEquals(activity.getResources().getColor(R.color.text_like_color), like.getCurrentTextColor());

        // favourite: signed out it asks for the login, then adds the deal to the user's favourites
        StandInServerRule.holdSeedUser(10001);
        activity.findViewById(R.id.detail_mainview_collection_layout).performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
        StandInServerRule.press(loginActivity, "登录");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(loginActivity.isFinishing());
        // Hands the login result back to the detail page as the system would on return, so the
        // page can carry on with the favourite.
        shadowOf(activity).receiveResult(login.intent, shadowOf(loginActivity).getResultCode(), shadowOf(loginActivity).getResultIntent());
        JSONObject user = server.server.getApi().getData().getJSONArray("users").getJSONObject(0);
        // The favourites array may not exist until the first one is added, hence the null check.
        assertTrue(idleUntil(() -> user.getJSONArray("favorites") != null && user.getJSONArray("favorites").size() == 1));
        assertEquals(1001L, user.getJSONArray("favorites").getJSONObject(0).getLongValue("targetId"));
        ImageView collect = activity.findViewById(R.id.detail_mainview_collection_imageview);
        // The icon must switch to the collected drawable once the favourite is stored on the
        // server.
        assertEquals(R.drawable.huidetail_collected, shadowOf(collect.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void articleDetailShowsArticleAndItsLike() {
        ActivityController<ExpDetailActivity> controller = open(ExpDetailActivity.class, extras("huiExpId", 1005L));
        ExpDetailActivity activity = controller.get();
        assertTrue(idleUntil(() -> "晒单：入手小米手环一个月的体验".equals(text(activity, R.id.detail_title))));
        int likes = seeded("items", 1005).getIntValue("likeNum");
        assertEquals(String.valueOf(likes), text(activity, R.id.tx_like_num));

        activity.findViewById(R.id.detail_imageview_like_jy_or_sd).performClick();
        // The on-screen count rises at once, before anything is sent.
        assertEquals(String.valueOf(likes + 1), text(activity, R.id.tx_like_num));
        // the like is sent when the page is left
        controller.pause();
        assertTrue(idleUntil(() -> seeded("items", 1005).getIntValue("likeNum") == likes + 1));
    }

    @Test
    public void discoverDetailShowsItsTags() {
        DiscoverDetailActivity activity = open(DiscoverDetailActivity.class, extras("discoverId", 2001L)).get();
        ViewGroup tags = activity.findViewById(R.id.discover_detail_tag_flow);
        // Tags are added as child views once the data arrives, so their presence marks the load.
        assertTrue(idleUntil(() -> tags.getChildCount() > 0));
        assertEquals("数码配件", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("Kindle 全系列 7.5折", text(activity, R.id.discover_detail_title));
    }

    @Test
    public void promotionDetailShowsPromotion() {
        PromotionDetailActivity activity = open(PromotionDetailActivity.class, extras("promotionId", 3001L)).get();
        assertTrue(idleUntil(() -> "天猫 食品饮料 满199减100".equals(text(activity, R.id.item_promotion_title))));
        assertEquals("天猫", text(activity, R.id.item_merchant_name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.common_imageview_back_titlebar).getVisibility());
    }

    @Test
    public void buyButtonsTakeTheColourOfTheConfigurationPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The detail pages are opened only once MainActivity has stored detail_purchase_bkg from
        // the configuration.
        assertTrue(StandInServerRule.await(() -> main.getSharedPreferences("BaiduHuiProperties", 0).contains("detail_purchase_bkg")));
        Activity deal = open(ItemDetailActivity.class, extras("huiItemId", 1001L)).get();
        Activity discover = open(DiscoverDetailActivity.class, extras("discoverId", 2001L)).get();
        Activity promotion = open(PromotionDetailActivity.class, extras("promotionId", 3001L)).get();
        // All three buy buttons must take the same opaque colour; the promotion page uses its own
        // button id.
        assertTrue(idleUntil(() -> buyColour(deal, R.id.discover_buy_textview) == 0xFFFF5A5F
                && buyColour(discover, R.id.discover_buy_textview) == 0xFFFF5A5F
                && buyColour(promotion, R.id.promo_buy_textview) == 0xFFFF5A5F));
    }

    static int buyColour(Activity page, int id) {
        // Reads the fill colour of the button's GradientDrawable background; any other background
        // type would throw ClassCastException.
        return ((GradientDrawable) page.findViewById(id).getBackground()).getColor().getDefaultColor();
    }

    // ---- the rules these pages rest on

    @Test
    public void votesMoveBetweenDislikeAndLikeAndCountOnce() {
        ItemDetailActivity deal = open(ItemDetailActivity.class, extras("huiItemId", 1001L)).get();
        assertTrue(idleUntil(() -> "京东".equals(text(deal, R.id.item_detail_merchantname))));
        // Dislike first: unlikeNum goes from the seed's 2 to 3.
        deal.findViewById(R.id.cheap_textview_detail_unlike).performClick();
        assertTrue(idleUntil(() -> seeded("items", 1001).getIntValue("unlikeNum") == 3));
        // Switching to like moves the vote, so likeNum rises to 36 and unlikeNum drops back to 2.
        deal.findViewById(R.id.cheap_textview_detail_laud).performClick();
        assertTrue(idleUntil(() -> seeded("items", 1001).getIntValue("likeNum") == 36 && seeded("items", 1001).getIntValue("unlikeNum") == 2));
        // A second like on the same deal is refused with a toast.
        deal.findViewById(R.id.cheap_textview_detail_laud).performClick();
        assertEquals("你已经评价过了", ShadowToast.getTextOfLatestToast());

        PromotionDetailActivity promotion = open(PromotionDetailActivity.class, extras("promotionId", 3001L)).get();
        assertTrue(idleUntil(() -> "天猫".equals(text(promotion, R.id.item_merchant_name))));
        promotion.findViewById(R.id.promo_textview_detail_laud).performClick();
        // The promotion's like raises its own count, to 9.
        assertTrue(idleUntil(() -> seeded("promotions", 3001).getIntValue("likeNum") == 9));
        TextView laud = promotion.findViewById(R.id.promo_textview_detail_laud);
        assertEquals(promotion.getResources().getColor(R.color.text_like_color), laud.getCurrentTextColor());
    }

    @Test
    public void anUnknownDealClosesThePageWithAToast() {
        ItemDetailActivity deal = open(ItemDetailActivity.class, extras("huiItemId", 999L)).get();
        // An id that is not seeded makes the page finish itself; the toast text is checked
        // afterwards.
        assertTrue(idleUntil(deal::isFinishing));
        assertEquals("这条优惠不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDeadServerOffersARetryThatLoadsTheDeal() throws Exception {
        // Stopping the server first makes the initial load fail, so the page shows its reload
        // view.
        server.server.stop();
        ItemDetailActivity deal = open(ItemDetailActivity.class, extras("huiItemId", 1002L)).get();
        assertTrue(idleUntil(() -> deal.findViewById(R.id.reload) != null));
        String address = deal.getString(R.string.server_address);
        // Starts a new server on the host and port in the app's server_address string, split at
        // the first colon: "host:8080" gives port 8080.
        server.server = StandInServer.start(address.substring(0, address.indexOf(':')), Integer.parseInt(address.substring(address.indexOf(':') + 1)));
        // The retry must fetch again and bind the deal that failed to load.
        deal.findViewById(R.id.reload).performClick();
        assertTrue(idleUntil(() -> "Kindle Paperwhite 电子书阅读器".equals(text(deal, R.id.detail_title))));
    }
}
