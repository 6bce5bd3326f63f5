/*
 * When run, shows the promotion detail title string as the loading message in the network error
 * ceiling view.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.R;

class PromotionTitleRunnable implements Runnable
{
    final PromotionDetailFragment fragment;
    
    PromotionTitleRunnable(final PromotionDetailFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void run()
    {
        fragment.showLoadingMessage(R.id.promo_network_error_ceil_view, fragment.getString(R.string.title_promo_detail));
    }
}
