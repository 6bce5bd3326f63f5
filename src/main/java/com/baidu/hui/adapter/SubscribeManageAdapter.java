/*
 * List adapter for SubscribeActivity's manage screen. Rows come from the data manager's subscribe
 * list or from setData. The selection is tracked apart from the rows as string ids, so it survives
 * row recycling. toggle and selectAll report the new size to the SelectionCountListener.
 */
package com.baidu.hui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.hui.R;
import com.baidu.hui.activity.SubscribeActivity;
import com.baidu.hui.customview.MessageItemLayout;
import com.baidu.hui.data.DataManager;
import com.baidu.hui.green.SubscribeListItem;

import java.util.ArrayList;

/**
 * Lists the user's subscriptions by name. In edit mode each row opens to show its checkbox, and the
 * checked ids are kept in selectedIds.
 */
public class SubscribeManageAdapter extends BaseAdapter {

	private SubscribeActivity activity;
	private LayoutInflater inflater;
	/**
	 * Kept as given, so the rows follow the caller's list.
	 */
	private ArrayList<SubscribeListItem> items = new ArrayList<SubscribeListItem>();
	/**
	 * Ids are stored as String.valueOf(getId()), so id 42 becomes "42"; toggle and getView look
	 * them up in the same form.
	 */
	private ArrayList<String> selectedIds = new ArrayList<String>();
	private SelectionCountListener adapterListener;

	public SubscribeManageAdapter(SubscribeActivity activity, DataManager dataManager) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		items = dataManager.getSubscribeList();
	}

	/**
	 * Does not call notifyDataSetChanged; the caller refreshes the list.
	 */
	public void setData(ArrayList<SubscribeListItem> items) {
		this.items = items;
	}

	public void setAdapterListener(SelectionCountListener listener) {
		adapterListener = listener;
	}

	/**
	 * Returns the list itself, so changes made by the caller alter the selection.
	 */
	public ArrayList<String> getSelectedIds() {
		return selectedIds;
	}

	public void resetSelection() {
		selectedIds.clear();
	}

	/**
	 * true selects every listed id and false none. The listener gets the new count.
	 */
	public void selectAll(boolean select) {
		selectedIds.clear();
		if (select) {
			for (SubscribeListItem item : items) {
				selectedIds.add(String.valueOf(item.getId()));
			}
		}
		// A listener must be set before this runs; it is called even when the count did not
		// change.
		adapterListener.onCountChanged(selectedIds.size());
	}

	/**
	 * Checks or unchecks one row and tells the listener the new count.
	 */
	public void toggle(int position) {
		String id = String.valueOf(items.get(position).getId());
		// remove returns false when the id was not selected, and then the id is added; a second
		// toggle removes it again.
		if (!selectedIds.remove(id)) {
			selectedIds.add(id);
		}
		adapterListener.onCountChanged(selectedIds.size());
		notifyDataSetChanged();
	}

	/**
	 * Out-of-range positions are ignored.
	 */
	public void removeAt(int position) {
		if (position >= 0 && position < items.size()) {
			items.remove(position);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return items.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The layout's root must be a MessageItemLayout for the cast further down.
			convertView = inflater.inflate(R.layout.item_subscribe_manage, parent, false);
		}
		SubscribeListItem item = items.get(position);
		((TextView) convertView.findViewById(R.id.subscribe_manage_item_name)).setText(item.getName());
		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.select_list_item);
		// The checkbox and the open state are set on every bind, because a recycled row may carry
		// another item's state.
		checkBox.setChecked(selectedIds.contains(String.valueOf(item.getId())));
		((MessageItemLayout) convertView).setOpen(activity.isEditing());
		return convertView;
	}
}
