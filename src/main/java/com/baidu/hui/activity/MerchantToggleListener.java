/*
 * Toggles the merchant filter of the current tab (pageNum 0, 1 or 2). A tap on the merchant arrow
 * while a merchant filter is active clears the filter and resets the tab's merchant position and
 * adapter selection. Any other tap opens the panel if it is GONE, or hides the filters otherwise.
 * Arrows are then redrawn and the tab's fragment refreshed, with needUpdate true only after a
 * clear.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.R;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.ListAnimationManager;
import com.baidu.hui.util.StatUtils;

class MerchantToggleListener implements View.OnClickListener {
	final MainActivity activity;
	MerchantToggleListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Shows the title bar before any panel changes.
		ListAnimationManager.getListAnimator().showHeader();
		boolean needUpdate = false;
		// Clearing needs both a nonzero merchantFilterState and a tap on the arrow itself. A tap
		// on the text while a filter is active opens or closes the panel instead.
		if (0 != activity.merchantFilterState && v == activity.merchantArrow) {
			//切换为失焦状态
			// needUpdate 为true需要刷新列表，为false则不需要刷新，因为只是收缩筛选面板，列表不发生变化
			needUpdate = true;
			// switch from positive to negative
			activity.merchantText.setText(activity.getString(R.string.subtitle_text_merchant));
			activity.merchantText.setVisibility(View.INVISIBLE);
			activity.merchantDefaultText.setVisibility(View.VISIBLE);
			activity.merchantArrow.setImageResource(R.drawable.common_down_arrow);
			activity.merchantFilterState = 0;
			// 将全部筛选置为遍历。
			if (activity.pageNum == 0) {
				activity.selectionPrefs.clearCategorySelection();
				activity.merchantFilterId = 0;
				activity.homeMerchantPosition = -1;
				// Position -1 and setSelected(-1) mean no merchant row is chosen.
				activity.merchantAdapter.setSelected(-1);
			} else if (activity.pageNum == 1) {
				activity.selectionPrefs.clearDiscoverSelection();
				activity.sortFilterId = 0;
				activity.discoverMerchantPosition = -1;
				activity.discoverMerchantAdapter.setSelected(-1);
			} else if (activity.pageNum == 2) {
				activity.selectionPrefs.clearPromotionSelection();
				activity.promotionMerchantId = 0;
				activity.promotionMerchantPosition = -1;
				activity.promotionMerchantAdapter.setSelected(-1);
			}
			activity.hideFilters(true);
		} else {
			needUpdate = false;
			// Opening calls hideFilters(false) before this panel is made visible. It then uses the
			// shared titleInAnimation and shows only the merchant selected icon.
			if (View.GONE == activity.merchantPanel.getVisibility()) {
				activity.hideFilters(false);
				StatUtils.onPageStart(activity.getMerchantFilterTag());
				activity.merchantPanel.setVisibility(View.VISIBLE);
				activity.merchantPanel.setAnimation(activity.titleInAnimation);
				if (activity.pageNum == 0) {
					// scheduleFilterHide gets the item count of the current tab's merchant
					// adapter. A pageNum outside 0 to 2 schedules nothing.
					activity.scheduleFilterHide(activity.merchantAdapter.getCount());
				} else if (activity.pageNum == 1) {
					activity.scheduleFilterHide(activity.discoverMerchantAdapter.getCount());
				} else if (activity.pageNum == 2) {
					activity.scheduleFilterHide(activity.promotionMerchantAdapter.getCount());
				}
				activity.titleInAnimation.start();
				activity.sortSelectedIcon.setVisibility(View.INVISIBLE);
				activity.categorySelectedIcon.setVisibility(View.INVISIBLE);
				activity.merchantSelectedIcon.setVisibility(View.VISIBLE);
			} else {
				activity.hideFilters(true);
			}

			// Category and sort arrows are reset to down when categoryFilterState is 0 or
			// homeSortId is 1.
			if (0 == activity.categoryFilterState) {
				activity.categoryArrow.setImageResource(R.drawable.common_down_arrow);
			} 	
			if (1 == activity.homeSortId) {
				activity.sortArrow.setImageResource(R.drawable.common_down_arrow);
			}
		}

		// With no active merchant filter, the arrow points up only while the panel is visible.
		// With an active filter, it is left as it was.
		if (0 == activity.merchantFilterState) {
			if (View.GONE == activity.merchantPanel.getVisibility()) {
				activity.merchantArrow.setImageResource(R.drawable.common_down_arrow);
			} else {
				activity.merchantArrow.setImageResource(R.drawable.common_up_arrow);
				if (0 == activity.categoryFilterState) {
					activity.categoryArrow.setImageResource(R.drawable.common_down_arrow);
				}
				if (1 == activity.homeSortId) {
					activity.sortArrow.setImageResource(R.drawable.common_down_arrow);
				}
			}
		}

		// Each tab's fragment gets the tapped view and needUpdate. False means only the panel
		// changed, not the list.
		if (activity.pageNum == 0) {
	    	AppUtil.getCollectionManager().getMainFragment().refreshAfterFadeOut(v, needUpdate);
		} else if (activity.pageNum == 1) {
	    	AppUtil.getCollectionManager().getDiscoverFragment().refreshOnFocus(v, needUpdate);
		} else if (activity.pageNum == 2) {
			AppUtil.getCollectionManager().getPromotionFragment().refreshOnFlag(v, needUpdate);
		}
	
	}
}
