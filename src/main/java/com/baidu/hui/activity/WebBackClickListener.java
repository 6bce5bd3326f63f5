/*
 * Closes the web screen when its back button is tapped, after logging the tap.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.util.StatUtils;

class WebBackClickListener implements View.OnClickListener{

    final WebActivity activity;

    WebBackClickListener(WebActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatUtils.recordEvent(activity, "2003", "purchaseActivity_imageBack_onClick", 1);
        activity.finish();
    }
}
