/*
 * Feeds a list of categories from three parallel lists given at construction: ids, logo URLs and
 * titles, all read by the same position. Each row shows the title and loads the logo through the
 * shared ImageLoader, and the row at the selected position is drawn in a highlight color.
 * setSelected stores the position and redraws the list; the starting value, -1, highlights no row.
 */
package com.baidu.hui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.hui.App;
import com.baidu.hui.R;
import com.baidu.hui.holder.ImageTextHolder;
import com.baidu.hui.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Fixed at construction from ids.size(), so later changes to the lists do not change the row
     * count. logoUrls and titles need at least this many entries.
     */
    private int count;
    private App app;
    private ArrayList<Long> ids = new ArrayList<Long>();
    private ArrayList<String> logoUrls = new ArrayList<String>();
    private ArrayList<String> titles;
    /**
     * Highlighted position; any negative value means no row is highlighted.
     */
    private int selected = -1;

    public CategoryAdapter(Activity activity, ArrayList<Long> ids, ArrayList<String> logoUrls, ArrayList<String> titles)
    {
        app = (App) activity.getApplication();
        this.context = activity;
        this.ids = ids;
        this.logoUrls = logoUrls;
        this.titles = titles;
        count = this.ids.size();
    }

    public void setSelected(int position)
    {
        this.selected = position;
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
        // No item objects are exposed; callers read the category id through getItemId.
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
            view = LayoutInflater.from(context).inflate(R.layout.item_category, null);
            holder.icon = (ImageView) view.findViewById(R.id.filter_category_logo);
            holder.textView = (TextView) view.findViewById(R.id.filter_textview_title);
            view.setTag(holder);
        } else
        {
            holder = (ImageTextHolder) view.getTag();
        }

        String title = titles.get(position);
        holder.textView.setText(title);

        String logoUrl = logoUrls.get(position);

        // The URL is kept as the ImageView's tag, so a recycled row already showing this logo is
        // not loaded again. An empty URL starts no load and leaves the view's current image.
        if (!TextUtils.isEmpty(logoUrl) && !logoUrl.equals(holder.icon.getTag()))
        {
            holder.icon.setTag(logoUrl);
            ImageLoader.getInstance().displayImage(logoUrl, holder.icon, ImageOptions.defaultOptions());
        }

        if (-1 < selected) {
            if (position == selected) {
                holder.textView.setTextColor(context.getResources().getColor(R.color.system_bar_color));
            } else {
                holder.textView.setTextColor(context.getResources().getColor(R.color.filter_category_text));
            }
        } else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.filter_category_text));
        }
        return view;
    }
}
