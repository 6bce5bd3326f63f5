/*
 * Invoked when a pull-to-refresh finishes; it records a stats event and then calls the results
 * fragment's resetList.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.customview.FinishCallback;
import com.baidu.hui.util.StatUtils;

class DiscoverRefreshListener2
implements FinishCallback {
    final ResultDiscoverFragment fragment;

    DiscoverRefreshListener2(ResultDiscoverFragment resultDiscoverFragment) {
        this.fragment = resultDiscoverFragment;
    }

    @Override
    public void onFinished() {
        StatUtils.recordEvent(this.fragment.getActivity(), "1812", "searchResultActivity_refreshLayout_onRefresh", 1);
        this.fragment.resetList();
    }
}
