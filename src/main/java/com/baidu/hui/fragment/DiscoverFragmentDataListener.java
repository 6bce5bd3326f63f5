/*
 * Receives the discover show-case request results. New items are serialized and saved, and then
 * the fragment reloads the show case. An error reloads whatever was saved before, and an empty
 * result hides the header.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.green.DiscoverItem;
import com.baidu.hui.request.DiscoverShowCaseCallback;
import com.baidu.hui.util.DiscoverItemSerializer;

/**
 * 发现Show-Case请求回调
 */
class DiscoverFragmentDataListener implements DiscoverShowCaseCallback {

    final DiscoverFragment fragment;

    DiscoverFragmentDataListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * Not-modified needs no work, because the saved show case is still current.
     */
    @Override
    public void onNotModified() {
    }

    @Override
    public void onError(int errorCode) {
        fragment.loadShowCase();
    }

    @Override
    public void onSuccess(String key, DiscoverItem[] items) {
        String value = DiscoverItemSerializer.serialize(items);
        // Saving must come before loadShowCase so that the reload reads the new items.
        fragment.saveShowCase(value);
        fragment.loadShowCase();
    }

    @Override
    public void onEmpty() {
        fragment.updateHeader(false, null);
    }
}
