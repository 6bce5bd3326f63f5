/*
 * Row view holder with title, time, checkbox and image views, plus the row's id and url.
 */
package com.baidu.hui.holder;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class CheckableImageHolder {

    public Long id;
    public TextView titleView;
    public TextView timeView;
    public CheckBox checkBox;
    public ImageView imageView;
    public String url;
}
