/*
 * Takes a visibility value and applies it to the go-to-top image directly, with no fade.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.util.IntCallback;

class DiscoverVisibilityListener
implements IntCallback {
    final ResultDiscoverFragment fragment;

    DiscoverVisibilityListener(ResultDiscoverFragment resultDiscoverFragment) {
        this.fragment = resultDiscoverFragment;
    }

    @Override
    public void onIndexChanged(int visibility) {
        this.fragment.goTopImage.setVisibility(visibility);
    }
}
