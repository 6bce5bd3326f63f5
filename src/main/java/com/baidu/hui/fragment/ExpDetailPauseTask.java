package com.baidu.hui.fragment;

class ExpDetailPauseTask implements Runnable {

    final ExpDetailFragment fragment;

    ExpDetailPauseTask(ExpDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Both back views are always paused together.
        fragment.backMainView.pause();
        fragment.backTitleView.pause();
    }
}
