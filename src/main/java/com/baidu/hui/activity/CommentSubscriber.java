/*
 * Runs on the main thread after CommentSaveTask completes and redraws the comment screen from
 * storage. It stores the total comment count, reads main and hot comments back, and uses the page
 * size to decide whether load-more stays on. It then refreshes the adapter and, two seconds later,
 * runs a CommentSelectRunnable to jump to the selected hot comment. An error only shows a toast,
 * and onNext is empty because the save emits no items.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.R;
import com.baidu.hui.green.HotComment;
import com.baidu.hui.green.MainComment;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;
import com.baidu.hui.customview.GuideOverlayView;

import java.util.ArrayList;

import rx.Subscriber;

class CommentSubscriber extends Subscriber<String> {
    final CommentDataListener parent;
    final UniversalPageResponseBean bean;
    final MainComment[] comments;

    CommentSubscriber(CommentDataListener parent,
            UniversalPageResponseBean bean, MainComment[] comments) {
        super();
        this.parent = parent;
        this.bean = bean;
        this.comments = comments;
    }

    @Override
    public void onCompleted() {
        parent.activity.dismissLoading();
        parent.activity.commentListView.setVisibility(View.VISIBLE);
        int dataCount = bean.getTotalCount();
        // The page bean's total count becomes the stored comment number for this target.
        parent.activity.dataManager
                .updateCommentNum(Long.valueOf(parent.activity.remoteId),
                        Integer.valueOf(dataCount),
                        Integer.valueOf(parent.activity.targetType));

        ArrayList<MainComment> commentList = parent.activity.dataManager
                .getMainComments(parent.activity.targetType, Long.valueOf(parent.activity.remoteId));
        ArrayList<HotComment> hotList = parent.activity.dataManager
                .getHotComments(parent.activity.targetType, Long.valueOf(parent.activity.remoteId));
        // The pull spinner is stopped only for page 1; later pages end through the load-more state
        // below.
        if (1 == parent.activity.pageNum) {
            parent.activity.refreshLayout.setRefreshing(false);
        }
        if (1 <= parent.activity.pageNum) {
            // a full page of 16 means more pages may follow
            if (comments.length % 16 == 0) {
                parent.activity.refreshLayout.setEnableLoadMore(true);
            } else {
                parent.activity.refreshLayout.setLoadMoreState(false, true);
            }
        }
        parent.activity.commentAdapter.setComments(commentList, hotList);
        // The guide overlay is offered only when the adapter has at least one row.
        if (parent.activity.commentAdapter.getCount() > 0) {
            GuideOverlayView.showCommentGuide(parent.activity);
        }
        parent.activity.commentAdapter.notifyDataSetChanged();
        // Stored on the activity as pendingHintRunnable, replacing any earlier reference.
        parent.activity.pendingHintRunnable = new CommentSelectRunnable(this, hotList);
        parent.activity.handler.postDelayed(parent.activity.pendingHintRunnable, 2000);
    }

    @Override
    public void onError(Throwable e) {
        parent.activity.accountManager.showToast(R.string.comment_data_error);
    }

    @Override
    public void onNext(String s) {

    }
}
