/*
 * Runnable that only finishes the message activity, for use wherever a deferred close is needed.
 */
package com.baidu.hui.activity;

/**
 * 消息页回退操作
 */
class MessageFinishTask implements Runnable {

    final MessageActivity activity;

    MessageFinishTask(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
