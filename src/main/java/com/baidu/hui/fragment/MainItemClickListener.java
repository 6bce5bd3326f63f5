/*
 * Handles taps on MainFragment's list rows after reporting a page view and a stat event. When
 * items are cached, a row opens the item detail, and a row whose adapter item is null, the footer,
 * starts a refresh. When nothing is cached, any tap refreshes. While headerAdded is true, taps on
 * a populated list do nothing.
 */
package com.baidu.hui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.hui.green.HuiItem;
import com.baidu.hui.util.StatUtils;

class MainItemClickListener implements AdapterView.OnItemClickListener {

    final MainFragment fragment;

    MainItemClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.reportPageView();

        StatUtils.recordEvent(fragment.getActivity(), "1005", "mainFragment_item_click", 1);

        // 如果没有数据，则不尝试跳转
        if (fragment.dataManager.getCachedHuiItemIds().size() > 0) {

            if (!fragment.headerAdded) {
                // The cast accepts null, so a footer row reaches the null check below instead of
                // failing here.
                HuiItem item = (HuiItem) parent.getAdapter().getItem(position);

                if (item == null) { // 点击 footer
                    fragment.refreshLayout.setProgressViewOffset(false, fragment.refreshStartOffset, fragment.refreshEndOffset);
                    fragment.refreshLayout.setRefreshing(true);
                    fragment.refreshData();
                } else {
                    fragment.openItemDetail(item);
                }
            }
        } else { // 本地没有缓存数据
            // This follows the same sequence as the footer tap: set the indicator offset, turn on
            // refreshing, then call refreshData.
            fragment.refreshLayout.setProgressViewOffset(false, fragment.refreshStartOffset, fragment.refreshEndOffset);
            fragment.refreshLayout.setRefreshing(true);
            fragment.refreshData();
        }
    }
}
