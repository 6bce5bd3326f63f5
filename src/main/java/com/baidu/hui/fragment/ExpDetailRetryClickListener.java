/*
 * Retry click handler for the network error view. When the network is available, it hides the
 * reload view, shows loading and starts the timeout timer again; otherwise nothing here changes.
 */
package com.baidu.hui.fragment;

import android.view.View;

import com.baidu.hui.util.ServerConfig;

class ExpDetailRetryClickListener implements View.OnClickListener {

    final ExpDetailNetworkErrorTask parent;

    ExpDetailRetryClickListener(ExpDetailNetworkErrorTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        if (ServerConfig.isNetworkAvailableShowingToast()) {
            parent.fragment.reloadView.setVisibility(View.GONE);
            parent.fragment.loadingView.setVisibility(View.VISIBLE);
            parent.fragment.startTimeoutTimer();
        }
    }
}
