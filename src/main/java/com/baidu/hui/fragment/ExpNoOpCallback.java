package com.baidu.hui.fragment;

import com.baidu.hui.request.LikeListener;

/**
 * A LikeListener that ignores both the error and the returned status. Like results are never
 * applied through it.
 */
class ExpNoOpCallback implements LikeListener {
    final ExpDetailFragment fragment;

    ExpNoOpCallback(ExpDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int requestCode) {
    }

    @Override
    public void onLikeStatus(int isLike, int likeNum, int unLikeNum) {
    }
}
