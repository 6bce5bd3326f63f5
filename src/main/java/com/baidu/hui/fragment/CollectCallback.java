/*
 * Reports the result of a favorite operation on the item whose id is in fragment.pendingFavorId,
 * which the swipe-menu handler sets before the request. On failure it rolls back the stored favor
 * count for that item and shows a failure toast. On success with code 0, it shows a collected or
 * cancelled toast based on the stored favor status.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.FavorStatus;
import com.baidu.hui.R;
import com.baidu.hui.TargetType;
import com.baidu.hui.green.SNSCount;
import com.baidu.hui.request.CollectionOperateCallback;
import com.baidu.hui.util.StatUtils;

class CollectCallback implements CollectionOperateCallback
{
    final MainFragment fragment;
    
    CollectCallback(final MainFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void onFailure(final int errorCode, final String method)
    {
        final SNSCount count = fragment.dataManager.getSnsCount(fragment.pendingFavorId, TargetType.YOUHUI.getValue());
        if (count != null)
        {
            // The rolled-back count is put back into the data manager, so list rows read the
            // restored state.
            count.rollbackFavor();
            fragment.dataManager.putSnsCount(count);
        }
        fragment.toastHelper.showToast("\u64cd\u4f5c\u5931\u8d25");
    }
    
    @Override
    public void onSuccess(final String tag, final int code)
    {
        StatUtils.recordEvent(fragment.getActivity(), "1120", "hui_detail_collectionHttp_onSucceed", 1);
        // Only code 0 with a live row layout gives feedback; any other code shows nothing.
        if (fragment.cheapItemLayout != null && code == 0)
        {
            if (fragment.dataManager.getHuiItem(fragment.pendingFavorId) != null)
            {
                final SNSCount count = fragment.dataManager.getSnsCount(fragment.pendingFavorId, TargetType.YOUHUI.getValue());
                // The toast follows the stored status: COLLECTED gives the success text, and any
                // other value gives the cancel text.
                if (FavorStatus.COLLECTED.getValue() == (count.getFavorStatus()))
                {
                    fragment.toastHelper.showToast(fragment.getResources().getString(R.string.toast_collect_success));
                }
                else
                {
                    fragment.toastHelper.showToast(fragment.getResources().getString(R.string.toast_collect_cancel));
                }
            }
        }
    }
}
