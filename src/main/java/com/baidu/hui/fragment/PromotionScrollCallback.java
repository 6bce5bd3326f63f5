/*
 * Receives like request results for the promotion detail and ignores both errors and the returned
 * counts, so the screen keeps the values it already shows.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.request.LikeListener;

class PromotionScrollCallback implements LikeListener
{
    final PromotionDetailFragment fragment;
    
    PromotionScrollCallback(final PromotionDetailFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void onError(final int errorCode)
    {
    }
    
    @Override
    public void onLikeStatus(final int likeNum, final int disLikeNum, final int likeStatus)
    {
    }
}
