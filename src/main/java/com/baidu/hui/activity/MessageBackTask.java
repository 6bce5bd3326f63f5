/*
 * Delayed back action for the message screen: in edit mode it only leaves edit mode and slides the
 * back button in; otherwise it finishes the activity.
 */
package com.baidu.hui.activity;

/**
 * 延迟回退操作
 */
class MessageBackTask implements Runnable {

    final MessageActivity activity;

    MessageBackTask(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.editMode) {
            activity.setEditMode(false);
            activity.backButton.fadeSlideIn(activity.backButton);
        } else {
            activity.finish();
        }
    }
}
