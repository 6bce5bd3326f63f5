/*
 * Applies a home-screen merchant pick. It logs the tap, records the position and id, shows the
 * merchant title, and stores the id as the second filter and merchantFilterId. It then resets the
 * category filter and sort, so only the merchant filter stays active. The main fragment reloads
 * with a spinner only when the merchant, category or sort value changed; the filter panel then
 * closes.
 */
package com.baidu.hui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.hui.R;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.StatUtils;

class MallItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    MallItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= 0 && position < activity.merchantTitles.size() && position < activity.merchantIds.size()) {
            activity.merchantAdapter.setSelected(position);
            // Position 0 gives "12" + 26 = "1226"; position 5 gives "1231".
            String sId = "12" + (position + 26);
            String sEventLabel = "mainFragment_mall_" + position + "_click"; // 商圈点击位置
            StatUtils.recordEvent(activity, sId, sEventLabel, 1);

            long lastId1 = activity.filterId2;
            long lastId2 = activity.filterId1;
            long lastId3 = activity.homeSortId;
            // A zero row id is looked up in merchantIds by position.
            if (0 == id) {
                id = activity.merchantIds.get(position);
            }

            activity.selectionPrefs.saveMerchant(position, id);
            if (0 !=  id) {
                String name = activity.merchantTitles.get(position);
                activity.merchantText.setText(name);
                activity.merchantText.setVisibility(View.VISIBLE);
                activity.merchantDefaultText.setVisibility(View.INVISIBLE);
                activity.merchantArrow.setImageResource(R.drawable.common_select_no);
            }
            // The id is narrowed to int, so ids beyond the int range would lose their high bits.
            activity.filterId2 = (int) id;
            activity.merchantFilterId = activity.filterId2;
            activity.homeMerchantPosition = position;

            if (null != activity.categoryAdapter) {
                activity.categoryAdapter.setSelected(-1);
            }
            if (null != activity.sortAdapter) {
                activity.sortAdapter.setSelected(-1);
            }
            activity.categoryArrow.setImageResource(R.drawable.common_down_arrow);
            activity.categoryText.setVisibility(View.INVISIBLE);
            activity.categoryDefaultText.setVisibility(View.VISIBLE);
            activity.filterId1 = 0;
            activity.categoryFilterId = 0L;
            activity.homeCategoryPosition = -1;

            // Sort returns to 1, the value the sort listener treats as the default label, and
            // paging restarts at offset 0.
            activity.homeSortId = 1;
            activity.pageOffset = 0;
            activity.sortArrow.setImageResource(R.drawable.common_down_arrow);
            activity.sortText.setVisibility(View.INVISIBLE);
            activity.sortDefaultText.setVisibility(View.VISIBLE);

            // Re-selecting the active merchant with no category and sort 1 leaves all three values
            // equal, so nothing reloads.
            if (lastId1 != activity.filterId2 || lastId2 != activity.filterId1 || lastId3 != activity.homeSortId) {
                if (parent != view) {
                    AppUtil.getCollectionManager().getMainFragment().refreshWithSpinner();
                }
            }
            activity.hideFilters(true);
        }
        else {
            // Out-of-range taps only reset the merchant label.
            activity.merchantText.setVisibility(View.INVISIBLE);
            activity.merchantDefaultText.setVisibility(View.VISIBLE);
            activity.merchantArrow.setImageResource(R.drawable.common_down_arrow);
        }
    }
}
