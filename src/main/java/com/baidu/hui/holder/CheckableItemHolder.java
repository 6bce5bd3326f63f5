/*
 * Row view holder with title, time and checkbox views, plus the row's id and url.
 */
package com.baidu.hui.holder;

import android.widget.CheckBox;
import android.widget.TextView;

public class CheckableItemHolder {

    public Long id;
    public TextView titleView;
    public TextView timeView;
    public CheckBox checkBox;
    public String url;
}
