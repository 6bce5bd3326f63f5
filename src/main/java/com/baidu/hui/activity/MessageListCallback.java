/*
 * Applies the outcome of one message page request to the message screen. Success records the page
 * number, rebuilds the stored items (cleared first on page 1), rebinds the adapter and, on page 1,
 * reveals the list and sets the load-more state. Empty and error outcomes disable load-more, and
 * every outcome ends the refresh layout's loading state.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.R;
import com.baidu.hui.green.MessageItem;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;
import com.baidu.hui.message.MessagePageCallback;
import com.baidu.hui.util.StatUtils;

/**
 * 消息列表回调
 *
 */
class MessageListCallback implements MessagePageCallback {

    final MessageActivity activity;

    MessageListCallback(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int status) {
        activity.refreshLayout.setEnableLoadMore(false);
        activity.refreshLayout.onLoadComplete(false, activity.collectionTopOffset, activity.filterTopOffset);
        // Only an empty list falls back to the loading view; rows already shown stay on screen
        // after a failed request.
        if(activity.adapter.getCount() == 0) {
            activity.showLoading(R.id.message_top_bar);
            activity.listView.setVisibility(View.GONE);
            activity.resetEditButton();
        }
    }

    @Override
    public void onEmpty(UniversalPageResponseBean page) {
        // The page number picks the outcome: above 1 means no more messages, exactly 1 means none
        // at all, and 0 or below shows the error toast. For example pageNo 3 shows the no-more
        // toast.
        if (1 < (int) page.getPageNo()) {
            activity.appConfig.showToast(activity.getResources().getString(R.string.toast_nomore_message));
        } else if (1 == (int) page.getPageNo()) {
            activity.showEmptyState();
        } else {
            activity.appConfig.showToast(activity.getResources().getString(R.string.toast_nomore_error));
        }
        activity.refreshLayout.onLoadComplete(false, activity.collectionTopOffset, activity.filterTopOffset);
        activity.refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onSuccess(MessageItem[] itemsList, UniversalPageResponseBean page) {
        StatUtils.recordEvent(activity, "1512", "MessageActivity_listHttp_onSucceed", 1);

        activity.pageIndex = page.getPageNo();
        // Page 1 clears the stored items first, so a refresh replaces the list while later pages
        // append to it.
        if (activity.pageIndex == 1) {
            activity.messageData.clearMessageItems();
        }
        activity.messageData.putMessageItems(itemsList);
        activity.messageItems = activity.messageData.getMessageItems();
        activity.adapter.setItems(activity.messageItems);

        activity.adapter.notifyDataSetChanged();

        if (activity.pageIndex == 1) {
            activity.listView.setVisibility(View.VISIBLE);
            activity.emptyLayout.setVisibility(View.GONE);
            activity.dismissLoading();
            //当前列表项目小于一页时，隐藏“显示更多信息”提示
            if(itemsList.length >= 16 && !activity.editMode) {
                activity.refreshLayout.setLoadMoreState(true, false);
            } else {
                activity.refreshLayout.setLoadMoreState(false, true);
            }
        }
        activity.editTextView.setTextColor(activity.getResources().getColor(R.color.common_title));
        activity.editTextView.setClickable(true);
        activity.refreshLayout.onLoadComplete(false, activity.collectionTopOffset, activity.filterTopOffset);
    }
}
