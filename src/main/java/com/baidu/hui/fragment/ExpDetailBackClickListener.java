package com.baidu.hui.fragment;

import android.view.View;

import com.baidu.hui.util.StatUtils;

/**
 * Back click handler that posts the fragment's timeout task after 300 ms instead of running it at
 * once, and records a statistics event.
 */
class ExpDetailBackClickListener implements View.OnClickListener {

    final ExpDetailFragment fragment;

    ExpDetailBackClickListener(ExpDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.handler.postDelayed(fragment.timeoutTask, 300);
        StatUtils.recordEvent(fragment.activity,
                "2703",
                "HuiExperienceShareOrderActivity_back_click", 1);
    }
}
