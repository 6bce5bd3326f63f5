/*
 * Image click handler for the experience detail page. It records a click event, then opens the
 * big-image view with the stored detail images for this experience, passing it the clicked view.
 */
package com.baidu.hui.fragment;

import android.view.View;

import com.baidu.hui.TargetType;
import com.baidu.hui.green.DetailImageUrl;
import com.baidu.hui.util.StatUtils;

import java.util.ArrayList;

/**
 * 图片点击监听器
 */
class ExpDetailImageClickListener implements View.OnClickListener {

    final ExpDetailFragment fragment;

    ExpDetailImageClickListener(ExpDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ArrayList<DetailImageUrl> imageList = fragment.dataManager.getDetailImageUrls(fragment.expId,
                TargetType.SHAIDAN.getValue());
        // The event is recorded even when there are no images to open.
        StatUtils.recordEvent(fragment.activity, "3503",
                "DetailImageFragment_imageTitle_onClick", 1);
        //有图片时才可以点开大图
        if (imageList != null && imageList.size() > 0) {
            fragment.openBigImage(imageList, v);
        }
    }
}
