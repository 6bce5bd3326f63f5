/*
 * Stores every SNS count from a successful response in the data manager that backs the main list.
 * Errors are ignored.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.green.SNSCount;
import com.baidu.hui.json.snscount.SnsCountResponseBean;
import com.baidu.hui.request.SnsCountListener;

class SnsCountCallback implements SnsCountListener
{
    final MainFragment fragment;
    
    SnsCountCallback(final MainFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void onError(final int errorCode)
    {
    }
    
    @Override
    public void onSuccess(final SnsCountResponseBean bean)
    {
        final SNSCount[] counts = bean.getData().getResult();
        for (final SNSCount count : counts)
        {
            fragment.dataManager.putSnsCount(count);
        }
        // 全部更新完刷新一次
        if (counts.length > 0)
        {
            // A result of any non-zero size redraws the list once after storing the counts.
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
