/*
 * Runs the fragment's delayedRunnable on its handler 300 milliseconds after a click, not at once.
 */
package com.baidu.hui.fragment;

import android.view.View;

class PromotionDelayClickListener implements View.OnClickListener
{
    final PromotionDetailFragment fragment;
    
    PromotionDelayClickListener(final PromotionDetailFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(final View v)
    {
        fragment.handler.postDelayed(fragment.delayedRunnable, 300L);
    }
}
