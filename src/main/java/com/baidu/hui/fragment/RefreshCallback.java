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
        // Retry runs on the fragment first, then on the item requester and the side requester.
        fragment.onRetry();
        AppUtil.getRequestManager().getItemRequester().onRetry();
        AppUtil.getRequestManager().getSideRequester().onRetry();
    }
}
