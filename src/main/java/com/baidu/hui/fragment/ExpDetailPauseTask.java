/*
 * Runnable that resets the animations of both the fragment's main back view and its title back
 * view.
 */
package com.baidu.hui.fragment;

class ExpDetailPauseTask implements Runnable {

    final ExpDetailFragment fragment;

    ExpDetailPauseTask(ExpDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Both back views are always reset together.
        fragment.backMainView.resetAnimation();
        fragment.backTitleView.resetAnimation();
    }
}
