/*
 * Popup menu action that reloads WebActivity's WebView.
 */
package com.baidu.hui.activity;

import android.view.View;

/**
 * Reloads the current page.
 */
class WebActivityRefreshListener implements View.OnClickListener {

    final WebActivity activity;

    WebActivityRefreshListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The popup is closed before the reload, as in the other menu actions.
        activity.popupWindow.dismiss();
        activity.webView.reload();
    }
}
