/*
 * Records a stats event for the back button, then posts the activity's clearTask to its handler
 * 200 ms later instead of acting at once.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.util.StatUtils;

class CollectionBackClickListener implements View.OnClickListener {
    final CollectionActivity activity;

    CollectionBackClickListener(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatUtils.recordEvent(activity, "1480", "CollectionActivity_imageBack_onClick", 1);
        activity.handler.postDelayed(activity.clearTask, 200);
    }
}
