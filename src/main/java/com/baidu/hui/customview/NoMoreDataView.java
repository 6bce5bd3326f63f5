/*
 * List row view that shows the item_cheap_layout_no_more_data layout; SwipeMenuTouchListener keeps
 * rows of this type out of swiping.
 */
package com.baidu.hui.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.baidu.hui.R;

/**
 * 没有更多数据时的提示view
 */
public class NoMoreDataView extends RelativeLayout {

    private Context context;

    public NoMoreDataView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // With this as root, the inflated views are attached as children of this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.item_cheap_layout_no_more_data, this);
    }
}
