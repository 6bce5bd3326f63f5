/*
 * Updates the collection fragment's buttons as the selection count changes. Delete is enabled only
 * for a count above zero. The select-all button turns into a deselect button once every collected
 * item id is selected.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.R;
import com.baidu.hui.adapter.SelectionCountListener;

class CollectionSelectionListener implements SelectionCountListener {
	final CollectionFragment fragment;
	
	CollectionSelectionListener(CollectionFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onCountChanged(int count) {
		fragment.deleteButton.setEnabled(count > 0);
		// Example: with 5 collected ids, a count of 5 selects the button, and a count of 3 shows
		// select_all_left + "3" + select_all_right. With no ids and a count of 0 the sizes match,
		// so the deselect label shows.
		if (fragment.collectionStore.getCollectHuiItemIds().size() == count) {
			fragment.selectAllButton.setSelected(true);
			fragment.selectAllButton.setText(R.string.deselect_all);
		} else {
			fragment.selectAllButton.setText(fragment.getResources().getString(R.string.select_all_left) + count +
					fragment.getResources().getString(R.string.select_all_right));
			fragment.selectAllButton.setSelected(false);
		}
	}
}
