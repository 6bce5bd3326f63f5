/*
 * Receives list-page results for MainFragment. On success it shows the list and records the page
 * number. It then stores the items on an io thread with MainUpdateMapper and finishes the UI on
 * the main thread with MainUpdateAction. A not-modified reply or an empty page stops the refresh
 * and load-more indicators. An empty first page shows the no-result view, while an empty later
 * page disables load more and adds the footer if none exists.
 */
package com.baidu.hui.fragment;

import android.view.View;

import com.baidu.hui.request.SimpleSearchListListener;
import com.baidu.hui.green.HuiItem;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;
import com.baidu.hui.util.StatUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class MainDataCallback implements SimpleSearchListListener {

    final MainFragment fragment;

    MainDataCallback(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String tabId, final HuiItem[] items, final int pageNum) {
        StatUtils.recordEvent(fragment.getActivity(), "1009", "mainFragment_updateList_onSucceed", 1);
        fragment.dismissLoading();
        fragment.listView.setVisibility(View.VISIBLE);
        fragment.refreshLayout.setVisibility(View.VISIBLE);

        // The page number is stored before the chain starts so that MainUpdateAction reads this
        // page's number when it runs.
        fragment.pageNum = pageNum;

        // The emitted empty string only starts the chain and carries no data.
        Observable.just("")
                .map(new MainUpdateMapper(this, items, pageNum))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MainUpdateAction(this, items));
    }

    @Override
    public void onError(int statusCode) {
        // The indicators are not reset in this callback; the state is left to updateContentState.
        fragment.updateContentState();
    }

    @Override
    public void onNotModified() {
        fragment.refreshLayout.setProgressViewOffset(false, fragment.refreshStartOffset, fragment.refreshEndOffset);
        fragment.refreshLayout.setLoading(false);
        fragment.refreshLayout.setRefreshing(false);

        fragment.handler.postDelayed(fragment.hideRunnable, 300);
        // A not-modified reply means there is content, so the no-result view is hidden.
        fragment.setNoResultVisible(false);
    }

    @Override
    public void onEmptyPage(UniversalPageResponseBean response) {
        fragment.refreshLayout.setProgressViewOffset(false, fragment.refreshStartOffset, fragment.refreshEndOffset);
        fragment.refreshLayout.setLoading(false);
        fragment.refreshLayout.setRefreshing(false);

        fragment.refreshLayout.setEnableLoadMore(false);
        if (response.getPageNo().intValue() == 1) {
            // The argument is always true in this branch.
            fragment.setNoResultVisible(response.getPageNo().intValue() == 1);
        } else {
            if (fragment.footerView == null) {
                fragment.addFooter();
            }
        }
    }

}
