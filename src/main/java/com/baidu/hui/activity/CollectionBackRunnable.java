/*
 * In edit mode, leaves edit mode and fades the back button back in; otherwise it performs an
 * ordinary back press on the collection screen.
 */
package com.baidu.hui.activity;

class CollectionBackRunnable implements Runnable {
    final CollectionActivity activity;

    CollectionBackRunnable(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.editMode) {
            if (activity.editMode) {
                activity.setEditMode(false);
                activity.backButton.fadeSlideIn(activity.backButton);
            }
        } else {
            activity.onBackPressed();
        }
    }
}
