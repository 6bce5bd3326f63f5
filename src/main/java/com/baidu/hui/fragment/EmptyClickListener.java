/*
 * Holds the fragment and, on a click, calls showPopWindow on its pageCallback; it keeps no other
 * state.
 */
package com.baidu.hui.fragment;

import android.view.View;

/**
 * The empty page's button opens the popup that adds a subscription.
 */
class EmptyClickListener implements View.OnClickListener {
    final SubscribeManageFragment fragment;

    EmptyClickListener(SubscribeManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pageCallback.showPopWindow();
    }
}
