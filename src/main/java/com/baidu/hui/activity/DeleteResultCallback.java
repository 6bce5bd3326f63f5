/*
 * Handles the reply to a multi-delete on the message screen, the counterpart of the announcement
 * delete listener; the ids come from the RequestTag, not from the current selection.
 */
package com.baidu.hui.activity;

import com.baidu.hui.R;
import com.baidu.hui.message.MessageDeleteCallback;
import com.baidu.hui.util.RequestTag;

/**
 * A confirmed delete removes the messages named in the request tag from the cache and the list.
 * With none left, the first page is requested again, which shows the empty state if the server
 * has no more.
 */
class DeleteResultCallback implements MessageDeleteCallback {
	final MessageActivity activity;

	DeleteResultCallback(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object tag) {
		for (long id : ((RequestTag) tag).getDelList()) {
			activity.messageData.removeMessageItem(id);
		}
		// Read again from the cache after the removals, so the adapter matches what the cache
		// holds.
		activity.messageItems = activity.messageData.getMessageItems();
		activity.adapter.setItems(activity.messageItems);
		activity.adapter.notifyDataSetChanged();
		// Select-all goes back to its default label, since the checked rows are gone.
		activity.selectAllButton.setSelected(false);
		activity.selectAllButton.setText(R.string.select_all_defult);
		if (activity.adapter.getCount() == 0) {
			activity.loadFirstPage();
		}
	}

	@Override
	public void onError(int code) {
		activity.appConfig.showToast(activity.getResources().getString(R.string.toast_server_error));
	}
}
