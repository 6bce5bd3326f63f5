/*
 * Turns the outcome of a like request into calls on the web page and an update to the local cache.
 * On error it shows a failure toast and calls the page's onOperationResponsed with -1. On success
 * it calls the same function with 0, updates the article's cached counts and shows a success
 * toast.
 */
package com.baidu.hui.util;

import android.webkit.WebView;

import com.baidu.hui.R;
import com.baidu.hui.TargetType;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.green.SNSCount;
import com.baidu.hui.request.LikeListener;

final class LikeOperationResponder implements LikeListener {
    final WebView webView;
    final long articleId;

    LikeOperationResponder(WebView webView, long articleId) {
        this.webView = webView;
        this.articleId = articleId;
    }

    @Override
    public void onError(int error) {
        WebViewHelper.showToast(webView, R.string.main_operation_failure);
        webView.loadUrl("javascript:onOperationResponsed(-1)");
    }

    @Override
    public void onLikeStatus(int like, int unlike, int likeStatus) {
        webView.loadUrl("javascript:onOperationResponsed(0)");
        // The entry is looked up under the PINGLUN target type. The new like count, unlike count
        // and status are written into it and stored back with insertSnsCount, so later cache reads
        // see the server's numbers.
        SNSCount snsCount = CacheManager.getInstance().getSnsCount(articleId, TargetType.PINGLUN.getValue());
        snsCount.setLikeNum(like);
        snsCount.setUnlikeNum(unlike);
        snsCount.setLikeStatus(likeStatus);
        CacheManager.getInstance().insertSnsCount(snsCount);
        WebViewHelper.showToast(webView, R.string.toast_marking_success);
    }
}
