package com.baidu.hui.fragment;

import android.os.Bundle;

/**
 * Applies the given arguments to the fragment, then calls setUserVisibleHint(true).
 */
final class ItemDetailInitRunnable implements Runnable {
    final ItemDetailFragment fragment;
    final Bundle bundle;

    ItemDetailInitRunnable(ItemDetailFragment fragment, Bundle bundle) {
        this.fragment = fragment;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        // The arguments must be applied first, because setUserVisibleHint(true) runs after them.
        fragment.applyArguments(bundle);
        fragment.setUserVisibleHint(true);
    }
}
