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
        // The position must index both the promotion names and ids lists. Otherwise the primary
        // label falls back to its placeholder.
        if (position >= 0 && position < activity.thirdFilterNames.size() && position < activity.thirdFilterIds.size()) {
            activity.promotionCategoryAdapter.setSelectedPosition(position);

            long lastId1 = activity.filterId1;
            long lastId2= activity.filterId2;
            // An item id of 0 falls back to the id stored at that position.
            if (0 == id && position < activity.thirdFilterIds.size()) {
                id = activity.thirdFilterIds.get(position);
            }
            activity.filterHelper.selectPromotionCategory(position, id);
            // The label changes only for a non-zero id. A zero id still sets filterId1 to 0 below.
            if (0 != id) {
                String name = activity.thirdFilterNames.get(position);
                activity.primaryLabel.setText(name);
                activity.primaryLabel.setVisibility(View.VISIBLE);
                activity.primaryPlaceholder.setVisibility(View.INVISIBLE);
                activity.primaryArrow.setImageResource(R.drawable.common_select_no);
            }
            activity.filterId1 = (int) id;
            activity.filterKey3 = activity.filterId1;
            activity.filterIndex3 = position;

            // A promotion category choice clears the promotion merchant selection, so at most one
            // of the two stays active.
            if (null != activity.promotionMerchantAdapter) {
                activity.promotionMerchantAdapter.setSelectedPosition(-1);
            }
            activity.secondaryArrow.setImageResource(R.drawable.common_down_arrow);
            activity.secondaryLabel.setVisibility(View.INVISIBLE);
            activity.secondaryPlaceholder.setVisibility(View.VISIBLE);
            activity.filterId2 = 0;
            activity.filterKey6 = 0L;
            activity.filterIndex6 = -1;

            // Refreshes the promotion list only if either id changed. The refresh is skipped when
            // the AdapterView itself is passed as the view.
            if (lastId1 != activity.filterId1 || lastId2 != activity.filterId2) {
                if (parent != view) {
                    AppUtil.getInstance().getPromotionFragment().onFilterChanged();
                }
            }
            activity.hideFilters(true);

            StatUtils.recordEvent(activity, "hui-10", activity.primaryLabel.getText().toString(), 1);//优惠活动分类第一级点击
        }
        else {
            activity.primaryLabel.setVisibility(View.INVISIBLE);
            activity.primaryPlaceholder.setVisibility(View.VISIBLE);
            activity.primaryArrow.setImageResource(R.drawable.common_down_arrow);
        }
    }
}
