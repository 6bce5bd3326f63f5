/*
 * Handles the article detail request for the experience detail page. Success stores the detail and
 * binds it, and not-modified binds the stored detail. An error binds the stored detail, and if
 * bindDetail returns false, it posts a web load instead.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.green.HuiForArticleDetail;
import com.baidu.hui.request.ArticleDetailListener;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.StatUtils;

class ExpDetailArticleListener implements ArticleDetailListener {

    final ExpDetailFragment fragment;

    ExpDetailArticleListener(ExpDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNotModified() {
        fragment.bindDetail(fragment.expId);
    }

    @Override
    public void onError(int errorCode) {
        if (!fragment.bindDetail(fragment.expId)) {
            fragment.postWebLoad();
        }
    }

    @Override
    public void onSuccess(String reqId, HuiForArticleDetail detail) {
        StatUtils.recordEvent(fragment.activity, "2722",
                "HuiExperienceShareOrderActivity_http_onSucceed", 1);
        //如果按 PublishTime 判断是空文章
        if (detail == null || 0 == detail.getPublishTime()) {
            AppUtil.getHandler().showToast("未找到相关优惠");
            fragment.goBack();
        } else {
            // bindDetail receives only the id, so the detail must be stored before it is called.
            fragment.dataManager.putHuiForArticleDetail(detail);
            fragment.bindDetail(fragment.expId);
        }
    }
}
