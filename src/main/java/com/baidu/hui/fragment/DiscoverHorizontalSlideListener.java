/*
 * Passes the list's horizontal-slide state to the refresh layout, so that the layout knows whether
 * the current gesture is a sideways slide.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.customview.OnHorizontalSlideListener;

/**
 * PullAndLoadListView滑动变化回调
 */
class DiscoverHorizontalSlideListener implements OnHorizontalSlideListener {

    final DiscoverFragment fragment;

    DiscoverHorizontalSlideListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSlide(boolean isHorizontal) {
        fragment.refreshLayout.setIsHorizontalSlide(isHorizontal);
    }
}
