/*
 * Receives the result of the collect or uncollect request for the detail item. On success it picks
 * a toast from the cached favor status, which already holds the state set when the button was
 * tapped. On failure it rolls the cached SNSCount back, stores it, redraws both collect icons from
 * the restored status and shows a failure toast.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.R;
import com.baidu.hui.FavorStatus;
import com.baidu.hui.TargetType;
import com.baidu.hui.request.CollectionOperateCallback;
import com.baidu.hui.green.SNSCount;
import com.baidu.hui.util.StatUtils;

class CollectOperateCallback implements CollectionOperateCallback {

    final ItemDetailFragment fragment;

    CollectOperateCallback(ItemDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String reason, int userCollectCount) {
        StatUtils.recordEvent(fragment.activity, "1120", "huiDetailActivity_collectionOperate_onSucceed", 1);

        // A toast appears only when userCollectCount is 0; any other count shows nothing.
        if (userCollectCount == 0) {
            SNSCount snsCount = fragment.dataManager.getSnsCount(fragment.itemId, TargetType.YOUHUI.getValue());
            // The cache already reflects the tap, so COLLECTED here means an add has just
            // succeeded.
            if (FavorStatus.COLLECTED.getValue() == snsCount.getFavorStatus()) {
                // 收藏成功的 toast
                fragment.networkType.showToast(fragment.getResources().getString(R.string.toast_collect_success));
            } else {
                // 取消收藏成功的 toast
                fragment.networkType.showToast(fragment.getResources().getString(R.string.toast_collect_cancel));
            }
        }
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
        SNSCount snsCount = fragment.dataManager.getSnsCount(fragment.itemId, TargetType.YOUHUI.getValue());
        // When no entry is cached, only the failure toast below is shown.
        if (snsCount != null) {
            // 恢复 SNSCount
            snsCount.rollbackFavor();
            fragment.dataManager.putSnsCount(snsCount);

            // 恢复收藏按钮状态
            if (FavorStatus.COLLECTED.getValue() == snsCount.getFavorStatus()) {
                fragment.titleCollectImage.setImageResource(R.drawable.huidetail_collected);
                fragment.mainCollectImage.setImageResource(R.drawable.huidetail_collected);
            } else {
                fragment.titleCollectImage.setImageResource(R.drawable.huidetail_uncollected);
                fragment.mainCollectImage.setImageResource(R.drawable.huidetail_uncollected);
            }
        }

        fragment.networkType.showToast(fragment.getString(R.string.main_operation_failure));
    }
}
