/*
 * Applies a merchant pick in the promotion tab. The id, taken from the row or from
 * promotionMerchantIds, becomes the second filter and promotionMerchantId, and its title fills the
 * merchant label. The promotion category selection is cleared and the first filter is reset to 0.
 * The promotion fragment reloads from the top only when one of the two ids changed; the panel then
 * closes and the label text is logged.
 */
package com.baidu.hui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.hui.R;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.StatUtils;

class FourthFilterItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    FourthFilterItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= 0 && position < activity.promotionMerchantTitles.size() && position < activity.promotionMerchantIds.size()) {
            activity.promotionMerchantAdapter.setSelected(position);
            // lastId1 holds the old second filter and lastId2 the old first one; the comparison
            // below pairs them the same way.
            long lastId1 = activity.filterId2;
            long lastId2 = activity.filterId1;

            // The outer guard already bounds the position, so the fallback lookup reads a valid
            // index.
            if (0 == id) {
                id = activity.promotionMerchantIds.get(position);
            }

            activity.selectionPrefs.savePromotionMerchant(position, id);
            if (0 !=  id) {
                String name = activity.promotionMerchantTitles.get(position);
                activity.merchantText.setText(name);
                activity.merchantText.setVisibility(View.VISIBLE);
                activity.merchantDefaultText.setVisibility(View.INVISIBLE);
                activity.merchantArrow.setImageResource(R.drawable.common_select_no);
            }
            activity.filterId2 = (int) id;
            activity.promotionMerchantId = activity.filterId2;
            activity.promotionMerchantPosition = position;

            if (null != activity.promotionCategoryAdapter) {
                activity.promotionCategoryAdapter.setSelected(-1);
            }
            activity.categoryArrow.setImageResource(R.drawable.common_down_arrow);
            activity.categoryText.setVisibility(View.INVISIBLE);
            activity.categoryDefaultText.setVisibility(View.VISIBLE);
            activity.filterId1 = 0;
            // Clearing the category side zeroes homeMerchantId, the field into which the promotion
            // category listener writes its id.
            activity.homeMerchantId = 0L;
            activity.promotionCategoryPosition = -1;

            if (lastId1 != activity.filterId2 || lastId2 != activity.filterId1) {
                if (parent != view) {
                    AppUtil.getCollectionManager().getPromotionFragment().refreshFromTop();
                }
            }
            activity.hideFilters(true);

            StatUtils.recordEvent(activity, "hui-11", activity.merchantText.getText().toString(), 1);//优惠活动分类第二级点击
        }
        else {
            activity.merchantText.setVisibility(View.INVISIBLE);
            activity.merchantDefaultText.setVisibility(View.VISIBLE);
            activity.merchantArrow.setImageResource(R.drawable.common_down_arrow);
        }
    }
}
