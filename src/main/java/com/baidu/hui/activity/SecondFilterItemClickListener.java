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
        // The position must index both the names and ids lists. Otherwise the secondary label
        // falls back to its placeholder.
        if (position >= 0 && position < activity.secondFilterNames.size() && position < activity.secondFilterIds.size()) {
            activity.discoverMerchantAdapter.setSelectedPosition(position);
            long lastId1 = activity.filterId2;
            long lastId2 = activity.filterId1;

            // An item id of 0 falls back to the id stored at that position.
            if (0 == id) {
                id = activity.secondFilterIds.get(position);
            }

            activity.filterHelper.selectDiscoverMerchant(position, id);
            // The label changes only for a non-zero id. A zero id still sets filterId2 to 0 below.
            if (0 !=  id) {
                String name = activity.secondFilterNames.get(position);
                activity.secondaryLabel.setText(name);
                activity.secondaryLabel.setVisibility(View.VISIBLE);
                activity.secondaryPlaceholder.setVisibility(View.INVISIBLE);
                activity.secondaryArrow.setImageResource(R.drawable.common_select_no);
            }
            activity.filterId2 = (int) id;
            activity.filterKey5 = activity.filterId2;
            activity.filterIndex5 = position;

            // Choosing a second-level filter clears the first-level one, so at most one of the two
            // stays active.
            if (null != activity.discoverCategoryAdapter) {
                activity.discoverCategoryAdapter.setSelectedPosition(-1);
            }
            activity.primaryArrow.setImageResource(R.drawable.common_down_arrow);
            activity.primaryLabel.setVisibility(View.INVISIBLE);
            activity.primaryPlaceholder.setVisibility(View.VISIBLE);
            activity.filterId1 = 0;
            activity.filterKey2 = 0L;
            activity.filterIndex2 = -1;

            // lastId1 holds the old filterId2 and lastId2 the old filterId1, so each is compared
            // with its own field.
            if (lastId1 != activity.filterId2 || lastId2 != activity.filterId1) {
                if (parent != view) {
                    AppUtil.getInstance().getDiscoverFragment().onFilterChanged();
                }
            }
            activity.hideFilters(true);

            // Logs whatever text the secondary label holds after the update.
            StatUtils.recordEvent(activity, "hui-3", activity.secondaryLabel.getText().toString(), 1);//发现二级分类
        }
        else {
            activity.secondaryLabel.setVisibility(View.INVISIBLE);
            activity.secondaryPlaceholder.setVisibility(View.VISIBLE);
            activity.secondaryArrow.setImageResource(R.drawable.common_down_arrow);
        }
    }
}
