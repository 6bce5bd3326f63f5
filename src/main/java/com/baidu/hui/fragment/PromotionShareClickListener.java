/*
 * Opens ShareActivity for the shown promotion. The extras carry the content, title, logo image, a
 * detail link made from promoDetailUrlPrefix plus the promotion id, the stat event id and label,
 * and the promotion target type. Before the item has loaded, it only shows a loading toast.
 */
package com.baidu.hui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.hui.R;
import com.baidu.hui.TargetType;
import com.baidu.hui.activity.ShareActivity;
import com.baidu.hui.util.ServerConfig;

class PromotionShareClickListener implements View.OnClickListener
{
    final PromotionDetailFragment fragment;
    
    PromotionShareClickListener(final PromotionDetailFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(final View v)
    {
        // A null promotionItem means the detail has not loaded yet, so there is no title to share.
        if (fragment.promotionItem != null)
        {
            String content = fragment.promotionItem.getTitle();
            // The share text replaces the title when it is non-empty; if buildShareText returns an
            // empty string, the title is shared.
            if (!TextUtils.isEmpty(fragment.buildShareText(fragment.promotionItem)))
            {
                content = fragment.buildShareText(fragment.promotionItem);
            }
            Intent huiIntent = new Intent(fragment.activity, ShareActivity.class);
            Bundle bundle = new Bundle();
            // content
            bundle.putString("content", content);
            // title
            bundle.putString("title", fragment.getString(R.string.promotion_share_title));
            // image url
            bundle.putString("imageUrl", "http://cdn.example/static/app-logo.png");
            // link url
            bundle.putString("shareLink", ServerConfig.promoDetailUrlPrefix + fragment.promotionId);
            // is from H5
            bundle.putBoolean("isFromH5", false);
            // 会id
            bundle.putLong("remoteId", fragment.promotionId);
            // share stat event id
            bundle.putString("eventId", "hui-14");
            // share stat label
            bundle.putString("eventLabel", String.valueOf(fragment.promotionId));
            // share target type
            bundle.putInt("targetType", TargetType.PROMOTION.getValue());
            huiIntent.putExtras(bundle);
            fragment.startActivity(huiIntent);
        }
        else
        {
            fragment.huiConfig.showToast(fragment.getString(R.string.detail_share_content_loading));
        }
    }
}
