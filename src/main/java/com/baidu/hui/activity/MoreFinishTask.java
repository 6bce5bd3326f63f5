/*
 * Runnable whose only work is finishing the More activity when it runs.
 */
package com.baidu.hui.activity;

//更多页回退操作
class MoreFinishTask implements Runnable {

    final MoreActivity activity;

    MoreFinishTask(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
