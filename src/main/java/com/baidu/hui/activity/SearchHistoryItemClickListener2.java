/*
 * Handles taps in the search history list, whose adapter yields either a SearchHistory entry or a
 * Boolean for the clear-all row. A history entry replaces the search box text and runs the search.
 * The Boolean row deletes every stored entry, refreshes the adapter and hides the list.
 */
package com.baidu.hui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.hui.green.SearchHistory;
import com.baidu.hui.util.StatUtils;

class SearchHistoryItemClickListener2 implements AdapterView.OnItemClickListener {

    final SearchResultActivity activity;

    SearchHistoryItemClickListener2(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This event is logged for every tap, before the item type is known. Items of any other
        // type fall through and do nothing.
        StatUtils.recordEvent(activity, "1906", "searchResultActivity_list_onItemClick", 1);
        Object obj = activity.historyAdapter.getItem(position);
        // 点击历史记录
        if (obj instanceof SearchHistory) {
            StatUtils.recordEvent(activity, "1808", "searchResultActivity_adapterView_onItemClick", 1);
            activity.searchEdit.setText("");
            activity.searchEdit.append(((SearchHistory) obj).getHistory());
            activity.doSearch();

        }
        // 点击清空历史记录
        else if (obj instanceof Boolean) {
            activity.searchHistoryDao.deleteAll();
            activity.historyAdapter.notifyDataSetChanged();
            activity.historyList.setVisibility(View.GONE);

        }
    }

}
