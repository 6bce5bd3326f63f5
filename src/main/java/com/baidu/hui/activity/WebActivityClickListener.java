/*
 * Click handler that shows WebActivity's popup menu.
 */
package com.baidu.hui.activity;

import android.view.View;

/**
 * The "more" button opens the popup menu under itself.
 */
class WebActivityClickListener implements View.OnClickListener {

    final WebActivity activity;

    WebActivityClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is passed to showMenu as the menu's anchor.
        activity.showMenu(v);
    }
}
