/*
 * Switches the results ViewPager to the tapped tab's page, finding the page by searching pageTabs
 * for tab index 0, 1 or 2.
 */
package com.baidu.hui.activity;

import android.view.View;

import java.util.Arrays;

import com.baidu.hui.R;

/**
 * tab监听--点击后切换viewpage
 */
class SearchResultTabClickListener implements View.OnClickListener {

    final SearchResultActivity activity;

    SearchResultTabClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each tab opens the page that shows it. Clicks from any other view change nothing.
        switch (v.getId()) {
            case R.id.search_navigation_selected_title:
                // Arrays.binarySearch needs pageTabs sorted ascending and returns a negative value
                // for a missing tab. For example pageTabs {0, 1, 2} maps tab 1 to page 1.
                activity.viewPager.setCurrentItem(Arrays.binarySearch(activity.pageTabs, 0));
                break;
            case R.id.search_navigation_discover_title:
                activity.viewPager.setCurrentItem(Arrays.binarySearch(activity.pageTabs, 1));
                break;
            case R.id.search_navigation_promotion_title:
                activity.viewPager.setCurrentItem(Arrays.binarySearch(activity.pageTabs, 2));
                break;
        }
    }
}
