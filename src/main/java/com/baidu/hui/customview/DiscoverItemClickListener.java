/*
 * Click handler for a DiscoverItemView. When the view holds an item, it calls StatUtils.onPageEnd
 * with the view's trackingSource and opens the item's detail fragment if the context is a
 * DetailFragmentContainerActivity. If trackingParam is set, it also records an event keyed by the
 * item id.
 */
package com.baidu.hui.customview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.baidu.hui.activity.DetailFragmentContainerActivity;
import com.baidu.hui.fragment.DiscoverDetailFragment;
import com.baidu.hui.util.StatUtils;

class DiscoverItemClickListener implements View.OnClickListener {
	final DiscoverItemView view;

	DiscoverItemClickListener(DiscoverItemView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// A click on a view with no item bound does nothing at all.
		if (view.item != null) {
			StatUtils.onPageEnd(view.trackingSource);
			Bundle args = DiscoverDetailFragment.newArguments(view.item);
			if (view.getContext() instanceof DetailFragmentContainerActivity) {
				((DetailFragmentContainerActivity) view.getContext()).showDetailFragment(args, 3);
			}

			if (view.trackingParam != null && view.getContext() instanceof Activity) {
				StatUtils.recordEvent(view.getContext(), view.trackingParam, String.valueOf(view.item.getId()), 1);
			}
		}
	}
}
