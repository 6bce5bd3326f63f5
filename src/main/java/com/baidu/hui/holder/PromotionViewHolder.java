/*
 * Holds the single PromotionItemView of one promotion row.
 */
package com.baidu.hui.holder;

import com.baidu.hui.customview.PromotionItemView;

public class PromotionViewHolder {
    public PromotionItemView itemView;
}
