/*
 * Feeds announcement rows to a list, each showing a title, a relative publish time and a checkbox.
 * One CheckedChangeListener, built with this adapter, edits selectedIds and reports the count
 * through selectionListener, so setSelectionListener must be called before any checkbox changes.
 * Select mode opens every row's MessageItemLayout, and leaving it empties the selection.
 * refreshSelection can replace the selection with every announcement held by the cache manager.
 */
package com.baidu.hui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.baidu.hui.R;
import com.baidu.hui.customview.MessageItemLayout;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.green.AnnouncementItem;
import com.baidu.hui.holder.CheckableItemHolder;
import com.baidu.hui.util.AppUtil;

import java.util.ArrayList;

public class AnnouncementAdapter extends BaseAdapter {
    
    private ArrayList<AnnouncementItem> items = new ArrayList<AnnouncementItem>();

    private LayoutInflater inflater;

    /**
     * Package-private so CheckedChangeListener can call it. It stays null until
     * setSelectionListener runs, and both checkbox changes and refreshSelection(true, true) call
     * it.
     */
    SelectionListener selectionListener;
    
    /**
     * Package-private so CheckedChangeListener can add and remove ids. The listener checks
     * contains before adding, so each id appears at most once.
     */
    ArrayList<Long> selectedIds = new ArrayList<Long>();
    
    private CacheManager dataManager;
  
    /**
     * One listener is shared by every row's checkbox. It finds the row's announcement through the
     * id stored as the checkbox tag in getView.
     */
    private CompoundButton.OnCheckedChangeListener checkListener = new CheckedChangeListener(this);
    private boolean selectMode;

    // constructor

    public AnnouncementAdapter(LayoutInflater inflater, CacheManager dataManager) {
        this.dataManager = dataManager;
        this.inflater = inflater;
    }

    public ArrayList<Long> getSelectedIds() {
        return selectedIds;
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setItems(ArrayList<AnnouncementItem> items) {
        // Stores the caller's list itself and does not notify, so the caller must call
        // notifyDataSetChanged to redraw.
        this.items = items;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        if (!selectMode) {
            clearSelection();
        }
    }

    /**
     * With updateSelection false nothing happens. With updateSelection true and refreshList false
     * the selection is emptied and the listener is not told. With both true, every announcement
     * from dataManager, not from items, becomes selected, and the listener gets the count first.
     * Example: 3 cached announcements give onSelectionChanged(3), then selectedIds holds their 3
     * ids.
     */
    public void refreshSelection(boolean refreshList, boolean updateSelection) {
        if (updateSelection) {
            selectedIds.clear();
            if (refreshList) {
                ArrayList<AnnouncementItem> data = dataManager.getAnnouncementItems();
                selectionListener.onSelectionChanged(data.size());
                for (int i = 0; i < data.size(); i++) {
                    selectedIds.add(data.get(i).getId());
                }
            }
        }
    }
   
    public AnnouncementItem getAnnouncement(int position) {
        return items.get(position);
    }

    /**
     * Does not call selectionListener, so the reported count is not updated here.
     */
    public void clearSelection() {
        selectedIds.clear();
    }

    public long getAnnouncementId(int position) {
        return items.get(position).getId();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getAnnouncement(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        CheckableItemHolder holder;
        if (null == convertView) {
            view = inflater.inflate(R.layout.item_announcement, null);
            holder = new CheckableItemHolder();
            holder.titleView = (TextView) view.findViewById(R.id.message_content_textview);
            holder.timeView = (TextView) view.findViewById(R.id.message_textview_time);
            holder.checkBox = (CheckBox) view.findViewById(R.id.select_list_item);
            // Attached only when the row is inflated; recycled rows keep the same listener.
            holder.checkBox.setOnCheckedChangeListener(checkListener);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (CheckableItemHolder) convertView.getTag();
        }
        AnnouncementItem item = items.get(position);
        if (item != null) {
            holder.titleView.setText(item.getTitle());
            String date = AppUtil.formatRelativeTime(item.getPublishTime());
            holder.timeView.setText(date);
            holder.url = item.getUrl();
            holder.id = item.getId();
        }
        // The cast requires the root of item_announcement to be a MessageItemLayout.
        MessageItemLayout layout = (MessageItemLayout) view;
        layout.setOpen(selectMode);
        // The tag must be set before setChecked. setChecked fires the listener when the state
        // changes, and the listener reads this tag, so a recycled row would otherwise add or
        // remove the previous row's id.
        holder.checkBox.setTag(item.getId());
        boolean checked = selectedIds.contains(item.getId());
        // When a recycled box changes state, the listener re-adds or removes this same id, and the
        // contains check keeps selectedIds free of duplicates.
        holder.checkBox.setChecked(checked);
        return view;
    }

}
