/*
 * Hosts a single DiscoverDetailFragment in item_detail_container and hands it the intent extras as
 * its arguments.
 */
package com.baidu.hui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.baidu.hui.R;
import com.baidu.hui.base.BaseActivity;
import com.baidu.hui.fragment.DiscoverDetailFragment;

public class DiscoverDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_item_detail);
		final FragmentManager fm = getSupportFragmentManager();
		// A new fragment is created only when the container holds none yet.
		if (fm.findFragmentById(R.id.item_detail_container) == null) {
			DiscoverDetailFragment discoverDetailFragment = new DiscoverDetailFragment();
			// On recreation the fragment manager restores the existing fragment along with its
			// arguments, so they are not set again.
			discoverDetailFragment.setArguments(getIntent().getExtras());
			fm.beginTransaction().add(R.id.item_detail_container, discoverDetailFragment)
					.commit();
		}
	}
}
