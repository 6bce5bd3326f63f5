package com.baidu.hui.fragment;

import com.baidu.hui.R;
import com.baidu.hui.TargetType;
import com.baidu.hui.green.HuiDetail;
import com.baidu.hui.green.SNSCount;
import com.baidu.hui.json.snscount.SnsCountRequestPackager;
import com.baidu.hui.request.DetailCallback;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.StatUtils;

class ItemDetailCallback implements DetailCallback {
    final ItemDetailFragment fragment;

    ItemDetailCallback(ItemDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNotModified() {
        // Only the counters are fetched again here, since the detail body has not changed.
        fragment.collectRequester.sendTaggedRequest("/facade/snscount/query", new SnsCountRequestPackager(
                        TargetType.YOUHUI.getValue(), fragment.itemId), ItemDetailFragment.TAG);
        fragment.loadLocalDetail(fragment.itemId);
    }

    @Override
    public void onError(int requestCode) {
        // The WebView is refreshed only when loadLocalDetail returns false.
        if (!fragment.loadLocalDetail(fragment.itemId)) {
            fragment.refreshWebView();
        }
    }

    @Override
    public void onSuccess(String successUrl, HuiDetail huiDetail) {
        StatUtils.recordEvent(fragment.activity, "1122", "huiDetailActivity_detail_onSucceed", 1);
        if (huiDetail != null && huiDetail.isValid()) {
            fragment.dataManager.putHuiDetail(huiDetail);
            SNSCount snsCount = fragment.dataManager.getSnsCount(fragment.itemId,
                    TargetType.YOUHUI.getValue());
            // The like status is not copied from the detail, so the stored like or dislike
            // survives the merge.
            snsCount.setCommentNum(huiDetail.getCommentNum());
            snsCount.setFavorNum(huiDetail.getFavorNum());
            snsCount.setFavorStatus(huiDetail.getFavorStatus());
            snsCount.setLikeNum(huiDetail.getLikeNum());
            snsCount.setUnlikeNum(huiDetail.getUnlikeNum());
            fragment.dataManager.putSnsCount(snsCount);
            fragment.loadLocalDetail(fragment.itemId);
            fragment.showImages(
                    fragment.dataManager.getDetailImageUrls(fragment.itemId, TargetType.YOUHUI.getValue()), null);
        } else {
            AppUtil.getHandler().showToast(
                    fragment.activity.getResources().getString(R.string.detail_wrong_id));
            fragment.goBack();
        }
    }
}
