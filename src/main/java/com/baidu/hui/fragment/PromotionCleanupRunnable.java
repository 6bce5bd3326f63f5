package com.baidu.hui.fragment;

class PromotionCleanupRunnable implements Runnable
{
    final PromotionDetailFragment fragment;
    
    PromotionCleanupRunnable(final PromotionDetailFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void run()
    {
        // Both back views must be non-null when this runs. Each is reset in turn.
        fragment.backView.resetAnimation();
        fragment.backViewAlt.resetAnimation();
    }
}
