package com.baidu.hui.activity;

import static com.baidu.hui.StandInServerRule.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.baidu.hui.R;
import com.baidu.hui.StandInServerRule;
import com.baidu.hui.util.AccountSdk;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sign-in from the comment screen (request 10006), then a user name for an account without one. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule public StandInServerRule server = new StandInServerRule();

    CommentActivity comments() {
        AccountSdk.getCurrentUser().clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra("remoteId", 1001L).putExtra("targetType", 1);
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        activity.commentEditText.setText("第一次来评论一下");
        activity.findViewById(R.id.comment_imageview_add).performClick();
        return activity;
    }

    @Test
    public void signInThenFillUserName() {
        CommentActivity activity = comments();
        CommentActivityTest.signIn(activity, 10002);
        assertEquals(activity.getString(R.string.toast_login_success), ShadowToast.getTextOfLatestToast());
        assertTrue(idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FillUserNameActivity.class.getName(), next.getComponent().getClassName());

        FillUserNameActivity fill = Robolectric.buildActivity(FillUserNameActivity.class, next).setup().get();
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
    public void noAccountFailsTheSignIn() {
        CommentActivity activity = comments();
        assertFalse(CommentActivityTest.login(activity).getBooleanExtra("success", true));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("登录失败"));
        assertFalse(AccountSdk.getCurrentUser().isLogin2());
    }
}
