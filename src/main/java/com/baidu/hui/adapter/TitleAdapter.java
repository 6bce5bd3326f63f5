/*
 * Lists plain text titles, showing the titleList entry at each position, with ids supplying
 * getItemId. The selected row's text is drawn in the highlight color. Unlike the logo adapters,
 * selected starts at 0, so the first row is highlighted until setSelected is called.
 */
package com.baidu.hui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.hui.App;
import com.baidu.hui.R;
import com.baidu.hui.holder.ImageTextHolder;

import java.util.ArrayList;

public class TitleAdapter extends BaseAdapter
{
    private Context context;
    private int count;
    private App app;
    private ArrayList<Long> ids = new ArrayList<Long>();
    private ArrayList<String> titles = new ArrayList<String>();
    private ArrayList<String> titleList;
    private int selected;

    public TitleAdapter(Activity activity, ArrayList<Long> ids, ArrayList<String> titles, ArrayList<String> titleList)
    {
        this.context = activity;
        this.ids = ids;
        this.titles = titles;
        this.titleList = titleList;
        // Fixed here from ids; titleList must hold at least this many entries.
        count = this.ids.size();
        app = (App) activity.getApplication();
    }

    public void setSelected(int position)
    {
        // Negative positions become 0, so setSelected(-1) highlights the first row instead of
        // clearing the highlight.
        this.selected = position < 0 ? 0 : position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return count;
    }

    @Override
    public Object getItem(int i)
    {
        // getItem gives null; positions map to ids through getItemId.
        return null;
    }

    @Override
    public long getItemId(int i)
    {
        return ids.get(i);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewgroup)
    {
        ImageTextHolder holder = null;
        if (view == null)
        {
            holder = new ImageTextHolder();
            // Reuses the category layout but binds only its text view.
            view = LayoutInflater.from(context).inflate(R.layout.item_category, null);
            holder.textView = (TextView) view.findViewById(R.id.filter_textview_title);
            view.setTag(holder);
        } else
        {
            holder = (ImageTextHolder) view.getTag();
        }

        holder.textView.setText(titleList.get(position));

        if (position == selected)
        {
            holder.textView.setTextColor(context.getResources().getColor(R.color.system_bar_color));
        } else
        {
            holder.textView.setTextColor(context.getResources().getColor(R.color.filter_category_text));
        }

        return view;
    }
}
