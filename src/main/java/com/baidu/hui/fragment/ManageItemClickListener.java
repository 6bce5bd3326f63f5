/*
 * Sends row taps to the adapter's toggle only while the activity reports edit mode; the position
 * is passed on unchanged.
 */
package com.baidu.hui.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * In edit mode a row tap checks or unchecks it. Outside edit mode a tap does nothing.
 */
class ManageItemClickListener implements AdapterView.OnItemClickListener {
    final SubscribeManageFragment fragment;

    ManageItemClickListener(SubscribeManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.activity.isEditing()) {
            fragment.adapter.toggle(position);
        }
    }
}
