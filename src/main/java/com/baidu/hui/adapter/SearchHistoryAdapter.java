/*
 * Lists saved search histories from the database in reverse load order, followed by one extra row
 * offering to clear the history. The histories are reloaded from the DAO at construction and on
 * every notifyDataSetChanged, so the caller only needs to notify after changing the table. getView
 * chooses between a history row and the clear row by comparing the position with lastIndex. An
 * empty table gives no rows at all.
 */
package com.baidu.hui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.hui.R;
import com.baidu.hui.green.SearchHistory;
import com.baidu.hui.green.SearchHistoryDao;
import com.baidu.hui.holder.SimpleTextHolder;
import com.baidu.hui.util.AppDatabaseHelper;

import java.util.Collections;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {

    private SearchHistoryDao historyDao;

    private List<SearchHistory> histories;

    /**
     * Position of the last history row; -1 when there are no histories.
     */
    private int lastIndex = 0;

    private LayoutInflater inflater;

    // constructor

    public SearchHistoryAdapter(Context context) {
        historyDao = AppDatabaseHelper.getSession(context).getSearchHistoryDao();
        inflater = LayoutInflater.from(context);
        this.reloadHistories();
    }

    // private methods

    private void reloadHistories() {
        // Reversing loadAll's order puts the last loaded entry in the first row.
        histories = historyDao.loadAll();
        Collections.reverse(histories);
        lastIndex = histories.size() - 1;
    }

    // implements

    @Override
    public int getCount() {
        int count = histories.size();
        // Example: 3 histories give 4 rows, positions 0 to 2 for histories and 3 for the clear
        // row. 0 histories give 0 rows, so no clear row appears.
        count = count == 0 ? 0 : count + 1;
        return count;
    }

    @Override
    public Object getItem(int position) {
        if (histories.size() > position) {
            return histories.get(position);
        }
        // For the clear row position this returns Boolean false instead of a SearchHistory.
        return false;
    }

    @Override
    public long getItemId(int id) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        SimpleTextHolder holder;
        if (null == convertView) {
            view = inflater.inflate(R.layout.item_history, null);
            holder = new SimpleTextHolder();
            holder.titleView = (TextView) view.findViewById(R.id.filter_textview_text);
            holder.subtitleView = (TextView) view.findViewById(R.id.filter_textview_clear);
            holder.divider = view.findViewById(R.id.filter_line);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (SimpleTextHolder) view.getTag();
        }
        // Example with lastIndex 2: positions 0 to 2 show history text with a divider, and
        // position 3 shows only the clear text.
        if (position <= lastIndex) {
            SearchHistory history = histories.get(position);
            holder.titleView.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
            // A null history keeps whatever text a recycled view held.
            if (history != null) {
                holder.titleView.setText(history.getHistory());
            }
            holder.subtitleView.setVisibility(View.GONE);
        } else if (position == lastIndex + 1 && lastIndex >= 0) {
            holder.titleView.setVisibility(View.GONE);
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText("清除搜索历史");
            holder.divider.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // The reload runs before super, so the list reads the new count when it redraws.
        reloadHistories();
        super.notifyDataSetChanged();
    }
    

}
