/*
 * Retry handler installed by LoadErrorRunnable, which reaches the detail fragment through that
 * task.
 */
package com.baidu.hui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.baidu.hui.util.ServerConfig;

class RetryClickListener implements OnClickListener {
            final LoadErrorRunnable task;

            RetryClickListener(LoadErrorRunnable task) {
                this.task = task;
            }

            @Override
            public void onClick(View v) {
                // Without network nothing changes and the reload view stays visible. Otherwise the
                // view is hidden, the load is retried and then the load timeout is started.
                if (ServerConfig.isNetworkAvailableShowingToast()) {
                    task.fragment.reloadView.setVisibility(View.GONE);
                    task.fragment.onRetry();
                    task.fragment.startLoadTimeout();
                }
            }
        };
