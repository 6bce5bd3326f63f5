/*
 * Item click handler for the message list. It either opens a message's URL or, in edit mode, flips
 * the checkbox held in the row's CheckableImageHolder tag.
 */
package com.baidu.hui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.hui.green.MessageItem;
import com.baidu.hui.holder.CheckableImageHolder;

/**
 * Outside edit mode a click opens the message's link, in the app when it is a baiduhui:// link and
 * in the web page otherwise. In edit mode it toggles the row's checkbox.
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener {
	final MessageActivity activity;

	MessageItemClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A row without a tag takes the open path, even in edit mode.
		if (!activity.editMode || view.getTag() == null) {
			// Positions outside the adapter's range are ignored.
			if (position >= 0 && position < activity.adapter.getCount()) {
				MessageItem item = activity.adapter.getMessage(position);
				// route is tried first, and the URL goes to WebActivity as the h5url extra only
				// when route returns false. A null item or an empty URL does nothing.
				if (item != null && !TextUtils.isEmpty(item.getMessageUrl())
						&& !RouterActivity.route(activity, item.getMessageUrl())) {
					Intent intent = new Intent(activity, WebActivity.class);
					intent.putExtra("h5url", item.getMessageUrl());
					activity.startActivity(intent);
				}
			}
		} else {
			CheckableImageHolder holder = (CheckableImageHolder) view.getTag();
			holder.checkBox.setChecked(!holder.checkBox.isChecked());
		}
	}
}
