package com.baidu.hui.fragment;

import com.baidu.hui.customview.RetryListener;
import com.baidu.hui.util.AppUtil;

class RefreshCallback implements RetryListener
{
    final MainFragment fragment;
    
    RefreshCallback(final MainFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void onRetry()
    {
        // Retry runs on the fragment first, then on the discover and promotion tabs.
        fragment.onRetry();
        AppUtil.getCollectionManager().getDiscoverFragment().onRetry();
        AppUtil.getCollectionManager().getPromotionFragment().onRetry();
    }
}
