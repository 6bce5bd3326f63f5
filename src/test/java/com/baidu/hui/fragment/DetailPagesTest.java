package com.baidu.hui.fragment;

import static com.baidu.hui.StandInServerRule.idleUntil;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.TextView;
import com.baidu.hui.R;
import com.baidu.hui.StandInServerRule;
import com.baidu.hui.activity.ItemDetailActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DetailPagesTest {
    @Rule public StandInServerRule server = new StandInServerRule();

    @Test
    public void dealDetailShowsDeal() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemDetailActivity.class).putExtra("huiItemId", 1001L);
        ItemDetailActivity activity = Robolectric.buildActivity(ItemDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.detail_title);
        assertTrue(idleUntil(() -> "小米手机4 移动4G版 16G".equals(title.getText().toString())));
    }
}
