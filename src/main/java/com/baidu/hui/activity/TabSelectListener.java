/*
 * Adapts the main screen when a tab is selected. It hides the filter background, hides the action
 * bar only on tab 3 and the sort header on tabs 1 and 2, and stores the index as pageNum. It then
 * resets both last-filter ids, highlights the matching menu item and builds the filters for tabs 0
 * to 2.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.customview.PageSelectListener;

class TabSelectListener implements PageSelectListener {
	final MainActivity activity;
	TabSelectListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onTabSelected(int index) {
        // 切tab时收起筛选界面。
		activity.hideFilterBackground();
		
		// 只有个人中心时，将筛选背景置空。
		if (3 == index) {
			activity.actionBar.setVisibility(View.GONE);
		} else {
			activity.actionBar.setVisibility(View.VISIBLE);						
		}
		if (1 == index  || 2 == index) {
			activity.sortLayout.setVisibility(View.GONE);
		} else {
			activity.sortLayout.setVisibility(View.VISIBLE);	
		}
        // pageNum must be set before the init calls below, and the toggle listeners branch on it.
        // Tab 3 builds no filters.
        activity.pageNum = index;
        // The last chosen ids are those of the tab; its filters below replay its own choice.
        activity.filterId1 = activity.filterId2 = 0;
        
        activity.menuSelected.setSelected(0 == index);
        activity.menuDiscover.setSelected(1 == index);
        activity.menuPromotions.setSelected(2 == index);
        activity.menuMine.setSelected(3 == index);
        
        
        if (activity.pageNum == 0) {
        	activity.initHomeFilters();
        } else if (1 == activity.pageNum) {
        	activity.initDiscoverFilters();
        } else if (2 == activity.pageNum) {
        	activity.initPromotionFilters();
        } 
	}
}
