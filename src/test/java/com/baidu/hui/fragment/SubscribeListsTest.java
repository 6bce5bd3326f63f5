/*
 * Checks the subscription screen of a signed-in user. It covers the deals of the subscribed tags,
 * the tag list, deleting a tag, adding one from a typed word, showing the last lists while
 * offline, and closing when signed out. Each test first runs DetailPagesTest's freshProcess reset.
 * signIn then writes the tags into the server's first user before logging in, and returns that
 * user's array so the test can watch the server's copy change.
 */
package com.baidu.hui.fragment;

import static com.baidu.hui.StandInServerRule.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.hui.R;
import com.baidu.hui.StandInServerRule;
import com.baidu.hui.activity.LoginActivity;
import com.baidu.hui.activity.SubscribeActivity;
import com.baidu.hui.green.HuiItem;
import com.baidu.hui.green.SubscribeListItem;
import com.baidu.hui.util.ServerConfig;
import java.net.ServerSocket;
import java.time.Duration;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The subscription screen of a signed-in user: the deals of the subscribed tags, the tags, a tag deleted. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeListsTest {
    @Rule public StandInServerRule server = new StandInServerRule();

    @Before
    public void freshProcess() {
        // Reuses DetailPagesTest's reset, so each test starts from the same state.
        new DetailPagesTest().freshProcess();
    }

    /** Signs in the seed's user 10001 through the login page, subscribed to the given tags. */
    JSONArray signIn(String subscriptions) {
        JSONObject user = server.server.getApi().getData().getJSONArray("users").getJSONObject(0);
        // The tags go into the server's data before login, so the server already holds them when
        // the screens ask.
        user.put("subscriptions", JSON.parseArray(subscriptions));
        StandInServerRule.holdSeedUser(10001);
        StandInServerRule.press(Robolectric.buildActivity(LoginActivity.class).setup().get(), "登录");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Returns the server's array read after login; the tests poll its size to see deletes and
        // adds reach the server.
        return user.getJSONArray("subscriptions");
    }

    @Test
    public void listsShowTagsAndItemsAndDeleteATag() {
        JSONArray subscriptions = signIn("[{\"id\":\"301\",\"name\":\"手机\"},{\"id\":\"302\",\"name\":\"数码配件\"}]");

        SubscribeActivity activity = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        ListView items = activity.findViewById(R.id.subscribe_notification_list);
        ListView tags = activity.findViewById(R.id.subscribe_manage_list);
        // deals carrying tag 301 or 302, newest first
        assertTrue(idleUntil(() -> items.getAdapter().getCount() == 6 && tags.getAdapter().getCount() == 2));
        // The newest tagged deal heads the list, and the tags keep the order they were given.
        assertEquals("小米手机4 移动4G版 16G", ((HuiItem) items.getAdapter().getItem(0)).getTitle());
        assertEquals("手机", ((SubscribeListItem) tags.getAdapter().getItem(0)).getName());
        assertEquals("数码配件", ((SubscribeListItem) tags.getAdapter().getItem(1)).getName());

        // Opens the manage tab, enters edit mode, selects the first tag (position 0, 手机) and
        // deletes it.
        activity.findViewById(R.id.subscribe_navigation_manage_title).performClick();
        activity.findViewById(R.id.subscribe_textview_edit).performClick();
        tags.performItemClick(null, 0, 0);
        activity.findViewById(R.id.subscribe_delete_btn).performClick();
        // The delete counts only when the server's array and the list have both dropped to one.
        assertTrue(idleUntil(() -> subscriptions.size() == 1 && tags.getAdapter().getCount() == 1));
        assertEquals("数码配件", ((SubscribeListItem) tags.getAdapter().getItem(0)).getName());
    }

    @Test
    public void offlineTheListsShowWhatWasLastFetched() throws Exception {
        signIn("[{\"id\":\"301\",\"name\":\"手机\"},{\"id\":\"302\",\"name\":\"数码配件\"}]");
        SubscribeActivity online = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        ListView fetched = online.findViewById(R.id.subscribe_manage_list);
        assertTrue(idleUntil(() -> fetched.getAdapter().getCount() == 2));

        // a new process, started without a network: the requests get no answer
        freshProcess();
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network and the network type refreshed, the app sees itself as offline.
        shadowOf(network).setActiveNetworkInfo(null);
        ServerConfig.refreshNetworkType();
        // The server is stopped and its port held by a socket that never accepts, so any request
        // still sent gets no answer; the socket closes when the block ends.
        server.server.stop();
        try (ServerSocket silent = new ServerSocket(server.server.getPort())) {
            SubscribeActivity activity = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
            ListView items = activity.findViewById(R.id.subscribe_notification_list);
            ListView tags = activity.findViewById(R.id.subscribe_manage_list);
            // Checked right after setup with no idling, so the lists must come from what the
            // online screen stored rather than from a request.
            assertTrue(items.isShown());
            assertEquals(6, items.getAdapter().getCount());
            assertEquals(View.VISIBLE, tags.getVisibility());
            // Both counts match the online fetch: 6 deals and 2 tags.
            assertEquals(2, tags.getAdapter().getCount());
        }
    }

    @Test
    public void aTypedWordSubscribesItsTag() {
        JSONArray subscriptions = signIn("[]");
        SubscribeActivity activity = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        ListView tags = activity.findViewById(R.id.subscribe_manage_list);
        // With no tags, the empty layout shows first.
        assertTrue(idleUntil(() -> activity.findViewById(R.id.subscribe_manage_empty_layout).getVisibility() == View.VISIBLE));
        activity.findViewById(R.id.subscribe_add_image).performClick();
        ((EditText) activity.findViewById(R.id.subscribe_pop_edit_text)).setText(" 运动 ");
        activity.findViewById(R.id.subscribe_pop_button).performClick();
        assertTrue(idleUntil(() -> tags.getAdapter().getCount() == 1));
        assertEquals("303", subscriptions.getJSONObject(0).getString("id"));
        assertEquals("运动", ((SubscribeListItem) tags.getAdapter().getItem(0)).getName());
    }

    @Test
    public void signedOutTheScreenAsksForLoginAndCloses() {
        SubscribeActivity activity = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        // Signed out, the screen closes by itself and asks for login in a toast.
        assertTrue(idleUntil(activity::isFinishing));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
