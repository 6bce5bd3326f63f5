/*
 * Main-thread Handler bound to the results fragment; its switch has only a default branch, so
 * every message goes straight to the base Handler.
 */
package com.baidu.hui.fragment;

import android.os.Handler;
import android.os.Message;

class DiscoverHandler
extends Handler {
    final ResultDiscoverFragment fragment;

    DiscoverHandler(ResultDiscoverFragment resultDiscoverFragment) {
        this.fragment = resultDiscoverFragment;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            default: {
                super.handleMessage(message);
                return;
            }
        }
    }
}
