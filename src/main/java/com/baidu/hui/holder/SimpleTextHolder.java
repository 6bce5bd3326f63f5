/*
 * Holds a title view, a subtitle view and a divider for one row.
 */
package com.baidu.hui.holder;

import android.view.View;
import android.widget.TextView;

public class SimpleTextHolder {
    public TextView titleView;
    public TextView subtitleView;
    public View divider;
}
