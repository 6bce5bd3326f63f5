/*
 * View holder that keeps an icon, a CheapItemView and their container layout for one list row.
 */
package com.baidu.hui.holder;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.hui.customview.CheapItemView;

public class CheapItemHolder {
    public ImageView icon;
    public CheapItemView itemView;
    public RelativeLayout container;
}
