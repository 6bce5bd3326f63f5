/*
 * Handles taps on the search history list, whose adapter holds saved queries and a Boolean entry.
 * A saved query replaces the search box text and is submitted again; the Boolean entry deletes
 * every stored history row and hides the list.
 */
package com.baidu.hui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.hui.green.SearchHistory;
import com.baidu.hui.util.StatUtils;

class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {

    final SearchHistoryActivity activity;

    SearchHistoryItemClickListener(SearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StatUtils.recordEvent(activity, "1906", "searchHistoryActivity_list_onItemClick", 1);
        Object item = activity.historyAdapter.getItem(position);
        if (item instanceof SearchHistory) {
            activity.searchEdit.setText("");
            activity.searchEdit.append(((SearchHistory) item).getHistory());
            activity.submitSearch();
        } else if(item instanceof Boolean){
            activity.searchHistoryDao.deleteAll();
            activity.historyList.setVisibility(View.GONE);
        }
    }

}
