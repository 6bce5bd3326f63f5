package com.baidu.hui.fragment;

import static com.baidu.hui.StandInServerRule.idleUntil;
import static org.junit.Assert.*;

import android.widget.ListView;
import com.baidu.hui.R;
import com.baidu.hui.StandInServerRule;
import com.baidu.hui.activity.MainActivity;
import com.baidu.hui.util.AppUtil;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    @Rule public StandInServerRule server = new StandInServerRule();

    @Before
    public void skipWelcome() {
        RuntimeEnvironment.getApplication().getSharedPreferences("BaiduHuiProperties", 0).edit()
                .putInt("welcomestatus", 1).putLong("advActvityStartTime", System.currentTimeMillis()).commit();
    }

    @Test
    public void homeListsDealsAndLoadsPage2() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment home = AppUtil.getCollectionManager().getMainFragment();
        assertTrue(idleUntil(() -> home.adapter != null && home.adapter.getCount() == 16));
    }
}
