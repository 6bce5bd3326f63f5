/*
 * Toggles select-all in the collection list, using the button's own selected state as the current
 * value.
 */
package com.baidu.hui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.baidu.hui.util.StatUtils;

class SelectAllClickListener implements OnClickListener {
		final CollectionFragment fragment;

		SelectAllClickListener(CollectionFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View arg0) {
			StatUtils.recordEvent(fragment.getActivity(), "1408", "CollectionFragment_allSelect_click", 1);
			// Example: an unselected button gives true, so adapter.selectAll(true) runs, the list
			// is redrawn and the button is marked selected; the next click reverses all three.
			boolean isSelected = !fragment.selectAllButton.isSelected();
			fragment.adapter.selectAll(isSelected);
			fragment.adapter.notifyDataSetChanged();
			fragment.selectAllButton.setSelected(isSelected);
		};

	}
