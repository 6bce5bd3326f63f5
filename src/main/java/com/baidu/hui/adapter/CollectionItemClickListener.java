/*
 * Handles a tap on a collection row by logging a stat event and, only in edit mode, toggling the
 * row's checkbox; that toggle fires the checkbox's own change listener, which updates the
 * selection and count.
 */
package com.baidu.hui.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.baidu.hui.activity.CollectionActivity;
import com.baidu.hui.holder.DetailViewHolder;
import com.baidu.hui.util.StatUtils;

class CollectionItemClickListener implements View.OnClickListener {

	final CollectionListAdapter adapter;

	CollectionItemClickListener(CollectionListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

		StatUtils.recordEvent(adapter.activity, "3403", "CollectionListAdapter_layout_onClick", 1);
		DetailViewHolder holder = (DetailViewHolder) v.getTag();
		CheckBox cb = holder.selectCheckBox;
		if (((CollectionActivity) adapter.activity).isEditMode()) {
			boolean isChecked = cb.isChecked();
			cb.setChecked(!isChecked);
		}

	}

}
