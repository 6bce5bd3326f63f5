/*
 * Sends a like for the discover item based on its cached like status, computing the new like and
 * unlike counts here and showing a success toast. Only the DISLIKE and CANCEL statuses lead to a
 * like being sent.
 */
package com.baidu.hui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.baidu.hui.LikeStatus;
import com.baidu.hui.R;
import com.baidu.hui.TargetType;
import com.baidu.hui.green.SNSCount;
import com.baidu.hui.util.StatUtils;

class LikeClickListener implements OnClickListener {
	final DiscoverDetailFragment fragment;

	LikeClickListener(DiscoverDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		SNSCount snsCount = fragment.dataManager.getSnsCount(fragment.discoverId,
				TargetType.DISCOVER.getValue());
		int likeStatus = snsCount.getLikeStatus();
		// From DISLIKE the vote moves over: with 10 likes and 3 unlikes, sendLikeAction receives
		// 11 and 2.
		if (likeStatus == LikeStatus.DISLIKE.getValue()) {
			StatUtils.recordEvent(fragment.getActivity(), "hui-5",
					String.valueOf(fragment.discoverId), 1);
			int likeNum = snsCount.getLikeNum() + 1;
			int unlikeNum = snsCount.getUnlikeNum() - 1;
			int targetType = TargetType.DISCOVER.getValue();
			int status = LikeStatus.LIKE.getValue();
			// The last argument is the status before this click, read again from the same record.
			fragment.sendLikeAction(targetType, likeNum, unlikeNum, status,
					snsCount.getLikeStatus());
			fragment.detailConfig.showToast(fragment.getResources().getString(
					R.string.toast_marking_success));
		} else if (likeStatus == LikeStatus.CANCEL.getValue()) {
			StatUtils.recordEvent(fragment.getActivity(), "hui-5",
					String.valueOf(fragment.discoverId), 1);
			// From CANCEL only the like count rises, so 10 and 3 become 11 and 3.
			int likeNum = snsCount.getLikeNum() + 1;
			int unlikeNum = snsCount.getUnlikeNum();
			int targetType = TargetType.DISCOVER.getValue();
			int status = LikeStatus.LIKE.getValue();
			fragment.sendLikeAction(targetType, likeNum, unlikeNum, status,
					snsCount.getLikeStatus());
			fragment.detailConfig.showToast(fragment.getResources().getString(
					R.string.toast_marking_success));
		} else {
			// Any other status, LIKE included, sends nothing and only shows the already-marked
			// toast.
			fragment.detailConfig.showToast(fragment.getResources().getString(
					R.string.toast_have_marked));
		}
	}

}
