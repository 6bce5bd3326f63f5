/*
 * Updates MessageActivity's delete and select-all buttons each time the adapter reports a new
 * checked count.
 */
package com.baidu.hui.activity;

import com.baidu.hui.R;
import com.baidu.hui.adapter.ItemCountListener;

/**
 * Follows the number of checked messages: delete is enabled for any, and select-all turns into
 * deselect-all once every message is checked; otherwise its label carries the count.
 */
class MessageItemCountListener implements ItemCountListener {
	final MessageActivity activity;

	MessageItemCountListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemCountChanged(int count) {
		activity.deleteButton.setEnabled(count > 0);
		// With 5 messages and 3 checked, the label reads select_all_left + "3" + select_all_right.
		// An empty list with count 0 also counts as all checked.
		if (activity.messageData.getMessageItems().size() == count) {
			activity.selectAllButton.setSelected(true);
			activity.selectAllButton.setText(R.string.deselect_all);
		} else {
			activity.selectAllButton.setText(activity.getString(R.string.select_all_left) + count
					+ activity.getString(R.string.select_all_right));
			activity.selectAllButton.setSelected(false);
		}
	}
}
