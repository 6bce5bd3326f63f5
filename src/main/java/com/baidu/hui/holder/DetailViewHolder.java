package com.baidu.hui.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Public fields only; nothing is set here, so every view reference starts out null.
 */
public class DetailViewHolder {
    public View divider;
    public RelativeLayout root;
    public TextView titleView;
    public ImageView thumbView;
    public TextView priceView;
    public TextView reasonView;
    public CheckBox likeCheckBox;
    public TextView likeCountView;
    public TextView commentCountView;
    public ImageView shareIcon;
    public TextView timeView;
    public TextView mallView;
}
