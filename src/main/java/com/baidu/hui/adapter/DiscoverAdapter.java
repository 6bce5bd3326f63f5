/*
 * Shows DiscoverItems two per row. setItems splits the list into pairs with ListPartition, and
 * getView binds cell 0 to the left DiscoverItemView and cell 1 to the right. Rows are not
 * addressable as items, so getItem returns null and getItemId returns 0. Before setItems runs,
 * rows is null and the count is 0.
 */
package com.baidu.hui.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.hui.R;
import com.baidu.hui.customview.DiscoverItemView;
import com.baidu.hui.fragment.ResultDiscoverFragment;
import com.baidu.hui.fragment.ResultSelectedFragment;
import com.baidu.hui.green.DiscoverItem;
import com.baidu.hui.holder.DiscoverViewHolder;
import com.baidu.hui.util.ListPartition;

import java.util.List;

public class DiscoverAdapter extends FragmentListAdapter {

    private Activity activity;
    
    private List<ListPartition<DiscoverItem>> rows;

    public DiscoverAdapter(Fragment fragment) {
        super(fragment);
        activity = fragment.getActivity();
    }

    /**
     * @param items the items to show, two per row
     */
    public void setItems(List<DiscoverItem> items) {
        // Example: 5 items give 3 rows. The count shown changes only after the caller calls
        // notifyDataSetChanged.
        this.rows = ListPartition.partition(items, 2);
    }

    @Override
    public int getCount() {
        return rows == null ? 0 : rows.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiscoverViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(activity)
                    .inflate(R.layout.item_discover, null);
            holder = new DiscoverViewHolder();
            holder.leftItem = (DiscoverItemView) convertView
                    .findViewById(R.id.item_discover_left);
            holder.rightItem = (DiscoverItemView) convertView
                    .findViewById(R.id.item_discover_right);
            convertView.setTag(holder);
        } else {
            holder = (DiscoverViewHolder) convertView.getTag();
        }
        // The left cell is bound with the ResultDiscoverFragment name and the right with the
        // ResultSelectedFragment name, both with the same "hui-8" value.
        holder.leftItem.bind((DiscoverItem) rows.get(position).cell(0).get(),
                ResultDiscoverFragment.class.getSimpleName(),
                "hui-8");
        holder.rightItem.bind((DiscoverItem) rows.get(position).cell(1).get(),
                ResultSelectedFragment.class.getSimpleName(),
                "hui-8");
        return convertView;
    }

}
