/*
 * Keeps the adapter's selected-id list in step with a row checkbox: checking adds the tagged id
 * once, unchecking removes it, then the new count is reported.
 */
package com.baidu.hui.adapter;

import android.widget.CompoundButton;

class CheckedChangeListener2 implements CompoundButton.OnCheckedChangeListener {

	final CollectionListAdapter adapter;
	
	CheckedChangeListener2(CollectionListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		Long itemId = (Long) buttonView.getTag();
		if (isChecked) {
			if (!adapter.selectedIds.contains(itemId))
				adapter.selectedIds.add(itemId);
		} else {
			adapter.selectedIds.remove(itemId);
		}
		adapter.countListener.onCountChanged(adapter.selectedIds.size());

	}

}
