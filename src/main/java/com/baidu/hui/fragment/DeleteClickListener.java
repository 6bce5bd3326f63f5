/*
 * Records a stat event and stores the adapter's selected ids on the collection fragment, then
 * calls cancelSelected only when that set is non-empty.
 */
package com.baidu.hui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.baidu.hui.util.StatUtils;

class DeleteClickListener implements OnClickListener {
		final CollectionFragment fragment;

		DeleteClickListener(CollectionFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View arg0) {
			StatUtils.recordEvent(fragment.getActivity(), "1407", "CollectionFragment_delete_click", 1);
			// The fragment's field is overwritten even when nothing is selected.
			fragment.selectedIds = fragment.adapter.getSelectedIds();
			if (fragment.selectedIds.size() > 0) {
				fragment.cancelSelected();
			}
		}
	};
