/*
 * Steps the bar's progress toward lastProgress by getAnimationSpeed() per message, reposting
 * message 0 until the two match; msg.what is not checked.
 */
package com.baidu.hui.customview;

import android.os.Handler;
import android.os.Message;

class ProgressAnimationHandler extends Handler {

    final UserProgressbar progressBar;

    ProgressAnimationHandler(UserProgressbar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int progress = progressBar.getProgress();

        if (progressBar.lastProgress != progressBar.getProgress()) {
            if (progressBar.lastProgress < progressBar.getProgress()) {
                // Going down: progress 30, lastProgress 10 and speed 4 give 26, 22, and so on,
                // stopping at 10 rather than below it.
                progress = Math.max(progressBar.getProgress() - progressBar.getAnimationSpeed(), progressBar.lastProgress);
            } else if (progressBar.lastProgress > progressBar.getProgress()) {
                progress = Math.min(progressBar.lastProgress, progressBar.getProgress() + progressBar.getAnimationSpeed());
            }
            progressBar.setProgress(progress);
            // Each step queues the next one with no delay.
            progressBar.handler.removeMessages(0);
            progressBar.handler.sendEmptyMessage(0);
        }
    }
}
