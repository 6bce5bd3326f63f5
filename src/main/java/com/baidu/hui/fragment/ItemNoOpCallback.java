package com.baidu.hui.fragment;

import com.baidu.hui.request.LikeListener;

/**
 * A LikeListener whose callbacks do nothing. Like results are not applied through it.
 */
class ItemNoOpCallback implements LikeListener {
    final ItemDetailFragment fragment;
    ItemNoOpCallback(ItemDetailFragment itemDetailFragment) {
        fragment = itemDetailFragment;
    }

    @Override
    public void onError(int requestCode) {
    }

    @Override
    public void onLikeStatus(int isLike, int likeNum, int unLikeNum) {

    }
}
