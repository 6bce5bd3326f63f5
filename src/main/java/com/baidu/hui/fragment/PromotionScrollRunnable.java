package com.baidu.hui.fragment;

import com.baidu.hui.R;
import com.baidu.hui.util.DisplayUtil;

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
        // The target is the web view's top plus the one-line offset, passed through dpToPx. The
        // pull layout scrolls vertically only.
        final int pxY = DisplayUtil.dpToPx(this.fragment.webView.getTop() + this.fragment.getResources().getDimensionPixelSize(R.dimen.hui_autoscroll_oneline_offset_youhui));
        fragment.pullLayout.smoothScrollTo(0, pxY);
    }
}
