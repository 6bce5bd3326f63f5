/*
 * Shows cached HuiItems by id in rows inflated from item_cheap_layout, with a holder keeping the
 * icon, container and CheapItemView. It starts with the cache's own id list, and setIds can swap
 * that list. Preferences read once give the sold-out text and display mode for bindItem. The
 * container view carries the bound HuiItem as its tag. After each data change it shows the guide
 * overlay when the list is non-empty and the main pager is on its first page.
 */
package com.baidu.hui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.hui.R;
import com.baidu.hui.activity.MainActivity;
import com.baidu.hui.customview.CheapItemView;
import com.baidu.hui.customview.GuideOverlayView;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.green.HuiItem;
import com.baidu.hui.holder.CheapItemHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CheapListAdapter extends FragmentListAdapter {

    private Set<Integer> shownPositions;
    private String displayMode;
    private String outOfDateText;
    private Activity activity;

    private CacheManager dataManager;

    /**
     * This empty list is replaced in the constructor by the cache's id list.
     */
    private ArrayList<Long> ids = new ArrayList<Long>();

    private LayoutInflater inflater;

    public CheapListAdapter(Fragment fragment) {
        super(fragment);
        shownPositions = new HashSet<Integer>();
        inflater = LayoutInflater.from(fragment.getActivity());
        dataManager = CacheManager.getInstance();
        // Keeps the list returned by the cache, not a copy made here.
        ids = dataManager.getCachedHuiItemIds();
        activity = fragment.getActivity();
        SharedPreferences shp = activity.getSharedPreferences("BaiduHuiProperties", Context.MODE_PRIVATE);
        outOfDateText = shp.getString("main_list_outofdate",
                activity.getResources().getString(R.string.main_item_low_price_sold_out));
        displayMode = shp.getString("detail_good_display", "");
    }

    /**
     *
     * clears the record of shown positions
     *
     */
    public void clearShown() {
        shownPositions.clear();
    }

    /**
     * @param ids the ids to set
     */
    public void setIds(ArrayList<Long> ids) {
        this.ids = ids;
    }

    /**
     * @return the ids
     */
    public List<Long> getIds() {
        return ids;
    }

    @Override
    public int getCount() {
        // ids must be non-null, so setIds(null) makes this throw.
        return ids.size();
    }

    @Override
    public Object getItem(int position) {
        // Maps position to id through getItemId, then looks the item up by id in the cache.
        return dataManager.getHuiItem(getItemId(position));
    }

    @Override
    public long getItemId(int position) {
        return ids.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheapItemHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_cheap_layout, null);
            holder = new CheapItemHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.image_user_collection);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.item_right);
            holder.itemView = (CheapItemView) convertView.findViewById(R.id.item_center);
            convertView.setTag(holder);
        } else {
            holder = (CheapItemHolder) convertView.getTag();
        }
        long id = ids.get(position);
        HuiItem item = dataManager.getHuiItem(id);
        // For a null item the row keeps whatever a recycled view showed, its position is not
        // recorded and the container tag is unchanged.
        if (item != null) {
            holder.itemView.bindItem(item, outOfDateText, displayMode);
            shownPositions.add(position);
            holder.container.setTag(item);
        }
        return convertView;

    }

    @Override
    public void notifyDataSetChanged() {
        // super runs first, so FragmentListAdapter compares the new count with its last count
        // before the overlay check.
        super.notifyDataSetChanged();
        // MainActivity.viewPager is a static field read directly. Example: 5 ids with the pager on
        // page 0 show the overlay; on page 1, or with 0 ids, nothing is shown.
        if (getCount() > 0 && activity != null && MainActivity.viewPager != null) {
            if (MainActivity.viewPager.getCurrentItem() == 0) {
                GuideOverlayView.show(activity);
            }
        }

    }

}
