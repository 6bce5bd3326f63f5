/*
 * Opens the detail page for the promotion shown in a PromotionItemView. It ends page statistics
 * for the referrer, builds fragment arguments and asks a DetailFragmentContainerActivity host to
 * show them. When a source is set, it also logs a click event labelled with the promotion id.
 */
package com.baidu.hui.customview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.baidu.hui.activity.DetailFragmentContainerActivity;
import com.baidu.hui.fragment.PromotionDetailFragment;
import com.baidu.hui.util.StatUtils;

class PromotionClickListener implements View.OnClickListener {
    final PromotionItemView owner;

    PromotionClickListener(PromotionItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Clicks before a promotion is bound do nothing.
        if (owner.promotion == null) {
            return;
        }

        StatUtils.onPageEnd(owner.referrer);

        Bundle args = PromotionDetailFragment.createArguments(owner.promotion);
        if (owner.activity instanceof DetailFragmentContainerActivity) {
            ((DetailFragmentContainerActivity)owner.activity).showDetailFragment(args, 4);
        }
        if (owner.source != null && owner.getContext() instanceof Activity) {
            StatUtils.onEventLabel(owner.getContext(), owner.source, String.valueOf(owner.promotion.getId()));
        }
    }
}
