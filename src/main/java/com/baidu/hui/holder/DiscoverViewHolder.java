/*
 * Holds the left and right DiscoverItemView of one two-column row.
 */
package com.baidu.hui.holder;

import com.baidu.hui.customview.DiscoverItemView;

/**
 * 发现布局
 * 
 */
public class DiscoverViewHolder {
    public DiscoverItemView rightItem;
    public DiscoverItemView leftItem;
}
