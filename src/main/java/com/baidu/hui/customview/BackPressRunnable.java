/*
 * Asks the activity hosting a NetworkErrorView to handle a back press when posted through the
 * view's handler; a context that is not an Activity is ignored.
 */
package com.baidu.hui.customview;

import android.app.Activity;
import android.content.Context;

class BackPressRunnable implements Runnable {
    final NetworkErrorView owner;

    BackPressRunnable(NetworkErrorView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Context context = owner.getContext();
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }
}
