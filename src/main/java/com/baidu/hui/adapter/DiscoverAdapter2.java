/*
 * Shows discover items two to a row. setIds splits the id list into rows with ListPartition, and
 * getView looks up each row's left and right id in CacheManager and binds the found items to the
 * row's two DiscoverItemView cells. setIds must be called before the list asks for its count,
 * since rows starts out null.
 */
package com.baidu.hui.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.hui.R;
import com.baidu.hui.customview.DiscoverItemView;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.fragment.DiscoverFragment;
import com.baidu.hui.green.DiscoverItem;
import com.baidu.hui.holder.DiscoverViewHolder;
import com.baidu.hui.util.ListPartition;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现
 */
public class DiscoverAdapter2 extends FragmentListAdapter
{
    private List<ListPartition<Long>> rows;
    private ArrayList<Long> ids;
    private CacheManager dataManager = CacheManager.getInstance();
    private Activity activity;

    public DiscoverAdapter2(Fragment fragment)
    {
        super(fragment);
        activity = fragment.getActivity();
    }

    public ArrayList<Long> getIds()
    {
        // Returns the list given to setIds itself, not a copy.
        return ids;
    }

    public void setIds(ArrayList<Long> ids)
    {
        this.ids = ids;
        // two items per row
        rows = ListPartition.partition(ids, 2);
    }

    @Override
    public int getCount()
    {
        // Counts rows, not ids.
        return rows.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0 and no item object, so row ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent)
    {
        DiscoverViewHolder holder;
        if (row == null) {
            row = LayoutInflater.from(activity).inflate(R.layout.item_discover, null);
            holder = new DiscoverViewHolder();
            holder.leftItem = (DiscoverItemView) row.findViewById(R.id.item_discover_left);
            holder.rightItem = (DiscoverItemView) row.findViewById(R.id.item_discover_right);
            row.setTag(holder);
        } else {
            holder = (DiscoverViewHolder) row.getTag();
        }
        // A cell that is not present is still bound, with null, so both cell views are updated on
        // every call.
        DiscoverItem leftDiscover = rows.get(position).cell(0).isPresent() ? dataManager.getDiscoverItem(rows.get(position).cell(0).get()) : null;
        DiscoverItem rightDiscover = rows.get(position).cell(1).isPresent() ? dataManager.getDiscoverItem(rows.get(position).cell(1).get()) : null;
        holder.leftItem.bind(leftDiscover, DiscoverFragment.class.getSimpleName(), "hui-7");
        holder.rightItem.bind(rightDiscover, DiscoverFragment.class.getSimpleName(), "hui-7");
        return row;
    }
}
