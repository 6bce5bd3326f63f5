/*
 * Keeps AnnouncementAdapter's selectedIds in step with its row checkboxes, reading each row's id
 * from the checkbox tag.
 */
package com.baidu.hui.adapter;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final AnnouncementAdapter adapter;
    
    CheckedChangeListener(AnnouncementAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Long id = (Long) buttonView.getTag();
        if (isChecked) {
            // The contains check keeps each id once. remove(Object) with a Long removes by value,
            // not by index.
            if (!adapter.selectedIds.contains(id)) {
                adapter.selectedIds.add(id);
            }
        } else {
            adapter.selectedIds.remove(id);
        }
        // Requires selectionListener to be set.
        adapter.selectionListener.onSelectionChanged(adapter.selectedIds.size());
    }
}
