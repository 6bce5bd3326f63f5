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

class ExpShareClickListener implements View.OnClickListener {
    final ExpDetailFragment fragment;

    ExpShareClickListener(ExpDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StatUtils.recordEvent(fragment.activity, "2705", "HuiExperienceShareOrderActivity_share_click", 1);
        // articleDetail is null until the detail arrives, and its title is needed for the share
        // content.
        if (fragment.articleDetail != null) {
            Intent detail_share = new Intent(fragment.activity, ShareActivity.class);
            Bundle bundle = new Bundle();

            bundle.putString("title", fragment.getString(R.string.detail_share_title));
            bundle.putString("content", fragment.articleDetail.getTitle());

            ArrayList<DetailImageUrl> urls = fragment.dataManager.getDetailImageUrls(fragment.expId,
                    TargetType.SHAIDAN.getValue());

            // Only the first stored image is shared, with a URL chosen for the current network
            // type and the detail-title scene; with no images the imageUrl key is left out.
            if (urls != null && urls.size() > 0) {
                bundle.putString("imageUrl", AppUtil.getDetailImageUrl(urls.get(0),
                        ServerConfig.getNetworkType(), ImageScene.DETAIL_TITLE.getValue()));
            }
            // The link is the article URL prefix followed by the id, so expId 42 gives the prefix
            // plus 42.
            bundle.putString("shareLink", ServerConfig.articleUrlPrefix + fragment.expId);
            bundle.putBoolean("isFromH5", false);
            bundle.putLong("remoteId", fragment.expId);
            bundle.putInt("targetType", TargetType.SHAIDAN.getValue());

            detail_share.putExtras(bundle);
            fragment.startActivity(detail_share);
        } else {
            fragment.toastHelper.showToast(fragment.getString(R.string.detail_share_content_loading));
        }
    }
}
