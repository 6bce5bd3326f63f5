/*
 * Does the storage side of a loaded comment page, as the OnSubscribe behind CommentDataListener's
 * Observable. It records the page number and clears reply mode; on page 1 it also calls
 * clearDetailImages. It copies each comment's like and unlike counts into that comment's SNS count
 * row, stores the comments, and completes without emitting any item.
 */
package com.baidu.hui.activity;

import com.baidu.hui.TargetType;
import com.baidu.hui.green.MainComment;
import com.baidu.hui.green.SNSCount;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;

import rx.Observable;
import rx.Subscriber;

class CommentSaveTask implements Observable.OnSubscribe<String> {
    final CommentDataListener parent;
    final UniversalPageResponseBean bean;
    final MainComment[] comments;

    CommentSaveTask(CommentDataListener parent,
            UniversalPageResponseBean bean, MainComment[] comments) {
        this.parent = parent;
        this.bean = bean;
        this.comments = comments;
    }

    @Override
    public void call(Subscriber<? super String> sub) {
        // writing in database here to avoid blocking the UI, as
        // they modify the data, which should be done in a sub-thread
        parent.activity.pageNum = bean.getPageNo();
        parent.activity.commentFocused = false;
        if (1 == parent.activity.pageNum) {
            parent.activity.dataManager.clearDetailImages();
        }
        for (int i = 0; i < comments.length; i++) {
            // Counts are looked up by comment id under the PINGLUN target type, then overwritten
            // with the values from the response.
            SNSCount sns = parent.activity.dataManager.getSnsCount(comments[i].getId(),
                    TargetType.PINGLUN.getValue());
            sns.setLikeNum(comments[i].getLikeNum());
            sns.setUnlikeNum(comments[i].getUnlikeNum());
            parent.activity.dataManager.putSnsCount(sns);
        }
        parent.activity.dataManager.putMainComments(comments);
        // Only onCompleted is signalled, never onNext, so CommentSubscriber does all of its work
        // in onCompleted.
        sub.onCompleted();
    }
}
