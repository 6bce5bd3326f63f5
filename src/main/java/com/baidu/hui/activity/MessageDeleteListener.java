/*
 * Connects swipe-to-dismiss on the message list to the activity. Every row may be dismissed, each
 * dismissed row's message is deleted and removed from the adapter, and swipe state goes to the
 * refresh layout.
 */
package com.baidu.hui.activity;

import android.widget.ListView;

import com.baidu.hui.customview.DismissCallback;

/**
 * 删除回调接口
 *
 */
class MessageDeleteListener implements DismissCallback {

    final MessageActivity activity;

    MessageDeleteListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canDismiss(int position) {
        return true;
    }

    @Override
    public void onDismiss(ListView view, int[] reverseSortedPositions) {
        // Each removal shifts later indices, so this loop depends on the positions arriving
        // highest first; the message id is read before the row is removed.
        for (int position : reverseSortedPositions) {
            long messageId = activity.adapter.getMessageId(position);
            activity.deleteMessage(messageId);
            activity.adapter.removeItem(position);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onSwipeStateChanged(boolean isSwipe){
        activity.refreshLayout.setIsHorizontalSlide(isSwipe);
    }
}
