/*
 * Keeps the manage page's delete and select-all buttons in step with the adapter's checked count,
 * comparing it with the stored subscription list size.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.R;
import com.baidu.hui.adapter.SelectionCountListener;

class ManageAdapterCallback implements SelectionCountListener {
    final SubscribeManageFragment fragment;

    ManageAdapterCallback(SubscribeManageFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Delete is enabled for any nonzero count. Select-all switches to deselect when every
     * subscription is checked; otherwise its label wraps the count.
     */
    @Override
    public void onCountChanged(int count) {
        fragment.deleteButton.setEnabled(count > 0);
        // Example: with 5 subscriptions, 5 checked shows deselect-all, while 3 checked shows
        // select_all_left + 3 + select_all_right.
        if (fragment.dataManager.getSubscribeList().size() == count) {
            fragment.selectAllButton.setSelected(true);
            fragment.selectAllButton.setText(R.string.deselect_all);
        } else {
            fragment.selectAllButton.setText(fragment.getResources().getString(R.string.select_all_left) + count
                    + fragment.getResources().getString(R.string.select_all_right));
            fragment.selectAllButton.setSelected(false);
        }
    }
}
