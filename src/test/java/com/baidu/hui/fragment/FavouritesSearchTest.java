package com.baidu.hui.fragment;

import static com.baidu.hui.StandInServerRule.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.hui.R;
import com.baidu.hui.StandInServerRule;
import com.baidu.hui.activity.CollectionActivity;
import com.baidu.hui.activity.LoginActivity;
import com.baidu.hui.activity.RouterActivity;
import com.baidu.hui.activity.SearchResultActivity;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.util.AccountSdk;
import com.baidu.hui.util.AppUtil;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Favourites (CollectionActivity) and search results (SearchResultActivity), as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesSearchTest {
    @Rule public StandInServerRule server = new StandInServerRule();

    /**
     * This array object is put into the server's user record, and the tests read it afterwards to
     * check the favourites the server holds.
     */
    JSONArray favourites = new JSONArray();

    @Before
    public void freshStart() {
        new MainTabsTest().freshStart();
    }

    /** Seed user 10001, holding the given deals as favourites (older first), signed in; its favourites list opened and put in edit mode. */
    CollectionActivity openFavourites(long... ids) {
        for (long id : ids) {
            // favorTime equals the id, so a higher id is newer: 1001, 1002, 1003 are listed with
            // 1003 first.
            favourites.add(new JSONObject().fluentPut("targetType", 1).fluentPut("targetId", id).fluentPut("favorTime", id));
        }
        server.server.getApi().getData().getJSONArray("users").getJSONObject(0).put("favorites", favourites);
        StandInServerRule.holdSeedUser(10001);
        StandInServerRule.press(Robolectric.buildActivity(LoginActivity.class).setup().get(), "登录");
        assertTrue(await(() -> AccountSdk.getCurrentUser().isLogin2()));
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        // Waits until the adapter holds all the seeded favourites before switching on edit mode.
        assertTrue(await(() -> AppUtil.getCollectionManager().getCollectionFragment().adapter.getCount() == ids.length));
        activity.findViewById(R.id.user_collection_textview_edit).performClick();
        // Half a second lets edit mode show the rows' check boxes before the tests click them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    @Test
    public void favouritesListThenOneRemovedInEditMode() {
        openFavourites(1001, 1002, 1003);
        CollectionFragment list = AppUtil.getCollectionManager().getCollectionFragment();
        assertEquals(1003L, list.adapter.getItemId(0));
        ((CheckBox) list.listView.getChildAt(1).findViewById(R.id.select_list_item)).performClick();
        list.deleteButton.performClick();
        assertTrue(await(() -> list.adapter.getCount() == 2));
        assertEquals(Arrays.asList(1003L, 1001L), Arrays.asList(list.adapter.getItemId(0), list.adapter.getItemId(1)));
        // The server's array must shrink to two as well.
        assertEquals(2, favourites.size());
    }

    @Test
    public void removingEveryFavouriteShowsTheEmptyViewAndLeavesEditMode() {
        CollectionActivity activity = openFavourites(1001, 1002);
        CollectionFragment list = AppUtil.getCollectionManager().getCollectionFragment();
        // Selecting all and deleting must empty the list, show the empty view and leave edit mode.
        list.selectAllButton.performClick();
        list.deleteButton.performClick();
        assertTrue(await(() -> list.emptyLayout.getVisibility() == View.VISIBLE));
        assertTrue(favourites.isEmpty());
        assertFalse(activity.isEditMode());
        assertEquals(View.GONE, list.listView.getVisibility());
    }

    @Test
    public void searchResultTabsListTheKeywordMatches() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("searchTitle", "京东");
        Robolectric.buildActivity(SearchResultActivity.class, intent).setup();
        ResultDiscoverFragment discover = AppUtil.getCollectionManager().getResultDiscoverFragment();
        ResultPromotionFragment promotion = AppUtil.getCollectionManager().getResultPromotionFragment();
        // The keyword matches eight deals and two items each on the discover and promotion tabs.
        // All three load asynchronously, so a single await covers them.
        assertTrue(await(() -> AppUtil.getCollectionManager().getSelectedFragment().selectedAdapter.getCount() == 8
                && discover.items.size() == 2 && promotion.promotionItems.size() == 2));
        // The deal ids are also cached, in this order.
        assertEquals(Arrays.asList(1001L, 1005L, 1007L, 1009L, 1010L, 1018L, 1019L, 1020L), CacheManager.getInstance().getHuiItemSetIds());
        assertEquals(2006L, (long) discover.items.get(1).getId());
        assertEquals(3006L, (long) promotion.promotionItems.get(1).getId());
    }

    @Test
    public void searchResultLinkSendsItsCategoryToEveryTab() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The link carries a title and categoryid, and the router puts them into the intent it
        // starts; that intent is then given to the result activity.
        RouterActivity.route(page, "baiduhui://searchresult?srctype=2&title=数码&categoryid=1");
        Robolectric.buildActivity(SearchResultActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        ResultDiscoverFragment discover = AppUtil.getCollectionManager().getResultDiscoverFragment();
        assertTrue(await(() -> AppUtil.getCollectionManager().getSelectedFragment().selectedAdapter.getCount() == 6
                && discover.items.size() == 2));
        // With category 1 the deal set differs from the keyword search: six ids, including 1002
        // and 1016.
        assertEquals(Arrays.asList(1001L, 1002L, 1005L, 1010L, 1016L, 1021L), CacheManager.getInstance().getHuiItemSetIds());
        assertEquals(2006L, (long) discover.items.get(1).getId());
    }
}
