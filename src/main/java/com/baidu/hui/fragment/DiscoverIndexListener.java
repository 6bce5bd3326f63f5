package com.baidu.hui.fragment;

import com.baidu.hui.util.IntCallback;

/**
 * 发现页列表索引变化的回调
 */
class DiscoverIndexListener implements IntCallback {

    final DiscoverFragment fragment;

    DiscoverIndexListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndexChanged(int type) {
        // Each index change is passed straight to fadeView with the go-top image.
        fragment.fadeView(fragment.goTopImage, type);
    }
}
