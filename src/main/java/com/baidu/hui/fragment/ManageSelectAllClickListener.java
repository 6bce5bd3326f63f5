/*
 * Handles the select-all button by flipping its selected flag and applying the new value to every
 * row in the adapter.
 */
package com.baidu.hui.fragment;

import android.view.View;

class ManageSelectAllClickListener implements View.OnClickListener {
    final SubscribeManageFragment fragment;

    ManageSelectAllClickListener(SubscribeManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Each tap toggles between all and none.
        boolean isSelected = !fragment.selectAllButton.isSelected();
        // The button's own flag holds the state. A selected button gives isSelected false, so
        // selectAll(false) clears every row and the button ends up unselected.
        fragment.adapter.selectAll(isSelected);
        fragment.adapter.notifyDataSetChanged();
        fragment.selectAllButton.setSelected(isSelected);
    }
}
