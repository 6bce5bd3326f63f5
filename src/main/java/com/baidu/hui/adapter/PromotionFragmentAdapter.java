/*
 * Shows PromotionItems looked up by id in CacheManager, each in a PromotionItemView inflated from
 * item_promotion. Each one is bound with the PromotionFragment name and "hui-13". The id list is
 * held by reference: setIds stores the caller's list and getIds returns that same list. getItemId
 * returns the stored id, and getItem looks the promotion up in the cache.
 */
package com.baidu.hui.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.hui.R;
import com.baidu.hui.customview.PromotionItemView;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.fragment.PromotionFragment;
import com.baidu.hui.green.PromotionItem;
import com.baidu.hui.holder.PromotionViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PromotionFragmentAdapter extends FragmentListAdapter {
    private Activity activity;

    private List<Long> ids = new ArrayList<Long>();

    /**
     * The singleton is fetched once, when the adapter is created.
     */
    private CacheManager dataManager = CacheManager.getInstance();

    public PromotionFragmentAdapter(Fragment fragment) {
        super(fragment);
        activity = fragment.getActivity();
    }

    public PromotionItem getPromotion(int position) {
        // Position maps to an id in ids, and the id is looked up in the cache.
        return dataManager.getPromotionItem(ids.get(position));
    }

    /**
     * @return the ids
     */
    public List<Long> getIds() {
        return ids;
    }

    /**
     * @param ids
     *            the ids to set
     */
    public void setIds(ArrayList<Long> ids) {
        // Stores the caller's list, so later changes to it show after notifyDataSetChanged.
        this.ids = ids;
    }

    @Override
    public int getCount() {
        return ids.size();
    }

    @Override
    public Object getItem(int position) {
        return getPromotion(position);
    }

    @Override
    public long getItemId(int position) {
        return ids.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PromotionViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_promotion, null);
            holder = new PromotionViewHolder();
            holder.itemView = (PromotionItemView) convertView.findViewById(R.id.item_promotion_unit);
            convertView.setTag(holder);
        } else {
            holder = (PromotionViewHolder) convertView.getTag();
        }
        PromotionItem item = getPromotion(position);
        // Item lookup happens on every getView, so a promotion replaced in the cache shows on the
        // next redraw.
        holder.itemView.bind(item, PromotionFragment.class.getSimpleName(), "hui-13");
        return convertView;
    }

}
