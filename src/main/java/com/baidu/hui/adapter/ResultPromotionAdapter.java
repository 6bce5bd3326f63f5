/*
 * Shows PromotionItem objects held directly, not ids, each in a PromotionItemView inflated from
 * item_promotion. setItems copies the given items into the adapter's own list, so later changes to
 * the caller's list do not reach it. Rows are bound with the ResultPromotionFragment name and a
 * null third argument. getItemId returns each item's own id.
 */
package com.baidu.hui.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.hui.R;
import com.baidu.hui.customview.PromotionItemView;
import com.baidu.hui.fragment.ResultPromotionFragment;
import com.baidu.hui.green.PromotionItem;
import com.baidu.hui.holder.PromotionViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ResultPromotionAdapter extends FragmentListAdapter {
    private Activity activity;

    private List<PromotionItem> items = new ArrayList<PromotionItem>();

    public ResultPromotionAdapter(Fragment fragment) {
        super(fragment);
        activity = fragment.getActivity();
    }

    public PromotionItem getPromotion(int position) {
        return items.get(position);
    }

    /**
     * @param items
     *            the items to show
     */
    public void setItems(List<PromotionItem> items) {
        // Clear then addAll copies the contents. A null argument makes addAll throw
        // NullPointerException after the list has already been emptied.
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getPromotion(position);
    }

    @Override
    public long getItemId(int position) {
        // Reads the id from the item itself, since this adapter keeps no id list.
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PromotionViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(activity)
                    .inflate(R.layout.item_promotion, null);
            holder = new PromotionViewHolder();
            holder.itemView = (PromotionItemView) convertView
                    .findViewById(R.id.item_promotion_unit);
            convertView.setTag(holder);
        } else {
            holder = (PromotionViewHolder) convertView.getTag();
        }
        PromotionItem item = getPromotion(position);
        holder.itemView.bind(item, ResultPromotionFragment.class.getSimpleName(),
                null);
        return convertView;
    }

}
