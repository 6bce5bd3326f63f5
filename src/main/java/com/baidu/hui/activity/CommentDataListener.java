/*
 * Receives comment-list results for the comment screen. On success it hides the loader and starts
 * an Rx pipeline: CommentSaveTask writes the page through the data manager on an io thread, and
 * CommentSubscriber then redraws the list on the main thread. onLoaded skips the network data and
 * redraws from what the data manager already holds; a true sendHint marks the end of the list.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.R;
import com.baidu.hui.green.HotComment;
import com.baidu.hui.green.MainComment;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;
import com.baidu.hui.request.CommentListCallback;
import com.baidu.hui.util.StatUtils;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class CommentDataListener implements CommentListCallback {
    final CommentActivity activity;

    CommentDataListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String msg, MainComment[] comments, UniversalPageResponseBean pageData) {
        activity.commentAdapter.setEmptyListener(activity.hotCommentListener);
        StatUtils.recordEvent(activity.activity, "1715", "commentActivity_commentList_onSucceed", 1);
        activity.dismissLoading();
        // Use RxJava to do saving, and then to display the result
        Observable<String> stringObservable =
                Observable
                        .create(new CommentSaveTask(this, pageData, comments));
        CommentSubscriber subscriber = new CommentSubscriber(this, pageData, comments);
        // subscribeOn(io) runs the save's call() off the UI thread, and observeOn(mainThread)
        // delivers onCompleted where views may be touched.
        stringObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void onLoaded(boolean sendHint) {
        activity.commentAdapter.setEmptyListener(activity.hotCommentListener);
        // Without a hint, the loader covers the screen and the list is hidden while stored
        // comments are read back.
        if (!sendHint) {
            activity.showLoading(R.id.common_rl_title);
            activity.commentListView.setVisibility(View.GONE);
        }
        ArrayList<MainComment> commentList =
                activity.dataManager.getMainComments(activity.targetType, Long.valueOf(activity.remoteId));
        ArrayList<HotComment> hotList =
                activity.dataManager.getHotComments(activity.targetType, Long.valueOf(activity.remoteId));

        activity.commentAdapter.setComments(commentList, hotList);
        // sendHint means no further page: past the first page a toast says so, and load-more is
        // switched off in every case.
        if (sendHint) {
            if (activity.pageNum > 1) {
                activity.accountManager.showToast(R.string.toast_nomore_comment);
            }
            // Hide the loading next page
            activity.refreshLayout.setEnableLoadMore(false);
        }
        // Reply mode is cleared and the pull spinner stopped before the adapter redraws.
        activity.commentFocused = false;
        activity.refreshLayout.setRefreshing(false);

        activity.commentAdapter.notifyDataSetChanged();
    }
}
