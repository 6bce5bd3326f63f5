/*
 * Copies the adapter's checked ids into the fragment and asks it to delete them.
 */
package com.baidu.hui.fragment;

import android.view.View;

class ManageDeleteClickListener implements View.OnClickListener {
    final SubscribeManageFragment fragment;

    ManageDeleteClickListener(SubscribeManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The adapter's selection becomes the fragment's; deleteSelected sends nothing when it is
        // empty.
        fragment.selectedIds = fragment.adapter.getSelectedIds();
        fragment.deleteSelected();
    }
}
