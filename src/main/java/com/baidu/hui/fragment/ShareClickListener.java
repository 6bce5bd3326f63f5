/*
 * Opens ShareActivity for the detail item once its details are loaded; until then it only shows a
 * loading toast. The share bundle carries the title as content, a title string chosen by item
 * type, the price for type 1 items, and the first detail image url sized for the current network.
 * It also carries a link made from ServerConfig.shareUrlPrefix plus the item id, the target type
 * and the remote id.
 */
package com.baidu.hui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.hui.ImageScene;
import com.baidu.hui.R;
import com.baidu.hui.TargetType;
import com.baidu.hui.activity.ShareActivity;
import com.baidu.hui.green.DetailImageUrl;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.ServerConfig;
import com.baidu.hui.util.StatUtils;

import java.util.ArrayList;

class ShareClickListener implements View.OnClickListener {

    final ItemDetailFragment fragment;

    ShareClickListener(ItemDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StatUtils.recordEvent(fragment.activity, "1105", "huiDetailActivity_share_onClick", 1);

        // huiDetail is null until the details load, so a tap before then only shows the loading
        // toast.
        if (fragment.huiDetail != null) {
            Intent intent = new Intent(fragment.activity, ShareActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("content", fragment.huiDetail.getTitle());
            // Only item type 1 shares a price: it gets the title without a full stop, isShowPrice
            // set to true and the price, while other types get only the normal title.
            if (1 == fragment.huiDetail.getItemType()) {
                bundle.putString("title", fragment.getString(R.string.detail_share_title_without_fullstop));
                bundle.putBoolean("isShowPrice", true);
                bundle.putString("price", fragment.huiDetail.getPrice());
            } else {
                bundle.putString("title", fragment.getString(R.string.detail_share_title));
            }
            ArrayList<DetailImageUrl> list = fragment.dataManager.getDetailImageUrls(fragment.itemId, TargetType.YOUHUI.getValue());

            // With no cached detail images, the bundle has no imageUrl key at all.
            if (list != null && list.size() > 0) {
                bundle.putString("imageUrl", AppUtil.getDetailImageUrl(list.get(0), ServerConfig.getNetworkType(),
                                                                    ImageScene.DETAIL_CONTENT.getValue()));
            }
            // The link is plain string concatenation, so item id 42 gives the prefix followed
            // directly by 42.
            bundle.putString("shareLink", ServerConfig.shareUrlPrefix + fragment.itemId);
            bundle.putBoolean("isFromH5", false);
            bundle.putInt("targetType", TargetType.YOUHUI.getValue());
            bundle.putLong("remoteId", fragment.itemId);
            intent.putExtras(bundle);
            fragment.startActivity(intent);
        } else {
            fragment.networkType.showToast(fragment.getString(R.string.detail_share_content_loading));
        }
    }
}
