/*
 * When run, finishes the activity that the collection screen keeps in its hostActivity field.
 */
package com.baidu.hui.activity;

class CollectionFinishRunnable implements Runnable {
    final CollectionActivity activity;

    CollectionFinishRunnable(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hostActivity.finish();
    }
}
