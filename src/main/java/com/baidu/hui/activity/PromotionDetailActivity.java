/*
 * Hosts PromotionDetailFragment in item_detail_container and passes it the launching intent's
 * extras as arguments. The fragment is added only when the container is empty. When the activity
 * is recreated, the fragment restored by the FragmentManager is kept rather than a second one
 * being stacked on it.
 */
package com.baidu.hui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.baidu.hui.R;
import com.baidu.hui.base.BaseActivity;
import com.baidu.hui.fragment.PromotionDetailFragment;

public class PromotionDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_detail);

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentById(R.id.item_detail_container) == null) {
            PromotionDetailFragment fragment = new PromotionDetailFragment();
            fragment.setArguments(getIntent().getExtras());
            fragmentManager.beginTransaction()
                    .add(R.id.item_detail_container, fragment)
                    .commit();
        }
    }
}
