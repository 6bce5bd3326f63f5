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
        // The position must index both the promotion merchant names and ids lists. Otherwise the
        // secondary label falls back to its placeholder.
        if (position >= 0 && position < activity.fourthFilterNames.size() && position < activity.fourthFilterIds.size()) {
            activity.promotionMerchantAdapter.setSelectedPosition(position);
            long lastId1 = activity.filterId2;
            long lastId2 = activity.filterId1;

            // An item id of 0 falls back to the id stored at that position.
            if (0 == id) {
                id = activity.fourthFilterIds.get(position);
            }

            activity.filterHelper.selectPromotionMerchant(position, id);
            // The label changes only for a non-zero id. A zero id still sets filterId2 to 0 below.
            if (0 !=  id) {
                String name = activity.fourthFilterNames.get(position);
                activity.secondaryLabel.setText(name);
                activity.secondaryLabel.setVisibility(View.VISIBLE);
                activity.secondaryPlaceholder.setVisibility(View.INVISIBLE);
                activity.secondaryArrow.setImageResource(R.drawable.common_select_no);
            }
            activity.filterId2 = (int) id;
            activity.filterKey6 = activity.filterId2;
            activity.filterIndex6 = position;

            // A merchant choice clears the promotion category selection, so at most one of the two
            // stays active.
            if (null != activity.promotionCategoryAdapter) {
                activity.promotionCategoryAdapter.setSelectedPosition(-1);
            }
            activity.primaryArrow.setImageResource(R.drawable.common_down_arrow);
            activity.primaryLabel.setVisibility(View.INVISIBLE);
            activity.primaryPlaceholder.setVisibility(View.VISIBLE);
            activity.filterId1 = 0;
            activity.filterKey3 = 0L;
            activity.filterIndex3 = -1;

            // lastId1 holds the old filterId2 and lastId2 the old filterId1. The refresh is
            // skipped when the AdapterView itself is passed as the view.
            if (lastId1 != activity.filterId2 || lastId2 != activity.filterId1) {
                if (parent != view) {
                    AppUtil.getInstance().getPromotionFragment().onFilterChanged();
                }
            }
            activity.hideFilters(true);

            StatUtils.recordEvent(activity, "hui-11", activity.secondaryLabel.getText().toString(), 1);//优惠活动分类第二级点击
        }
        else {
            activity.secondaryLabel.setVisibility(View.INVISIBLE);
            activity.secondaryPlaceholder.setVisibility(View.VISIBLE);
            activity.secondaryArrow.setImageResource(R.drawable.common_down_arrow);
        }
    }
}
