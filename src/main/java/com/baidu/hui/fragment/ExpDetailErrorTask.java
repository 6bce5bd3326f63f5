/*
 * Runnable that shows a loading message in the network error view, using the main_item_type_show
 * string resource as its text.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.R;

class ExpDetailErrorTask implements Runnable {

    final ExpDetailFragment fragment;

    ExpDetailErrorTask(ExpDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showLoadingMessage(R.id.detail_network_error_ceil_view, fragment.getString(R.string.main_item_type_show));
    }
}
