/*
 * Once the promotion has loaded, logs a stat event and opens the promotion's URL in WebActivity,
 * passing the URL, title and id as extras. Before the item has loaded, a click does nothing.
 */
package com.baidu.hui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.hui.activity.WebActivity;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.StatUtils;

class PromotionLinkClickListener implements View.OnClickListener
{
    final PromotionDetailFragment fragment;
    
    PromotionLinkClickListener(final PromotionDetailFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(final View v)
    {
        if (fragment.promotionItem != null)
        {
            StatUtils.onEventLabel(fragment.activity, "ubi-6", String.valueOf(fragment.promotionItem.getId()));
            // During a monkey test, the stat event is still logged but no activity is started.
            if (AppUtil.isMonkeyTest(fragment.activity))
            {
                return;
            }
            final Intent huiIntent = new Intent(fragment.activity, WebActivity.class);
            final Bundle bundle = new Bundle();
            // h5url
            bundle.putString("h5url", fragment.promotionItem.getUrl());
            // h5title
            bundle.putString("h5title", fragment.promotionItem.getTitle());
            bundle.putLong("h5id", fragment.promotionItem.getId());
            huiIntent.putExtras(bundle);
            fragment.startActivity(huiIntent);
        }
    }
}
