/*
 * Applies a home-screen category pick. It records the pick, shows the chosen title in the filter
 * bar and stores the id as the first filter. It also clears the merchant filter and sort, so only
 * the category filter stays active. The old filter and sort values are captured first, so the main
 * fragment reloads only when something changed; the filter panel then closes.
 */
package com.baidu.hui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.hui.R;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.StatUtils;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    CategoryItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position must index both the titles and the ids, because a name and an id are both
        // read below.
        if (position >= 0 && position < activity.categoryTitles.size() && position < activity.categoryIds.size()) {
            activity.categoryAdapter.setSelected(position);
            // The event id is built by string concatenation: position 3 gives "12" + 13 = "1213".
            String sId = "12" + (position + 10);
            String sEventLabel = "mainFragment_category_" + position + "_click"; // 分类点击位置
            StatUtils.recordEvent(activity, sId, sEventLabel, 1);

            long lastId1 = activity.filterId1;
            long lastId2= activity.filterId2;
            long lastId3 = activity.homeSortId;
            // A zero row id falls back to the activity's id list, so an adapter that reports no
            // ids still resolves a category.
            if (position > -1 && 0 == id) {
                id = activity.categoryIds.get(position);
            }
            activity.selectionPrefs.saveCategory(position, id);
            // Id 0 leaves the category label untouched; any other id shows the chosen title and
            // swaps the arrow icon.
            if (0 != id) {
                String name = activity.categoryTitles.get(position);
                activity.categoryText.setText(name);
                activity.categoryText.setVisibility(View.VISIBLE);
                activity.categoryDefaultText.setVisibility(View.INVISIBLE);
                activity.categoryArrow.setImageResource(R.drawable.common_select_no);
            }
            // The long id is narrowed to int, and the same value is mirrored into
            // categoryFilterId.
            activity.filterId1 = (int) id;
            activity.categoryFilterId = activity.filterId1;
            activity.homeCategoryPosition = position;

            if (null != activity.merchantAdapter) {
                activity.merchantAdapter.setSelected(-1);
            }
            if (null != activity.sortAdapter) {
                activity.sortAdapter.setSelected(-1);
            }
            activity.merchantArrow.setImageResource(R.drawable.common_down_arrow);
            activity.merchantText.setVisibility(View.INVISIBLE);
            activity.merchantDefaultText.setVisibility(View.VISIBLE);
            activity.filterId2 = 0;
            activity.merchantFilterId = 0L;
            activity.homeMerchantPosition = -1;

            activity.homeSortId = 1;
            activity.pageOffset = 0;
            activity.sortArrow.setImageResource(R.drawable.common_down_arrow);
            activity.sortText.setVisibility(View.INVISIBLE);
            activity.sortDefaultText.setVisibility(View.VISIBLE);

            // Re-picking the current category with no merchant and sort 1 leaves all three values
            // equal, so nothing reloads.
            if (lastId1 != activity.filterId1 || lastId2 != activity.filterId2 || lastId3 != activity.homeSortId) {
                // A call that passes the list itself as the view updates state without reloading.
                if (parent != view) {
                    AppUtil.getCollectionManager().getMainFragment().refreshWithSpinner();
                }
            }
            activity.hideFilters(true);
        }
        else {
            activity.categoryText.setVisibility(View.INVISIBLE);
            activity.categoryDefaultText.setVisibility(View.VISIBLE);
            activity.categoryArrow.setImageResource(R.drawable.common_down_arrow);
        }
    }
}
