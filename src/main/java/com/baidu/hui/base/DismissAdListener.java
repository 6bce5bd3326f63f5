/*
 * Adapts the Refreshable callback so that refresh() starts the held activity's ad dismissal, which
 * fades the ad out.
 */
package com.baidu.hui.base;

import com.baidu.hui.customview.Refreshable;

class DismissAdListener implements Refreshable {
    final BaseActivity activity;
    DismissAdListener(BaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void refresh() {
        activity.dismissAd();
    }
}
