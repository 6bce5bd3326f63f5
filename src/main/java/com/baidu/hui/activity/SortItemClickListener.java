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
        // The position must index both the sort names and ids lists. Otherwise the sort label
        // falls back to its placeholder.
        if (position >= 0 && position < activity.sortNames.size() && position < activity.sortIds.size()) {
            activity.sortAdapter.setSelectedPosition(position);
            long lastId1 = activity.filterId2;
            long lastId2 = activity.filterId1;
            long lastId3 = activity.sortFilterId;

            // Only positions above 0 take the stored id. At position 0 an id of 0 stays 0.
            if (position > 0 && 0 == id) {
                id = activity.sortIds.get(position);
            }

            activity.filterHelper.selectSort(position, id);
            // Id 1 leaves the placeholder shown. Any other id shows its name in the system bar
            // color.
            if (1 != id) {
                activity.sortPlaceholder.setVisibility(View.INVISIBLE);
                activity.sortLabel.setVisibility(View.VISIBLE);
                activity.sortLabel.setText(activity.sortNames.get(position));
                activity.sortLabel.setTextColor(activity.getResources().getColor(R.color.system_bar_color));
                activity.sortArrow.setImageResource(R.drawable.common_select_no);
            }

            // Choosing position 0 with an id different from the previous sort restores the
            // placeholder.
            if (position == 0 && id != lastId3) {
                activity.sortPlaceholder.setVisibility(View.VISIBLE);
                activity.sortLabel.setVisibility(View.INVISIBLE);
                activity.sortArrow.setImageResource(R.drawable.common_down_arrow);
            }

            // A sort choice clears both the category and mall filters.
            if (null != activity.categoryAdapter) {
                activity.categoryAdapter.setSelectedPosition(-1);
            }
            activity.primaryArrow.setImageResource(R.drawable.common_down_arrow);
            activity.primaryLabel.setVisibility(View.INVISIBLE);
            activity.primaryPlaceholder.setVisibility(View.VISIBLE);
            activity.filterId1 = 0;
            activity.filterKey1 = 0L;
            activity.filterIndex1 = -1;


            if (null != activity.merchantAdapter) {
                activity.merchantAdapter.setSelectedPosition(-1);
            }
            activity.secondaryArrow.setImageResource(R.drawable.common_down_arrow);
            activity.secondaryLabel.setVisibility(View.INVISIBLE);
            activity.secondaryPlaceholder.setVisibility(View.VISIBLE);
            activity.filterId2 = 0;
            activity.filterKey4 = 0L;
            activity.filterIndex4 = -1;


            // Set after the resets, so the check below compares the old sort id with the new one.
            activity.sortFilterId = (int) id;

            // Refreshes if any of the three ids changed. The refresh is skipped when the
            // AdapterView itself is passed as the view.
            if (lastId1 != activity.filterId2 || lastId2 != activity.filterId1 || lastId3 != activity.sortFilterId) {
                if (parent != view) {
                    AppUtil.getInstance().getMainFragment().onFilterChanged();
                }
            }
            activity.hideFilters(true);
        }
        else {
            activity.sortPlaceholder.setVisibility(View.VISIBLE);
            activity.sortLabel.setVisibility(View.INVISIBLE);
            activity.sortArrow.setImageResource(R.drawable.common_down_arrow);
        }

    }
}
