package com.baidu.hui.fragment;

import android.view.View;

import com.baidu.hui.TargetType;
import com.baidu.hui.green.DetailImageUrl;
import com.baidu.hui.util.StatUtils;

import java.util.ArrayList;

class ItemImageClickListener implements View.OnClickListener {
    final ItemDetailFragment fragment;

    ItemImageClickListener(ItemDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ArrayList<DetailImageUrl> imageUrls = fragment.dataManager.getDetailImageUrls(fragment.itemId,
                TargetType.YOUHUI.getValue());
        StatUtils.recordEvent(fragment.activity, "3503",
                "DetailImageFragment_imageTitle_onClick", 1);
        // A null or empty image list makes the tap do nothing beyond the stat event.
        if (imageUrls != null && imageUrls.size() > 0) {
            fragment.openBigImage(imageUrls, v);
        }
    }
}
