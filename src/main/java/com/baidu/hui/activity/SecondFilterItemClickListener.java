/*
 * Applies a merchant pick in the discover tab. The id becomes the second filter and sortFilterId,
 * and its title fills the merchant label. The discover category selection, the first filter,
 * promotionCategoryId and the stored category position are all cleared. The discover fragment
 * refreshes only when a filter id changed and the view is not the list itself; the panel then
 * closes and the merchant label text is logged.
 */
package com.baidu.hui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.hui.R;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.StatUtils;

class SecondFilterItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    SecondFilterItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= 0 && position < activity.discoverMerchantTitles.size() && position < activity.discoverMerchantIds.size()) {
            activity.discoverMerchantAdapter.setSelected(position);
            long lastId1 = activity.filterId2;
            long lastId2 = activity.filterId1;

            if (0 == id) {
                id = activity.discoverMerchantIds.get(position);
            }

            activity.selectionPrefs.saveDiscoverMerchant(position, id);
            if (0 !=  id) {
                String name = activity.discoverMerchantTitles.get(position);
                activity.merchantText.setText(name);
                activity.merchantText.setVisibility(View.VISIBLE);
                activity.merchantDefaultText.setVisibility(View.INVISIBLE);
                activity.merchantArrow.setImageResource(R.drawable.common_select_no);
            }
            activity.filterId2 = (int) id;
            // sortFilterId is the field the discover category listener zeroes, so each discover
            // listener clears the other's stored id.
            activity.sortFilterId = activity.filterId2;
            activity.discoverMerchantPosition = position;

            if (null != activity.discoverCategoryAdapter) {
                activity.discoverCategoryAdapter.setSelected(-1);
            }
            activity.categoryArrow.setImageResource(R.drawable.common_down_arrow);
            activity.categoryText.setVisibility(View.INVISIBLE);
            activity.categoryDefaultText.setVisibility(View.VISIBLE);
            activity.filterId1 = 0;
            activity.promotionCategoryId = 0L;
            activity.discoverCategoryPosition = -1;

            // Compares the old second filter with the new second and the old first with the new
            // first; sort is not involved.
            if (lastId1 != activity.filterId2 || lastId2 != activity.filterId1) {
                if (parent != view) {
                    AppUtil.getCollectionManager().getDiscoverFragment().refreshIfReady();
                }
            }
            activity.hideFilters(true);

            // With id 0 the label was not updated, so the logged text is whatever it held before.
            StatUtils.recordEvent(activity, "hui-3", activity.merchantText.getText().toString(), 1);//发现二级分类
        }
        else {
            activity.merchantText.setVisibility(View.INVISIBLE);
            activity.merchantDefaultText.setVisibility(View.VISIBLE);
            activity.merchantArrow.setImageResource(R.drawable.common_down_arrow);
        }
    }
}
