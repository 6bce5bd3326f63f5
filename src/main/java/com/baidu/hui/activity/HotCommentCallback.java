/*
 * Stores hot comments loaded for the comment screen and redraws its list. First, each comment's
 * like and unlike counts are written into the SNS count cache under the comment target type. The
 * hot comments are then saved, and the adapter is rebuilt from the main and hot comments held by
 * the data manager.
 */
package com.baidu.hui.activity;

import com.baidu.hui.TargetType;
import com.baidu.hui.green.HotComment;
import com.baidu.hui.green.SNSCount;
import com.baidu.hui.util.StatUtils;

class HotCommentCallback implements com.baidu.hui.request.HotCommentCallback {
	final CommentActivity activity;
	HotCommentCallback(CommentActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(String response, HotComment[] comments) {
		StatUtils.recordEvent(activity.activity,"1707", "commentActivity_hotComment_onSucceed", 1);
		for (int i = 0; i < comments.length; i ++) {
			SNSCount count = activity.dataManager.getSnsCount(comments[i].getId(), TargetType.PINGLUN.getValue());
			count.setLikeNum(comments[i].getLikeNum());
			count.setUnlikeNum(comments[i].getUnlikeNum());
			activity.dataManager.putSnsCount(count);
		}
		activity.dataManager.clearDiscoverDetails();
		activity.dataManager.putHotComments(comments);
		// The comment page may have been shown before these came: show them above it now.
		activity.commentAdapter.setComments(activity.dataManager.getMainComments(activity.targetType, activity.remoteId),
				activity.dataManager.getHotComments(activity.targetType, activity.remoteId));
		activity.commentAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Errors are ignored, so the list keeps what it already shows.
	 */
	@Override
	public void onError(int statusCode) {
		
	}
}
