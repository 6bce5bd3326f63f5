/*
 * Retries the promotion load from the error view, but only when the network check passes. It hides
 * the reload view, runs the fragment's retry, then restarts the timeout. It reaches the fragment
 * through the error runnable that created it.
 */
package com.baidu.hui.fragment;

import android.view.View;

import com.baidu.hui.util.ServerConfig;

class PromotionRetryClickListener implements View.OnClickListener
{
    final PromotionErrorRunnable errorTask;
    
    PromotionRetryClickListener(final PromotionErrorRunnable errorTask)
    {
        super();
        this.errorTask = errorTask;
    }
    
    @Override
    public void onClick(final View v)
    {
        if (ServerConfig.isNetworkAvailableShowingToast())
        {
            errorTask.fragment.reloadView.setVisibility(View.GONE);
            errorTask.fragment.onRetry();
            errorTask.fragment.startTimeout();
        }
    }
}
