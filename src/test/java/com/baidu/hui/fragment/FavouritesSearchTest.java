package com.baidu.hui.fragment;

import static com.baidu.hui.StandInServerRule.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.hui.R;
import com.baidu.hui.StandInServerRule;
import com.baidu.hui.activity.CollectionActivity;
import com.baidu.hui.activity.LoginActivity;
import com.baidu.hui.activity.SearchResultActivity;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.util.AccountSdk;
import com.baidu.hui.util.AppUtil;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavouritesSearchTest {
    @Rule public StandInServerRule server = new StandInServerRule();

    @Test
    public void favouritesListThenOneRemovedInEditMode() {
        JSONArray favourites = new JSONArray();
        for (long id : new long[] {1001, 1002, 1003}) {
            favourites.add(new JSONObject().fluentPut("targetType", 1).fluentPut("targetId", id).fluentPut("favorTime", id));
        }
        server.server.getApi().getData().getJSONArray("users").getJSONObject(0).put("favorites", favourites);
        SapiAccount account = new SapiAccount();
        account.uid = "10001";
        account.bduss = "standin-bduss-10001";
        SapiAccountManager.getInstance().setLoginAccount(account);
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertTrue(idleUntil(() -> AccountSdk.getCurrentUser().isLogin2()));

        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        CollectionFragment list = AppUtil.getCollectionManager().getCollectionFragment();
        assertTrue(idleUntil(() -> list.adapter.getCount() == 3));
        assertEquals(1003L, list.adapter.getItemId(0));
        activity.findViewById(R.id.user_collection_textview_edit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ((CheckBox) list.listView.getChildAt(1).findViewById(R.id.select_list_item)).performClick();
        list.deleteButton.performClick();
        assertTrue(idleUntil(() -> list.adapter.getCount() == 2));
        assertEquals(Arrays.asList(1003L, 1001L), Arrays.asList(list.adapter.getItemId(0), list.adapter.getItemId(1)));
        assertEquals(2, favourites.size());
    }

    @Test
    public void searchResultTabsListTheKeywordMatches() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("searchTitle", "京东");
        Robolectric.buildActivity(SearchResultActivity.class, intent).setup();
        ResultSelectedFragment selected = AppUtil.getCollectionManager().getSelectedFragment();
        ResultDiscoverFragment discover = AppUtil.getCollectionManager().getResultDiscoverFragment();
        ResultPromotionFragment promotion = AppUtil.getCollectionManager().getResultPromotionFragment();
        List<Long> deals = Arrays.asList(1001L, 1005L, 1007L, 1009L, 1010L, 1018L, 1019L, 1020L);
        assertTrue(idleUntil(() -> selected.selectedAdapter.getCount() == 8));
        assertEquals(deals, CacheManager.getInstance().getHuiItemSetIds());
        assertTrue(idleUntil(() -> discover.items.size() == 2 && promotion.promotionItems.size() == 2));
        assertEquals(2006L, (long) discover.items.get(1).getId());
        assertEquals(3006L, (long) promotion.promotionItems.get(1).getId());
    }
}
