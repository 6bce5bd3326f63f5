/*
 * Switches the main pager to the tab of the tapped menu item and logs an event for the first three
 * tabs. Filters are hidden before paging.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.R;
import com.baidu.hui.util.StatUtils;

class MenuClickListener implements View.OnClickListener {
	final MainActivity activity;
	MenuClickListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// An unrecognised view id leaves this at 0, so the first tab is shown.
		int curTabId = 0;
        switch (v.getId()) {
        case R.id.main_menu_selected:
        	StatUtils.onEvent(activity, "hui-0");
            break;
        case R.id.main_menu_discover:
        	StatUtils.onEvent(activity, "hui-1");
        	curTabId = 1;
            break;
        case R.id.main_menu_promotions:
        	StatUtils.onEvent(activity, "hui-9");
        	curTabId = 2;
        	break;
        case R.id.main_menu_mine:
        	curTabId = 3;
        	break;
        default:
            break;
        }
        
        activity.hideFilters(true);
        activity.mainViewPager.setCurrentItem(curTabId);
	}
}
