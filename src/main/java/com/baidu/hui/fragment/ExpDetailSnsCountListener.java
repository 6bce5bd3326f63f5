/*
 * Applies the counts from an SNS count response to the experience detail page; errors are ignored.
 * Each count is stored, and it updates the like and unlike numbers and the comment text. The like
 * request info is created once with its operate paths, and each count sets its previous status.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.R;
import com.baidu.hui.green.SNSCount;
import com.baidu.hui.json.snscount.SnsCountResponseBean;
import com.baidu.hui.request.SnsCountListener;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.LikeRequestInfo;

/**
 * SNSCount请求回调类
 */
class ExpDetailSnsCountListener implements SnsCountListener {

    final ExpDetailFragment fragment;

    ExpDetailSnsCountListener(ExpDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int errorCode) {
    }

    @Override
    public void onSuccess(SnsCountResponseBean snsCountResponseBean) {
        // If there are several results, the last one decides what the views and previousStatus
        // show.
        for (SNSCount count : snsCountResponseBean.getData().getResult()) {
            fragment.dataManager.putSnsCount(count);
            fragment.updateLikeCounts(false, count.getLikeNum(), count.getUnlikeNum());
            // A comment count of zero or less shows the cheap_comment string instead of a number.
            if (count.getCommentNum() > 0) {
                fragment.commentCountView.setText(AppUtil.formatCount(count.getCommentNum()));
            } else {
                fragment.commentCountView.setText(fragment.getString(R.string.cheap_comment));
            }
            // The request info is built on the first count and reused after that; only
            // previousStatus changes later.
            if (fragment.likeTask == null) {
                fragment.likeTask = new LikeRequestInfo();
                fragment.likeTask.operatePath = "/facade/like/operate";
                fragment.likeTask.unloginOperatePath = "/facade/like/unlogin/operate";
            }
            fragment.likeTask.previousStatus = count.getLikeStatus();
        }
    }
}
