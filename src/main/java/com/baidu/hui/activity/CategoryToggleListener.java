/*
 * Toggles the category filter of the main screen's current tab, where pageNum is 0, 1 or 2. A tap
 * on the arrow while a category filter is active clears that filter and its saved selection. Any
 * other tap opens the panel if it is GONE, or hides the filters otherwise. The arrows are then
 * redrawn to match the panel, and the tab's fragment is asked to refresh, with needUpdate true
 * only when a filter was cleared.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.R;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.ListAnimationManager;
import com.baidu.hui.util.StatUtils;

class CategoryToggleListener implements View.OnClickListener {
	final MainActivity activity;
	CategoryToggleListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Shows the title bar before any panel changes.
		ListAnimationManager.getListAnimator().showHeader();
		boolean needUpdate = false;
		// Clearing needs both a nonzero categoryFilterState and a tap on the arrow itself. A tap
		// on the text while a filter is active goes to the open/close branch instead.
		if (0 != activity.categoryFilterState && v == activity.categoryArrow) {
			//切换为失焦状态
			// needUpdate 为true需要刷新列表，为false则不需要刷新，因为只是收缩筛选面板，列表不发生变化
			needUpdate = true;
			// switch from positive to negative
			activity.categoryText.setText(activity.getResources().getString(R.string.subtitle_text_category));
			activity.categoryText.setVisibility(View.INVISIBLE);
			activity.categoryDefaultText.setVisibility(View.VISIBLE);
			activity.categoryArrow.setImageResource(R.drawable.common_down_arrow);
			activity.categoryFilterState = 0;
			
			// 将全部向上筛选置为遍历。
			if (activity.pageNum == 0) {
				activity.selectionPrefs.clearCategorySelection();
				activity.categoryFilterId = 0;
				activity.homeCategoryPosition = -1;
				activity.categoryAdapter.setSelected(-1);
			} else if (activity.pageNum == 1) {
				activity.selectionPrefs.clearDiscoverSelection();
				activity.promotionCategoryId = 0;
				activity.discoverCategoryPosition = -1;
				activity.discoverCategoryAdapter.setSelected(-1);
			} else if (activity.pageNum == 2) {
				activity.selectionPrefs.clearPromotionSelection();
				activity.homeMerchantId = 0;
				activity.promotionCategoryPosition = -1;
				activity.promotionCategoryAdapter.setSelected(-1);
			}
			activity.hideFilters(true);
		} else {
			needUpdate = false;
			// Opening calls hideFilters(false) before this panel is made visible. It then uses the
			// shared titleInAnimation and shows only the category selected icon.
			if (View.GONE == activity.categoryPanel.getVisibility()) {
				activity.hideFilters(false);
				StatUtils.onPageStart(activity.getCategoryFilterTag());
				activity.categoryPanel.setVisibility(View.VISIBLE);
				activity.categoryPanel.setAnimation(activity.titleInAnimation);
				if (activity.pageNum == 0) {
					// scheduleFilterHide gets the item count of the current tab's category
					// adapter. A pageNum outside 0 to 2 schedules nothing.
					activity.scheduleFilterHide(activity.categoryAdapter.getCount());
				} else if (activity.pageNum == 1) {
					activity.scheduleFilterHide(activity.discoverCategoryAdapter.getCount());
				} else if (activity.pageNum == 2) {
					activity.scheduleFilterHide(activity.promotionCategoryAdapter.getCount());
				}
				activity.titleInAnimation.start();
				activity.sortSelectedIcon.setVisibility(View.INVISIBLE);
				activity.merchantSelectedIcon.setVisibility(View.INVISIBLE);
				activity.categorySelectedIcon.setVisibility(View.VISIBLE);
			} else {
				activity.hideFilters(true);
			}

			// Sort and merchant arrows are reset to down when homeSortId is 1 or
			// merchantFilterState is 0.
			if (1 == activity.homeSortId) {
				activity.sortArrow.setImageResource(R.drawable.common_down_arrow);
			}
			if (0 == activity.merchantFilterState) {
				activity.merchantArrow.setImageResource(R.drawable.common_down_arrow);
			}
		}

		// With no active category filter, the arrow points up only while the panel is visible.
		// With an active filter (a text tap), the arrow is left as it was.
		if (0 == activity.categoryFilterState) {
			if (View.GONE == activity.categoryPanel.getVisibility()) {
				activity.categoryArrow.setImageResource(R.drawable.common_down_arrow);
			} else {
				activity.categoryArrow.setImageResource(R.drawable.common_up_arrow);
				if (1 == activity.homeSortId) {
					activity.sortArrow.setImageResource(R.drawable.common_down_arrow);
				}
				if (0 == activity.merchantFilterState) {
					activity.merchantArrow.setImageResource(R.drawable.common_down_arrow);
				}
			}
		}

		// Each tab's fragment gets the tapped view and needUpdate. False means only the panel
		// changed, not the list contents.
		if (activity.pageNum == 0) {
	    	AppUtil.getCollectionManager().getMainFragment().refreshAfterFadeIn(v, needUpdate);
		} else if (activity.pageNum == 1) {
	    	AppUtil.getCollectionManager().getDiscoverFragment().refreshOnShow(v, needUpdate);
		} else if (activity.pageNum == 2) {
			AppUtil.getCollectionManager().getPromotionFragment().refreshWhen(v, needUpdate);
		}
	}
}
