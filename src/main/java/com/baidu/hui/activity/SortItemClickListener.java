/*
 * Applies a home-screen sort choice. The chosen id becomes homeSortId, and both the category and
 * merchant filters are cleared, with their positions reset to -1. Id 1 is the default sort and
 * keeps the default label; any other id shows the sort title in the system bar colour. The main
 * fragment reloads with a spinner only when a filter id or the sort id changed.
 */
package com.baidu.hui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.hui.R;
import com.baidu.hui.util.AppUtil;

class SortItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    SortItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= 0 && position < activity.sortTitles.size() && position < activity.sortIds.size()) {
            activity.sortAdapter.setSelected(position);
            long lastId1 = activity.filterId2;
            long lastId2 = activity.filterId1;
            long lastId3 = activity.homeSortId;

            // Position 0 never takes the fallback, so it keeps the row id even when that id is 0.
            if (position > 0 && 0 == id) {
                id = activity.sortIds.get(position);
            }

            activity.selectionPrefs.saveSortOrder(position, id);
            // Any id other than 1, including 0, switches the label to the chosen title.
            if (1 != id) {
                activity.sortDefaultText.setVisibility(View.INVISIBLE);
                activity.sortText.setVisibility(View.VISIBLE);
                activity.sortText.setText(activity.sortTitles.get(position));
                activity.sortText.setTextColor(activity.getResources().getColor(R.color.system_bar_color));
                activity.sortArrow.setImageResource(R.drawable.common_select_no);
            }

            // Example: row 0 reports id 0 while homeSortId is 1. The label set above is shown and
            // then reverted here, and homeSortId becomes 0.
            if (position == 0 && id != lastId3) {
                activity.sortDefaultText.setVisibility(View.VISIBLE);
                activity.sortText.setVisibility(View.INVISIBLE);
                activity.sortArrow.setImageResource(R.drawable.common_down_arrow);
            }

            if (null != activity.categoryAdapter) {
                activity.categoryAdapter.setSelected(-1);
            }
            activity.categoryArrow.setImageResource(R.drawable.common_down_arrow);
            activity.categoryText.setVisibility(View.INVISIBLE);
            activity.categoryDefaultText.setVisibility(View.VISIBLE);
            activity.filterId1 = 0;
            activity.categoryFilterId = 0L;
            activity.homeCategoryPosition = -1;


            if (null != activity.merchantAdapter) {
                activity.merchantAdapter.setSelected(-1);
            }
            activity.merchantArrow.setImageResource(R.drawable.common_down_arrow);
            activity.merchantText.setVisibility(View.INVISIBLE);
            activity.merchantDefaultText.setVisibility(View.VISIBLE);
            activity.filterId2 = 0;
            activity.merchantFilterId = 0L;
            activity.homeMerchantPosition = -1;


            // The id is narrowed to int, like the filter ids; unlike the category and merchant
            // listeners, pageOffset is not reset here.
            activity.homeSortId = (int) id;

            // Picking the same sort with no filters active reloads nothing.
            if (lastId1 != activity.filterId2 || lastId2 != activity.filterId1 || lastId3 != activity.homeSortId) {
                if (parent != view) {
                    AppUtil.getCollectionManager().getMainFragment().refreshWithSpinner();
                }
            }
            activity.hideFilters(true);
        }
        else {
            // Out-of-range taps restore the default sort label.
            activity.sortDefaultText.setVisibility(View.VISIBLE);
            activity.sortText.setVisibility(View.INVISIBLE);
            activity.sortArrow.setImageResource(R.drawable.common_down_arrow);
        }

    }
}
