/*
 * Receives the adapter's checked-row count and keeps the delete and select-all buttons of the
 * announcement screen in step with it.
 */
package com.baidu.hui.activity;

import com.baidu.hui.R;
import com.baidu.hui.adapter.SelectionListener;

/**
 * Follows the number of checked announcements: delete is enabled for any, and select-all turns
 * into deselect-all once every announcement is checked; otherwise its label carries the count.
 */
class AnnouncementSelectionListener implements SelectionListener {

    final AnnouncementActivity activity;

    AnnouncementSelectionListener(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(int count) {
        activity.deleteButton.setEnabled(count > 0);
        // Compared with the cached list size: with 5 rows, a count of 5 gives deselect-all, while
        // 3 gives the left text, then 3, then the right text. A count of 0 on an empty list also
        // counts as all checked.
        if (activity.dataManager.getAnnouncementItems().size() == count) {
            activity.selectAllButton.setSelected(true);
            activity.selectAllButton.setText(R.string.deselect_all);
        } else {
            activity.selectAllButton.setText(activity.getString(R.string.select_all_left) + count
                    + activity.getString(R.string.select_all_right));
            activity.selectAllButton.setSelected(false);
        }
    }
}
