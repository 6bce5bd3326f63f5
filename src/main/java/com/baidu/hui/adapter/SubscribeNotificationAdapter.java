/*
 * Adapter for the subscription notification list on SubscribeActivity. It takes its deals from the
 * data manager or from setData. It reads two display settings from the BaiduHuiProperties
 * preferences once, and binds each deal into a CheapItemView with those settings.
 */
package com.baidu.hui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.hui.R;
import com.baidu.hui.activity.SubscribeActivity;
import com.baidu.hui.customview.CheapItemView;
import com.baidu.hui.data.DataManager;
import com.baidu.hui.green.HuiItem;

import java.util.ArrayList;

/**
 * Lists the deals of the user's subscriptions in CheapItemView rows built in code.
 */
public class SubscribeNotificationAdapter extends BaseAdapter {

    private SubscribeActivity activity;
    /**
     * Kept as given, so the rows follow the caller's list.
     */
    private ArrayList<HuiItem> items;
    private String outOfDateText;
    private String displayMode;

    public SubscribeNotificationAdapter(SubscribeActivity activity, DataManager dataManager) {
        this.activity = activity;
        items = dataManager.getNotificationList();
        // The sold-out text falls back to the string resource when the preference is unset.
        SharedPreferences shp = activity.getSharedPreferences("BaiduHuiProperties", Context.MODE_PRIVATE);
        // Both settings are read only here, so a later change to the preferences shows only in an
        // adapter created after it.
        outOfDateText = shp.getString("main_list_outofdate",
                activity.getResources().getString(R.string.main_item_low_price_sold_out));
        displayMode = shp.getString("detail_good_display", "");
    }

    /**
     * Does not notify the list; the caller must call notifyDataSetChanged.
     */
    public void setData(ArrayList<HuiItem> items) {
        this.items = items;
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
        // A convertView is assumed to be a CheapItemView, since getView only ever returns those.
        CheapItemView view = convertView == null ? new CheapItemView(activity) : (CheapItemView) convertView;
        view.bindItem(items.get(position), outOfDateText, displayMode);
        // Called on every bind, as a recycled view is bound again here.
        view.hideItemBackground();
        return view;
    }
}
