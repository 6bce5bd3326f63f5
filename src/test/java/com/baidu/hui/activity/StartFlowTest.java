/*
 * Launches the app with launcher and link intents, with the welcome already marked shown, and
 * checks where each launch lands. The cases are the home list, a deal detail from a link, a
 * category chosen in the filter panel, an update dialog when the server has a newer version, and
 * push channel binding after sign-in. launch returns the activities started in order, follow
 * collects those started later, and homeList waits for the home list. Some tests change the rule's
 * server data before launching.
 */
package com.baidu.hui.activity;

import static com.baidu.hui.StandInServerRule.idleUntil;
import static com.baidu.hui.StartProgramTest.follow;
import static com.baidu.hui.StartProgramTest.homeList;
import static com.baidu.hui.StartProgramTest.launch;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.baidu.hui.R;
import com.baidu.hui.StandInServerRule;
import com.baidu.hui.util.AccountSdk;
import com.baidu.sapi2.SapiAccount;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Later launches from RouterActivity (the first one is StartProgramTest), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    @Rule public StandInServerRule server = new StandInServerRule();

    @Before
    public void welcomeShownBefore() {
        // Runs inside the rule before each test, so every launch here is a later launch without
        // first-run screens.
        RuntimeEnvironment.getApplication().getSharedPreferences("BaiduHuiProperties", 0).edit()
                .putInt("welcomestatus", 1).putLong("advActvityStartTime", System.currentTimeMillis()).commit();
    }

    static MainActivity launchMain() throws Exception {
        // A launcher intent must start exactly one activity, and that activity must be
        // MainActivity.
        List<Activity> started = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals(1, started.size());
        return (MainActivity) started.get(0);
    }

    @Test
    public void laterLaunchGoesStraightToTheList() throws Exception {
        homeList(launchMain());
    }

    @Test
    public void detailLinkOpensThatDeal() throws Exception {
        // a link without a type opens just the app, even a tab's link at a cold start
        assertTrue(launch(new Intent(Intent.ACTION_VIEW, Uri.parse("baiduhui://discover?id=1"))).get(0) instanceof MainActivity);
        // a deal link whose id is not a number still opens the app
        assertTrue(launch(new Intent(Intent.ACTION_VIEW, Uri.parse("baiduhui://detail?type=1&id=x"))).stream()
                .anyMatch(a -> a instanceof MainActivity));
        // A valid deal link may start MainActivity before the detail or the detail alone, so
        // either of the first two activities is accepted.
        List<Activity> started = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("baiduhui://detail?type=1&id=1003")));
        Activity detail = started.get(0) instanceof ItemDetailActivity ? started.get(0) : started.get(1);
        assertTrue(detail instanceof ItemDetailActivity);
        TextView title = detail.findViewById(R.id.detail_title);
        // Seeing deal 1003's title proves the id from the link was used.
        assertTrue(idleUntil(() -> "优衣库 男士纯棉圆领T恤".equals(title.getText().toString())));
    }

    @Test
    public void categoryChosenInFilterPanelReloadsTheList() throws Exception {
        MainActivity main = launchMain();
        ListView list = homeList(main);
        main.findViewById(R.id.category_relativelayout).performClick();
        ListView categories = main.findViewById(R.id.filter_list_category);
        assertTrue(idleUntil(() -> categories.getChildCount() > 1));
        // Row 1 of the category list is clicked, and the id the screen picks must equal
        // categoryIds at that position.
        categories.performItemClick(categories.getChildAt(1), 1, 0);
        long id = main.categoryFilterId;
        assertEquals((long) main.categoryIds.get(1), id);
        // wanted holds the ids of the server's items in the chosen category; shown is refilled on
        // every poll.
        Set<Long> wanted = new HashSet<>(), shown = new HashSet<>();
        for (Object o : server.server.getApi().getData().getJSONArray("items")) {
            if (((JSONObject) o).getLongValue("categoryId") == id) {
                wanted.add(((JSONObject) o).getLong("id"));
            }
        }
        // Passes once at least one item is shown and every shown id is in the category; e.g.
        // wanted {1001, 1003} with shown {1003} passes, while shown {1002} keeps polling until the
        // reload lands.
        assertTrue(idleUntil(() -> {
            shown.clear();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                shown.add(list.getAdapter().getItemId(i));
            }
            shown.remove(-1L); // headers and footers
            return !shown.isEmpty() && wanted.containsAll(shown);
        }));
    }

    @Test
    public void newerVersionOnServerOpensUpdateDialog() throws Exception {
        // A versionCode of 2 must be above the app's own for the update dialog to open, and the
        // dialog text must name version 2.0.
        server.server.getApi().getData().getJSONObject("version").fluentPut("versionCode", 2).put("versionName", "2.0");
        List<Activity> started = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue(started.get(0) instanceof MainActivity);
        if (started.size() == 1) { // the answer may come while MainActivity is still being set up
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Waits until something has been started, then follow() builds it, so started[1] is
            // the dialog in both cases.
            assertTrue(idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
            started.addAll(follow());
        }
        Activity dialog = started.get(1);
        assertTrue(dialog instanceof UpdateDialogActivity);
        assertTrue(((TextView) dialog.findViewById(R.id.update_content)).getText().toString().contains("2.0"));
    }

    @Test
    public void pushBindSendsTheChannelUpdate() throws Exception {
        // The held account's bduss is the key the server stores the channel under.
        SapiAccount account = StandInServerRule.holdSeedUser(10001);
        // Signs in before the launch, so MainActivity binds push for a logged-in account.
        StandInServerRule.press(Robolectric.buildActivity(LoginActivity.class).setup().get(), "登录");
        assertTrue(idleUntil(() -> AccountSdk.getCurrentUser().isLogin2()));
        launchMain();
        JSONObject channels = server.server.getApi().getChannels();
        assertTrue(idleUntil(() -> channels.containsKey(account.bduss)));
        // The channel id saved in preferences must be the one sent for this account.
        assertEquals(RuntimeEnvironment.getApplication().getSharedPreferences("BaiduHuiProperties", 0)
                .getString("channelId", null), channels.getString(account.bduss));
    }
}
