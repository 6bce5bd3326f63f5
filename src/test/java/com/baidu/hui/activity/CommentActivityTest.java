/*
 * Drives the comment screen for deal 1001 against the rule's server, with each test starting
 * signed out and the seed comments loaded. Posting, replying and liking go through the real views:
 * send fills the edit box and clicks add, and openMenuOn and tap work a row's animated menu. A
 * send made while signed out opens the login screen, which signIn and login run and then answer as
 * Android would. Results are read back from the activity's dataManager, its adapter and the latest
 * toast, using idleUntil to wait on the main looper because server answers arrive asynchronously.
 */
package com.baidu.hui.activity;

import static com.baidu.hui.StandInServerRule.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.baidu.hui.R;
import com.baidu.hui.LikeStatus;
import com.baidu.hui.StandInServerRule;
import com.baidu.hui.TargetType;
import com.baidu.hui.customview.CommentAnimationMenu;
import com.baidu.hui.green.MainComment;
import com.baidu.hui.green.SNSCount;
import com.baidu.hui.util.AccountSdk;
import java.time.Duration;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** CommentActivity as the deal detail opens it: {remoteId, targetType}. */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {
    @Rule public StandInServerRule server = new StandInServerRule();
    CommentActivity activity;

    @Before
    public void open() {
        // Clearing the current user makes every test start signed out, so the first send opens the
        // login screen that signIn then looks for.
        AccountSdk.getCurrentUser().clear();
        // These extras match what the deal detail passes, and shown() reads comments back with the
        // same pair: target type 1 and id 1001.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra("remoteId", 1001L).putExtra("targetType", 1);
        // setup() runs create, start, resume and visible, so the list is laid out and openMenuOn
        // can find its rows.
        activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        // Waits until a seed comment is stored and the list holds more than three rows, so every
        // test begins from the loaded list.
        assertTrue(idleUntil(() -> shown("4G版信号怎么样？")));
    }

    /**
     * True when a main comment with exactly this content is stored for type 1 and deal 1001 and
     * the adapter holds more than three rows. The first matching comment decides, and no match
     * gives false; with the five seed rows a stored match gives 5 > 3, which is true.
     */
    boolean shown(String text) {
        for (MainComment c : activity.dataManager.getMainComments(1, 1001L)) {
            if (text.equals(c.getContent())) return activity.commentAdapter.getCount() > 3;
        }
        return false;
    }

    /** Signs a seed user in through the login screen that the last click opened for a result. */
    static void signIn(Activity from, int uid) {
        // The seed uid is held before login presses 登录 on the page that the last click opened.
        StandInServerRule.holdSeedUser(uid);
        // The result intent must carry success=true; an absent extra reads as false and fails the
        // assertion.
        assertTrue(login(from).getBooleanExtra("success", false));
    }

    /** Runs the login screen the last click opened, and hands its result back. */
    static Intent login(Activity from) {
        ShadowActivity shadow = shadowOf(from);
        // Takes and consumes the caller's next start-for-result, so a later call sees the one
        // after it.
        ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The login page is built from the same intent the caller started, so it sees the same
        // extras.
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
        StandInServerRule.press(page, "登录");
        // One second of main-looper time lets the login request answer and the page finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Delivers the page's result to the caller as Android would on return; postsAfterSignIn
        // shows an earlier send going ahead only after this.
        shadow.receiveResult(login.intent, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        return shadowOf(page).getResultIntent();
    }

    /**
     * While signed out, clicking add starts login for a result instead of posting; once signed in
     * it posts, or replies when a reply was opened.
     */
    void send(String text) {
        activity.commentEditText.setText(text);
        activity.findViewById(R.id.comment_imageview_add).performClick();
    }

    /** Opens a comment row's menu, as a finger does. */
    CommentAnimationMenu openMenuOn(String content) {
        ListView list = activity.commentListView;
        View row = null;
        // Only laid-out children are searched, so the row must be on screen; when several rows
        // match, the last one wins, and no match leaves row null.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.comment_textview_content);
            if (content.equals(text.getText().toString())) row = list.getChildAt(i);
        }
        CommentAnimationMenu menu = row.findViewById(R.id.comment_imageview_comment);
        // Clicking the menu's last child opens the menu.
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        // Idles so the opened menu settles before its buttons are hit-tested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return menu;
    }

    /** Taps a button of an open menu, as a finger does. */
    void tap(CommentAnimationMenu menu, int button) {
        View view = menu.findViewById(button);
        int[] at = new int[2];
        // The button's window position plus half its size gives its centre: a 60×40 button at
        // (300, 500) is hit at (330, 520).
        view.getLocationInWindow(at);
        // A single ACTION_DOWN with zero times is dispatched through the activity, so the window's
        // own touch routing picks the view, as it would for a finger.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
    }

    void openReplyOn(String content) {
        tap(openMenuOn(content), R.id.comment_animation_menu_reply);
        // Idles so the reply tap is handled before the next send.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void listsHotCommentsAboveAll() {
        // The seed data gives five rows, and row 0 carries the hot-comments header.
        assertEquals(5, activity.commentAdapter.getCount());
        TextView header = activity.commentListView.getChildAt(0).findViewById(R.id.comment_textview_type);
        assertEquals(activity.getString(R.string.comment_type_hot), header.getText().toString());
        TextView time = activity.commentListView.getChildAt(0).findViewById(R.id.comment_textview_time);
        // Only the prefix of the time text is checked, which leaves the exact day and hour
        // formatting open.
        assertTrue(time.getText().toString().startsWith("2015-07-0"));
    }

    @Test
    public void aLikeCountsForItsCommentWhenAnotherMenuOpensBeforeTheAnswer() {
        // Comment 7002's like status is noted before any tap, so the test can later show that the
        // like left it alone.
        SNSCount other = activity.dataManager.getSnsCount(7002L, TargetType.PINGLUN.getValue());
        int otherStatus = other.getLikeStatus();
        // Likes the row taken to be comment 7001, and the server's answer is still pending when
        // the next line runs.
        tap(openMenuOn("价格不错，已下单"), R.id.comment_animation_menu_like);
        // the next menu opens before the server's answer comes in
        CommentAnimationMenu menu = openMenuOn("等双十一再看看");
        // The success toast marks the arrival of the like answer.
        assertTrue(idleUntil(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast())));
        SNSCount liked = activity.dataManager.getSnsCount(7001L, TargetType.PINGLUN.getValue());
        assertEquals(LikeStatus.LIKE.getValue(), liked.getLikeStatus());
        // Comment 7001 must now be liked with 7 likes, while 7002, whose menu is open, keeps its
        // status and its count of 2, both in the data and on the open menu.
        assertEquals(7, liked.getLikeNum());
        other = activity.dataManager.getSnsCount(7002L, TargetType.PINGLUN.getValue());
        assertEquals(otherStatus, other.getLikeStatus());
        assertEquals(2, other.getLikeNum());
        assertEquals("2", ((TextView) menu.findViewById(R.id.comment_textview_like)).getText().toString());
    }

    @Test
    public void postsAfterSignIn() {
        // Sent while signed out, so nothing is posted yet and the click opens login instead.
        send("这个价格真的很划算");
        signIn(activity, 10001);
        // The comment appears only after sign-in hands its result back to the activity.
        assertTrue(idleUntil(() -> shown("这个价格真的很划算")));
        assertEquals(activity.getString(R.string.toast_comment_send_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void repliesToComment() {
        // An empty send here serves only to open the login screen.
        send("");
        signIn(activity, 10001);
        // Opening reply on comment 7002's row makes the next send a reply to it.
        openReplyOn("等双十一再看看");
        send("双十一还会更便宜");
        assertTrue(idleUntil(() -> activity.getString(R.string.toast_reply_send_success).equals(ShadowToast.getTextOfLatestToast())));
        // The reply counts only when comment 7002 carries exactly one reply with this text.
        assertTrue(idleUntil(() -> {
            for (MainComment c : activity.dataManager.getMainComments(1, 1001L)) {
                if (c.getId() == 7002 && c.getReply().length == 1) return "双十一还会更便宜".equals(c.getReply()[0].getContent());
            }
            return false;
        }));
    }

    @Test
    public void emptyCommentRefused() {
        send("");
        signIn(activity, 10001);
        // The wait's result is ignored, and the assertion below is what checks the toast.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.toast_comment_too_short), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondCommentWithinSecondsRefused() {
        send("这个价格真的很划算");
        signIn(activity, 10001);
        assertTrue(idleUntil(() -> shown("这个价格真的很划算")));
        // A second comment sent right after the first one was shown must be refused with the
        // frequency message.
        send("再补充一句评论内容");
        assertTrue(idleUntil(() -> activity.getString(R.string.comment_frequency).equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void blockedAccountRefused() {
        send("这个价格真的很划算");
        // Seed user 10003 signs in, and the pending send as that account must end in the
        // blocked-account toast.
        signIn(activity, 10003);
        assertTrue(idleUntil(() -> activity.getString(R.string.toast_account_block).equals(ShadowToast.getTextOfLatestToast())));
    }
}
