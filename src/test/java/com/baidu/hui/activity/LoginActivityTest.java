/*
 * Tests LoginActivity: signing in from the comment screen, choosing a user name for an account
 * that lacks one, the three social sign-in routes, the reload offered without a network, and a
 * failed sign-in with no held account. comments() returns a signed-out CommentActivity whose send
 * has just opened LoginActivity for a result. CommentActivityTest.login or signIn then runs that
 * screen.
 */
package com.baidu.hui.activity;

import static com.baidu.hui.StandInServerRule.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import com.baidu.hui.R;
import com.baidu.hui.StandInServerRule;
import com.baidu.hui.util.AccountSdk;
import com.baidu.hui.wxapi.WXEntryActivity;
import com.baidu.sapi2.utils.enums.SocialType;
import java.time.Duration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Sign-in from the comment screen (request 10006), then a user name for an account without one; social sign-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule public StandInServerRule server = new StandInServerRule();

    CommentActivity comments() {
        AccountSdk.getCurrentUser().clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra("remoteId", 1001L).putExtra("targetType", 1);
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        activity.commentEditText.setText("第一次来评论一下");
        // Sending while signed out starts LoginActivity for a result, which the test then runs.
        activity.findViewById(R.id.comment_imageview_add).performClick();
        return activity;
    }

    @Test
    public void signInThenFillUserName() {
        CommentActivity activity = comments();
        // Seed user 10002 has no user name, so after signing in the comment screen goes on to
        // FillUserNameActivity.
        CommentActivityTest.signIn(activity, 10002);
        assertEquals(activity.getString(R.string.toast_login_success), ShadowToast.getTextOfLatestToast());
        // The next activity is started only after server answers, so the test waits until one is
        // pending.
        assertTrue(idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FillUserNameActivity.class.getName(), next.getComponent().getClassName());

        FillUserNameActivity fill = Robolectric.buildActivity(FillUserNameActivity.class, next).setup().get();
        // A name with a space is refused with the format error and the screen stays open. The same
        // name without the space is accepted, closes the screen and becomes the current user's
        // name.
        fill.usernameEditText.setText("xin yonghu");
        fill.findViewById(R.id.fill_username_confirm_textview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(fill.getString(R.string.fill_name_formaterror), fill.errorTextView.getText().toString());
        fill.usernameEditText.setText("xinyonghu");
        fill.findViewById(R.id.fill_username_confirm_textview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fill.isFinishing());
        assertEquals("xinyonghu", AccountSdk.getCurrentUser().getUserName());
    }

    @Test
    public void eachSocialButtonSignsInThroughItsBranch() {
        // One held seed user serves all three branches; only the app's current user is cleared
        // between them.
        StandInServerRule.holdSeedUser(10001);
        // Weibo signs in inside the login page itself
        LoginActivity weibo = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the page shows its four buttons below the title bar
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Each button must be visible and start at or below the title bar's bottom edge; for a bar
        // ending at y=100, button.top must be at least 100.
        Rect titleBar = new Rect(), button = new Rect();
        ((View) weibo.findViewById(R.id.login_back_button).getParent()).getGlobalVisibleRect(titleBar);
        for (String label : new String[] {"登录", "微博", "微信", "QQ"}) {
            View shown = StandInServerRule.button(weibo.findViewById(R.id.sapi_webview), label);
            assertTrue(label, shown.getGlobalVisibleRect(button) && button.top >= titleBar.bottom);
        }
        StandInServerRule.press(weibo, "微博");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(weibo.isFinishing());
        assertTrue(shadowOf(weibo).getResultIntent().getBooleanExtra("success", false));
        // Weibo starts no other activity: the page itself finishes with success=true.
        assertNull(shadowOf(weibo).getNextStartedActivity());
        assertTrue(AccountSdk.getCurrentUser().isSocialAccount());

        // WeChat hands over to WXEntryActivity and closes the login page
        AccountSdk.getCurrentUser().clear();
        LoginActivity weixin = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StandInServerRule.press(weixin, "微信");
        Intent entry = shadowOf(weixin).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), entry.getComponent().getClassName());
        assertTrue(weixin.isFinishing());
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class, entry).setup().get();
        // WXEntryActivity must finish on its own with the app user signed in, and the wait gives
        // the server round trips time to answer.
        assertTrue(idleUntil(() -> wx.isFinishing() && AccountSdk.getCurrentUser().isLogin2()));

        // any other third party opens SocialLoginActivity, whose result signs the login page in
        AccountSdk.getCurrentUser().clear();
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StandInServerRule.press(page, "QQ");
        ShadowActivity.IntentForResult qq = shadowOf(page).getNextStartedActivityForResult();
        // The QQ route uses request code 10001 and passes the social type as a Serializable extra.
        assertEquals(10001, qq.requestCode);
        assertEquals(SocialType.QQ, qq.intent.getSerializableExtra("social_type"));
        SocialLoginActivity social = Robolectric.buildActivity(SocialLoginActivity.class, qq.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(social.isFinishing());
        // The code and intent from SocialLoginActivity are fed back to the login page, which then
        // finishes with success.
        shadowOf(page).receiveResult(qq.intent, shadowOf(social).getResultCode(), shadowOf(social).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.isFinishing());
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("success", false));
        assertTrue(AccountSdk.getCurrentUser().isSocialAccount());
    }

    @Test
    public void withoutNetworkThePageOffersAReloadThatShowsTheLogin() {
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo connected = network.getActiveNetworkInfo();
        // The original network info is kept so it can be restored. With no active network, the
        // page shows the reload view and no Weibo button.
        shadowOf(network).setActiveNetworkInfo(null);
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View reload = page.findViewById(R.id.reload);
        assertTrue(reload.isShown());
        assertNull(StandInServerRule.button(page.findViewById(R.id.sapi_webview), "微博"));

        // Restoring the network before the click lets the reload bring up the login buttons and
        // hide the reload view.
        shadowOf(network).setActiveNetworkInfo(connected);
        reload.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(reload.isShown());
        assertTrue(StandInServerRule.button(page.findViewById(R.id.sapi_webview), "微博").isShown());
    }

    @Test
    public void noAccountFailsTheSignIn() {
        CommentActivity activity = comments();
        // No seed user is held in this test. Because the default is true, the assertion needs an
        // explicit success=false, and a missing extra would fail it.
        assertFalse(CommentActivityTest.login(activity).getBooleanExtra("success", true));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("登录失败"));
        assertFalse(AccountSdk.getCurrentUser().isLogin2());
    }
}
