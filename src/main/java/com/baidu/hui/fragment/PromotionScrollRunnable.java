package com.baidu.hui.fragment;

import com.baidu.hui.R;

class PromotionScrollRunnable implements Runnable
{
    final PromotionDetailFragment fragment;
    
    PromotionScrollRunnable(final PromotionDetailFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void run()
    {
        // The target is the web view's top plus the one-line offset, both already in pixels. The
        // pull layout scrolls vertically only.
        final int pxY = this.fragment.webView.getTop() + this.fragment.getResources().getDimensionPixelSize(R.dimen.hui_autoscroll_oneline_offset_youhui);
        fragment.pullLayout.smoothScrollTo(0, pxY);
    }
}
