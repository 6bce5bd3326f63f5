package com.baidu.hui.fragment;

import android.view.View;

import com.baidu.hui.util.StatUtils;

class BackClickListener implements View.OnClickListener {

    final ItemDetailFragment fragment;

    BackClickListener(ItemDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The fragment's loadingRunnable runs 300 ms after the tap. The stat event is recorded
        // right away.
        fragment.handler.postDelayed(fragment.loadingRunnable, 300);
        StatUtils.recordEvent(fragment.activity, "1103", "huiDetailActivity_back_onClick", 1);
    }
}
