/*
 * Calls the fragment's goBack when run, so going back can be posted wherever a Runnable is
 * accepted.
 */
package com.baidu.hui.fragment;

class PromotionReloadRunnable implements Runnable
{
    final PromotionDetailFragment fragment;
    
    PromotionReloadRunnable(final PromotionDetailFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void run()
    {
        fragment.goBack();
    }
}
