/*
 * Opens the comments for the shown promotion after logging a labeled stat event. The label is the
 * item id as a decimal string.
 */
package com.baidu.hui.fragment;

import android.view.View;

import com.baidu.hui.util.StatUtils;

class PromotionCommentClickListener implements View.OnClickListener
{
    final PromotionDetailFragment fragment;
    
    PromotionCommentClickListener(final PromotionDetailFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(final View v)
    {
        StatUtils.onEventLabel(fragment.activity, "hui-16", String.valueOf(fragment.promotionItem.getId()));
        fragment.openComment();
    }
}
