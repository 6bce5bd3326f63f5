/*
 * Popup menu action that passes WebActivity's current URL to an external app through an
 * ACTION_VIEW intent.
 */
package com.baidu.hui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the current page in the browser.
 */
class WebActivityOpenInBrowserListener implements View.OnClickListener {

    final WebActivity activity;

    WebActivityOpenInBrowserListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the menu is already closed when the activity comes back.
        activity.popupWindow.dismiss();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.h5Url)));
    }
}
