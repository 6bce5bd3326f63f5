/*
 * Handles a tap on a collection list row by recording a stat event and passing the row's thumbnail
 * drawable to ImageOptions.setPlaceholder. It then asks the hosting activity to show the item
 * detail, built from the adapter's item id for that position.
 */
package com.baidu.hui.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.baidu.hui.activity.DetailFragmentContainerActivity;
import com.baidu.hui.holder.DetailViewHolder;
import com.baidu.hui.util.ImageOptions;
import com.baidu.hui.util.StatUtils;

class CollectionItemClickListener implements OnItemClickListener {
		final CollectionFragment fragment;

		CollectionItemClickListener(CollectionFragment fragment) {
			this.fragment = fragment;
		}

		public void onItemClick(AdapterView<?> paramAdapterView,
				View paramView, int paramInt, long paramLong) {
			StatUtils.recordEvent(fragment.getActivity(), "1406", "CollectionFragment_item_click", 1);
			// The row view's tag must be a DetailViewHolder, or this cast throws
			// ClassCastException.
			Drawable drawable = ((DetailViewHolder) paramView.getTag()).itemImage
					.getDrawable();
			ImageOptions.setPlaceholder(drawable);

			Bundle args = ItemDetailFragment.buildArguments(fragment.adapter
					.getItemId(paramInt));
			Activity activity = fragment.getActivity();
			// Only a DetailFragmentContainerActivity host shows the detail; under any other
			// activity the click still records the event and sets the placeholder but opens
			// nothing.
			if (activity instanceof DetailFragmentContainerActivity) {
				((DetailFragmentContainerActivity) activity)
						.showDetailFragment(args, 1);
			}
		}
	}
