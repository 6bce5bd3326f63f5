/*
 * Lists merchants from three parallel lists given at construction: ids, logo URLs and titles, all
 * indexed by row position. Each row shows the title in the item_filter_merchant layout and loads
 * the logo with the ImageLoader kept in a field. The selected row's title takes the highlight
 * color. setSelected stores the position and redraws; the starting value, -1, highlights nothing.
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

public class MerchantAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Taken once from ids.size(), so later list changes do not alter the count. logoUrls and
     * titles must be at least this long.
     */
    private int count;
    private App app;
    private ArrayList<Long> ids = new ArrayList<Long>();
    private ArrayList<String> logoUrls = new ArrayList<String>();
    private ArrayList<String> titles;
    private int selected = -1;
    private ImageLoader imageLoader;

    public MerchantAdapter(Activity activity, ArrayList<Long> ids, ArrayList<String> logoUrls, ArrayList<String> titles)
    {
        app = (App) activity.getApplication();
        this.context = activity;
        this.ids = ids;
        this.logoUrls = logoUrls;
        this.titles = titles;
        count = this.ids.size();
        imageLoader = ImageLoader.getInstance();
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
        // Only ids are exposed, through getItemId; getItem gives null.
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
            view = LayoutInflater.from(context).inflate(R.layout.item_filter_merchant, null);
            // The logo goes into the holder's arrowIcon field, which is the one read below for tag
            // checks and loading.
            holder.arrowIcon = (ImageView) view.findViewById(R.id.filter_merchant_logo);
            holder.textView = (TextView) view.findViewById(R.id.filter_textview_title);
            view.setTag(holder);
        } else
        {
            holder = (ImageTextHolder) view.getTag();
        }

        String title = titles.get(position);
        holder.textView.setText(title);

        String logoUrl = logoUrls.get(position);

        // The last requested URL is stored as the view's tag, so rebinding a row to the same logo
        // starts no new load. An empty URL starts no load either and keeps the view's current
        // image.
        if (!TextUtils.isEmpty(logoUrl) && !logoUrl.equals(holder.arrowIcon.getTag()))
        {
            holder.arrowIcon.setTag(logoUrl);
            imageLoader.displayImage(logoUrl, holder.arrowIcon, ImageOptions.defaultOptions());
        }

        if (-1 < selected)
        {
            if (position == selected)
            {
                holder.textView.setTextColor(context.getResources().getColor(R.color.system_bar_color));
            } else
            {
                holder.textView.setTextColor(context.getResources().getColor(R.color.filter_category_text));
            }
        } else
        {
            holder.textView.setTextColor(context.getResources().getColor(R.color.filter_category_text));
        }
        return view;
    }
}
