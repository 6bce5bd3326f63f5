/*
 * Steps back one page in the web view's history, or closes the web screen when there is no earlier
 * page, after logging the tap.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.util.StatUtils;

class WebForwardClickListener implements View.OnClickListener {

    final WebActivity activity;

    WebForwardClickListener(WebActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {

        StatUtils.recordEvent(activity, "2004", "purchaseActivity_imageLast_onClick", 1);
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }

    }
}
