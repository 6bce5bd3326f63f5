package com.baidu.hui.fragment;

import com.baidu.hui.R;

/**
 * Shows the network-error message in its view, titled with the item detail choice string.
 */
class ItemNetworkErrorRunnable implements Runnable {
    final ItemDetailFragment fragment;

    ItemNetworkErrorRunnable(ItemDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showLoadingMessage(R.id.detail_network_error_ceil_view,
                fragment.getString(R.string.title_item_detail_choice));
    }
}
