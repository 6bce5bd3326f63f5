package com.baidu.hui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.baidu.hui.R;
import com.baidu.hui.base.BaseActivity;
import com.baidu.hui.fragment.ItemDetailFragment;

public class ItemDetailActivity extends BaseActivity  {

    /**
     * Returns the intent extras unchanged. They may be null.
     */
    private Bundle getIntentExtras() {
		return getIntent().getExtras();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_item_detail);
		final FragmentManager fm = getSupportFragmentManager();
		// A new fragment is created only when this call with the container id returns null.
		if (fm.a(R.id.item_detail_container) == null) {
			ItemDetailFragment detailFragment = new ItemDetailFragment();
			detailFragment.b(getIntentExtras());
			fm.a().a(R.id.item_detail_container, detailFragment)
					.a();
		}
	}
}
