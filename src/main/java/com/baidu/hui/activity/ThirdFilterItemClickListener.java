/*
 * Applies a category pick in the promotion tab. The id, taken from the row or from
 * promotionCategoryIds, becomes the first filter and is also stored in homeMerchantId, and its
 * title fills the category label. The promotion merchant selection and the second filter are
 * cleared. The promotion fragment reloads from the top only when either filter id changed and the
 * view is not the list; the panel then closes and the label text is logged.
 */
package com.baidu.hui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.hui.R;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.StatUtils;

class ThirdFilterItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    ThirdFilterItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= 0 && position < activity.promotionCategoryTitles.size() && position < activity.promotionCategoryIds.size()) {
            activity.promotionCategoryAdapter.setSelected(position);

            long lastId1 = activity.filterId1;
            long lastId2= activity.filterId2;
            // A zero row id falls back to the id list; the size check repeats the outer guard.
            if (0 == id && position < activity.promotionCategoryIds.size()) {
                id = activity.promotionCategoryIds.get(position);
            }
            activity.selectionPrefs.savePromotionCategory(position, id);
            if (0 != id) {
                String name = activity.promotionCategoryTitles.get(position);
                activity.categoryText.setText(name);
                activity.categoryText.setVisibility(View.VISIBLE);
                activity.categoryDefaultText.setVisibility(View.INVISIBLE);
                activity.categoryArrow.setImageResource(R.drawable.common_select_no);
            }
            activity.filterId1 = (int) id;
            // homeMerchantId is the field the promotion merchant listener zeroes, pairing with
            // promotionMerchantId, which is cleared below.
            activity.homeMerchantId = activity.filterId1;
            activity.promotionCategoryPosition = position;

            if (null != activity.promotionMerchantAdapter) {
                activity.promotionMerchantAdapter.setSelected(-1);
            }
            activity.merchantArrow.setImageResource(R.drawable.common_down_arrow);
            activity.merchantText.setVisibility(View.INVISIBLE);
            activity.merchantDefaultText.setVisibility(View.VISIBLE);
            activity.filterId2 = 0;
            activity.promotionMerchantId = 0L;
            activity.promotionMerchantPosition = -1;

            // Sort is not compared; only the two filter ids decide whether to reload.
            if (lastId1 != activity.filterId1 || lastId2 != activity.filterId2) {
                if (parent != view) {
                    AppUtil.getCollectionManager().getPromotionFragment().refreshFromTop();
                }
            }
            activity.hideFilters(true);

            // For id 0 the label was not rewritten, so the logged text is what it held before.
            StatUtils.recordEvent(activity, "hui-10", activity.categoryText.getText().toString(), 1);//优惠活动分类第一级点击
        }
        else {
            activity.categoryText.setVisibility(View.INVISIBLE);
            activity.categoryDefaultText.setVisibility(View.VISIBLE);
            activity.categoryArrow.setImageResource(R.drawable.common_down_arrow);
        }
    }
}
