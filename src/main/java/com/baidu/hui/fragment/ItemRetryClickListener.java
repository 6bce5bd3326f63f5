package com.baidu.hui.fragment;

import android.view.View;

import com.baidu.hui.util.ServerConfig;

/**
 * Retry button on the reload view.
 */
class ItemRetryClickListener implements View.OnClickListener {
    final ItemLoadTimeoutRunnable parent;

    ItemRetryClickListener(ItemLoadTimeoutRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        // Offline, nothing happens beyond the toast the helper shows.
        if (ServerConfig.isNetworkAvailableShowingToast()) {
            parent.fragment.reloadView.setVisibility(View.GONE);
            parent.fragment.onRetry();
            parent.fragment.scheduleAutoRefresh();
        }
    }
}
