/*
 * Shows HuiItems looked up by id in the CacheManager singleton, each drawn in a CheapItemView
 * created in code rather than inflated. The sold-out text and display mode are read once from
 * shared preferences at construction and passed to every bindItem call. Rows are addressed only
 * through the id list, so getItem returns null and getItemId returns 0. Each drawn position is
 * recorded until clearShown empties the record.
 */
package com.baidu.hui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.hui.R;
import com.baidu.hui.customview.CheapItemView;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.green.HuiItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class CheapItemAdapter extends FragmentListAdapter {
    
    
    private Activity activity;
    
    private CacheManager dataManager;
    
    private ArrayList<Long> ids;
    
    /**
     * Positions whose view has been built since the last clearShown. getView only adds to it.
     */
    private Set<Integer> shownPositions;
    
    private String outOfDateText;
    
    private String displayMode;
    

    public CheapItemAdapter(Fragment fragment) {
        super(fragment);
        activity = fragment.getActivity();
        dataManager = CacheManager.getInstance();
        shownPositions = new HashSet<Integer>();
        SharedPreferences shp = activity.getSharedPreferences("BaiduHuiProperties", Context.MODE_PRIVATE);
        // Falls back to the main_item_low_price_sold_out string resource when the preference is
        // absent.
        outOfDateText = shp.getString("main_list_outofdate",
                activity.getResources().getString(R.string.main_item_low_price_sold_out));
        // An empty string when the preference is absent; it is passed to bindItem unchanged.
        displayMode = shp.getString("detail_good_display", "");
    }

    
    public void clearShown() {
        shownPositions.clear();
    }

    public void setIds(ArrayList<Long> ids) {
        this.ids = ids;
    }
    
    @Override
    public int getCount() {
        // Before setIds is called, ids is null and the list shows no rows.
        return ids != null ? ids.size() : 0;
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
        View view;
        if (convertView == null) {
            // Recycled views are cast to CheapItemView below, so every view this adapter returns
            // is one.
            view = new CheapItemView(activity);
        } else {
            view = convertView;
        }
        long id = ids.get(position);
        // The looked-up item is passed to bindItem as it is, with no null check here.
        HuiItem item = dataManager.getHuiItemById(id);
        CheapItemView cheapItemView = (CheapItemView) view;
        cheapItemView.bindItem(item, outOfDateText, displayMode);
        cheapItemView.hideItemBackground();
        shownPositions.add(position);
        return view;
    }

}
