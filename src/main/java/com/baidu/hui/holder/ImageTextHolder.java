/*
 * Holds an icon, a text view and an arrow icon for a generic row.
 */
package com.baidu.hui.holder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Item holder 通用
 * 
 */
public class ImageTextHolder {
    public ImageView icon;
    public TextView textView;
    public ImageView arrowIcon;
}
