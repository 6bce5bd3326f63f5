/*
 * Switches the promotion detail to its error state. It removes pending 1005 messages from the
 * handler, shows the reload view in place of the loading and web views, stops the web load and
 * shows the back view. The retry listener receives this runnable and reaches the fragment through
 * it.
 */
package com.baidu.hui.fragment;

import android.view.View;

class PromotionErrorRunnable implements Runnable
{
    final PromotionDetailFragment fragment;
    
    PromotionErrorRunnable(final PromotionDetailFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void run()
    {
        fragment.handler.removeMessages(1005);
        fragment.reloadView.setVisibility(View.VISIBLE);
        fragment.loadingView.setVisibility(View.GONE);
        fragment.webView.setVisibility(View.GONE);
        fragment.webView.stopLoading();
        fragment.reloadView.setOnClickListener(new PromotionRetryClickListener(this));
        fragment.showBackView();
    }
}
