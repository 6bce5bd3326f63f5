/*
 * Hosts a single ItemDetailFragment in item_detail_container, passing it the intent extras as
 * arguments; the fragment is created only on a first launch.
 */
package com.baidu.hui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.baidu.hui.R;
import com.baidu.hui.base.BaseActivity;
import com.baidu.hui.fragment.ItemDetailFragment;

public class ItemDetailActivity extends BaseActivity  {

    /**
     * Returns the extras bundle as is, which may be null if the intent carries none; it is handed
     * straight to setArguments.
     */
    private Bundle getIntentExtras() {
		return getIntent().getExtras();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_item_detail);
		final FragmentManager fm = getSupportFragmentManager();
		// A new fragment is created only when the container holds none yet.
		if (fm.findFragmentById(R.id.item_detail_container) == null) {
			ItemDetailFragment detailFragment = new ItemDetailFragment();
			detailFragment.setArguments(getIntentExtras());
			fm.beginTransaction().add(R.id.item_detail_container, detailFragment)
					.commit();
		}
	}
}
