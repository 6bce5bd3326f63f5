package com.baidu.hui.fragment;

import static com.baidu.hui.StandInServerRule.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.hui.R;
import com.baidu.hui.StandInServerRule;
import com.baidu.hui.activity.CollectionActivity;
import com.baidu.hui.activity.LoginActivity;
import com.baidu.hui.activity.MainActivity;
import com.baidu.hui.activity.RouterActivity;
import com.baidu.hui.activity.SearchResultActivity;
import com.baidu.hui.customview.NetworkErrorView;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.util.AccountSdk;
import com.baidu.hui.util.AppUtil;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.StandInServer;

/** The rules under the list jobs: filters handed on by links, error and empty paths. */
@RunWith(RobolectricTestRunner.class)
public class FragmentRulesTest {
    @Rule public StandInServerRule server = new StandInServerRule();

    @Test
    public void searchResultLinkSendsItsCategoryToEveryTab() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        RouterActivity.route(page, "baiduhui://searchresult?srctype=2&title=数码&categoryid=1");
        Intent intent = shadowOf(page).getNextStartedActivity();
        Robolectric.buildActivity(SearchResultActivity.class, intent).setup();
        ResultDiscoverFragment discover = AppUtil.getCollectionManager().getResultDiscoverFragment();
        assertTrue(idleUntil(() -> AppUtil.getCollectionManager().getSelectedFragment().selectedAdapter.getCount() == 6
                && discover.items.size() == 2));
        assertEquals(Arrays.asList(1001L, 1002L, 1005L, 1010L, 1016L, 1021L), CacheManager.getInstance().getHuiItemSetIds());
        assertEquals(2006L, (long) discover.items.get(1).getId());
    }

    @Test
    public void homeWithServerDownOffersRetryThatLoadsTheList() throws Exception {
        server.server.stop();
        RuntimeEnvironment.getApplication().getSharedPreferences("BaiduHuiProperties", 0).edit()
                .putInt("welcomestatus", 1).putLong("advActvityStartTime", System.currentTimeMillis()).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment home = AppUtil.getCollectionManager().getMainFragment();
        View container = home.getView().findViewById(R.id.main_list_view_container);
        assertTrue(idleUntil(() -> retryView(container) != null));
        assertEquals(View.GONE, home.listView.getVisibility());

        String address = activity.getString(R.string.server_address);
        server.server = StandInServer.start(address.substring(0, address.lastIndexOf(':')),
                Integer.parseInt(address.substring(address.lastIndexOf(':') + 1)));
        retryView(container).findViewById(R.id.reload).performClick();
        assertTrue(idleUntil(() -> home.adapter.getCount() == 16 && retryView(container) == null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(activity.getSharedPreferences("BaiduHuiProperties", 0).getLong("lastupdatetime", 0) > 0);
    }

    static NetworkErrorView retryView(View container) {
        for (int i = 0; i < ((android.view.ViewGroup) container).getChildCount(); i++) {
            View child = ((android.view.ViewGroup) container).getChildAt(i);
            if (child instanceof NetworkErrorView) {
                return (NetworkErrorView) child;
            }
        }
        return null;
    }

    @Test
    public void removingEveryFavouriteShowsTheEmptyViewAndLeavesEditMode() {
        JSONArray favourites = new JSONArray();
        favourites.add(new JSONObject().fluentPut("targetType", 1).fluentPut("targetId", 1001L).fluentPut("favorTime", 1L));
        favourites.add(new JSONObject().fluentPut("targetType", 1).fluentPut("targetId", 1002L).fluentPut("favorTime", 2L));
        server.server.getApi().getData().getJSONArray("users").getJSONObject(0).put("favorites", favourites);
        SapiAccount account = new SapiAccount();
        account.uid = "10001";
        account.bduss = "standin-bduss-10001";
        SapiAccountManager.getInstance().setLoginAccount(account);
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertTrue(idleUntil(() -> AccountSdk.getCurrentUser().isLogin2()));

        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        CollectionFragment list = AppUtil.getCollectionManager().getCollectionFragment();
        assertTrue(idleUntil(() -> list.adapter.getCount() == 2));
        activity.findViewById(R.id.user_collection_textview_edit).performClick();
        list.selectAllButton.performClick();
        list.deleteButton.performClick();
        assertTrue(idleUntil(() -> list.emptyLayout.getVisibility() == View.VISIBLE));
        assertTrue(favourites.isEmpty());
        assertFalse(activity.isEditMode());
        assertEquals(View.GONE, list.listView.getVisibility());
    }
}
