/*
 * Receives promotion list responses for PromotionFragment. onSuccess removes the footer and
 * loading view, then passes the batch to an RxJava chain: PromotionItemMapper stores it on an io
 * thread, and PromotionPostLoadAction updates the spinners and schedules redraws on the main
 * thread. onEmptyPage stops the spinners, turns load-more off and shows either the no-result view
 * or a footer. onError hands over to updateEmptyState.
 */
package com.baidu.hui.fragment;

import android.view.View;

import com.baidu.hui.green.PromotionItem;
import com.baidu.hui.json.promotion.PromotionListConditionBean;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;
import com.baidu.hui.request.PromotionListListener;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class PromotionListCallback
implements PromotionListListener {
    final PromotionFragment fragment;

    PromotionListCallback(PromotionFragment promotionFragment) {
        this.fragment = promotionFragment;
    }

    @Override
    public void onNotModified() {
        // Not modified: the spinners stop. The list is still redrawn with the data it already has,
        // and the no-result view is hidden.
        this.fragment.refreshLayout.setProgressViewOffset(false, this.fragment.refreshStartOffset, this.fragment.refreshEndOffset);
        this.fragment.refreshLayout.setLoading(false);
        this.fragment.refreshLayout.setRefreshing(false);
        this.fragment.handler.postDelayed(this.fragment.refreshRunnable, 300L);
        this.fragment.handler.postDelayed(this.fragment.loadRunnable, 300L);
        this.fragment.animateNoResult(false);
    }

    @Override
    public void onError(int errorCode) {
        this.fragment.updateEmptyState();
    }

    @Override
    public void onEmptyPage(UniversalPageResponseBean pageBean) {
        this.fragment.refreshLayout.setProgressViewOffset(false, this.fragment.refreshStartOffset, this.fragment.refreshEndOffset);
        this.fragment.refreshLayout.setLoading(false);
        this.fragment.refreshLayout.setRefreshing(false);
        this.fragment.refreshLayout.setEnableLoadMore(false);
        // An empty page one shows the no-result view; an empty later page adds the footer if
        // footerView is null.
        if (pageBean.getPageNo() == 1) {
            this.fragment.animateNoResult(true);
        } else if (this.fragment.footerView == null) {
            this.fragment.addFooterIfNeeded();
        }
    }

    @Override
    public void onSuccess(String requestUrl, PromotionItem[] promotionItems, UniversalPageResponseBean pageBean, PromotionListConditionBean conditionBean) {
        // The footer field is nulled along with the removal, so a later empty page can add a fresh
        // footer.
        if (this.fragment.footerView != null) {
            this.fragment.listView.removeFooterView(this.fragment.footerView);
            this.fragment.footerView = null;
        }
        this.fragment.dismissLoading();
        this.fragment.listView.setVisibility(View.VISIBLE);
        this.fragment.refreshLayout.setVisibility(View.VISIBLE);
        // subscribeOn puts the mapper on an io thread; observeOn delivers its result to the
        // post-load action on the main thread.
        Observable.just(promotionItems).map(new PromotionItemMapper(this, pageBean, promotionItems)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PromotionPostLoadAction(this, promotionItems));
        // This runs at once, before the background store finishes, and depends only on whether the
        // batch had items.
        boolean noResult = promotionItems.length == 0;
        this.fragment.animateNoResult(noResult);
    }
}
