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
        // The position must index both the mall names and ids lists. Otherwise the secondary label
        // falls back to its placeholder.
        if (position >= 0 && position < activity.mallNames.size() && position < activity.mallIds.size()) {
            activity.merchantAdapter.setSelectedPosition(position);
            // The event id is "12" followed by position plus 26. For example, position 0 gives
            // "1226" and position 3 gives "1229".
            String sId = "12" + (position + 26);
            String sEventLabel = "mainFragment_mall_" + position + "_click"; // 商圈点击位置
            StatUtils.recordEvent(activity, sId, sEventLabel, 1);

            long lastId1 = activity.filterId2;
            long lastId2 = activity.filterId1;
            long lastId3 = activity.sortFilterId;
            // An item id of 0 falls back to the id stored at that position.
            if (0 == id) {
                id = activity.mallIds.get(position);
            }

            activity.filterHelper.selectMall(position, id);
            // The label changes only for a non-zero id. A zero id still sets filterId2 to 0 below.
            if (0 !=  id) {
                String name = activity.mallNames.get(position);
                activity.secondaryLabel.setText(name);
                activity.secondaryLabel.setVisibility(View.VISIBLE);
                activity.secondaryPlaceholder.setVisibility(View.INVISIBLE);
                activity.secondaryArrow.setImageResource(R.drawable.common_select_no);
            }
            activity.filterId2 = (int) id;
            activity.filterKey4 = activity.filterId2;
            activity.filterIndex4 = position;

            // Choosing a mall clears the category and sort selections.
            if (null != activity.categoryAdapter) {
                activity.categoryAdapter.setSelectedPosition(-1);
            }
            if (null != activity.sortAdapter) {
                activity.sortAdapter.setSelectedPosition(-1);
            }
            activity.primaryArrow.setImageResource(R.drawable.common_down_arrow);
            activity.primaryLabel.setVisibility(View.INVISIBLE);
            activity.primaryPlaceholder.setVisibility(View.VISIBLE);
            activity.filterId1 = 0;
            activity.filterKey1 = 0L;
            activity.filterIndex1 = -1;

            // Sort returns to id 1 and paging restarts at offset 0.
            activity.sortFilterId = 1;
            activity.pageOffset = 0;
            activity.sortArrow.setImageResource(R.drawable.common_down_arrow);
            activity.sortLabel.setVisibility(View.INVISIBLE);
            activity.sortPlaceholder.setVisibility(View.VISIBLE);

            // lastId1 holds the old filterId2 and lastId2 the old filterId1. A reset of
            // sortFilterId also triggers a refresh.
            if (lastId1 != activity.filterId2 || lastId2 != activity.filterId1 || lastId3 != activity.sortFilterId) {
                if (parent != view) {
                    AppUtil.getInstance().getMainFragment().onFilterChanged();
                }
            }
            activity.hideFilters(true);
        }
        else {
            activity.secondaryLabel.setVisibility(View.INVISIBLE);
            activity.secondaryPlaceholder.setVisibility(View.VISIBLE);
            activity.secondaryArrow.setImageResource(R.drawable.common_down_arrow);
        }
    }
}
