/*
 * Applies a category pick in the discover tab's filter. It records the position and id, shows the
 * chosen title, and stores the id as the first filter and in promotionCategoryId. It also clears
 * the discover merchant selection. The discover fragment refreshes only if either filter id
 * changed and the view is not the list itself; the panel then closes and the shown label text is
 * logged.
 */
package com.baidu.hui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.hui.R;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.StatUtils;

class FirstFilterItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    FirstFilterItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= 0 && position < activity.discoverCategoryTitles.size() && position < activity.discoverCategoryIds.size()) {
            activity.discoverCategoryAdapter.setSelected(position);
            long lastId1 = activity.filterId1;
            long lastId2 = activity.filterId2;
            // A zero id is replaced from discoverCategoryIds; the size check repeats the outer
            // guard.
            if (0 ==  id && position < activity.discoverCategoryIds.size()) {
                id = activity.discoverCategoryIds.get(position);
            }
            activity.selectionPrefs.saveDiscoverCategory(position, id);
            if (0 != id) {
                String name = activity.discoverCategoryTitles.get(position);
                activity.categoryText.setText(name);
                activity.categoryText.setVisibility(View.VISIBLE);
                activity.categoryDefaultText.setVisibility(View.INVISIBLE);
                activity.categoryArrow.setImageResource(R.drawable.common_select_no);
            }
            activity.filterId1 = (int) id;
            activity.promotionCategoryId = activity.filterId1;
            activity.discoverCategoryPosition = position;

            if (null != activity.discoverMerchantAdapter) {
                activity.discoverMerchantAdapter.setSelected(-1);
            }
            activity.merchantArrow.setImageResource(R.drawable.common_down_arrow);
            activity.merchantText.setVisibility(View.INVISIBLE);
            activity.merchantDefaultText.setVisibility(View.VISIBLE);
            activity.filterId2 = 0;
            activity.sortFilterId = 0L;
            activity.discoverMerchantPosition = -1;

            // Unlike the home listeners, sort order plays no part here; only the two filter ids
            // are compared.
            if (lastId1 != activity.filterId1 || lastId2 != activity.filterId2) {
                if (parent != view) {
                    AppUtil.getCollectionManager().getDiscoverFragment().refreshIfReady();
                }
            }
            activity.hideFilters(true);

            // This is logged after the label update, so for id 0 it logs whatever text
            // categoryText already held.
            StatUtils.recordEvent(activity, "hui-2", activity.categoryText.getText().toString(), 1);//发现一级分类
        }
        else {
            // Out-of-range taps only restore the default category label.
            activity.categoryText.setVisibility(View.INVISIBLE);
            activity.categoryDefaultText.setVisibility(View.VISIBLE);
            activity.categoryArrow.setImageResource(R.drawable.common_down_arrow);
        }
    }
}
