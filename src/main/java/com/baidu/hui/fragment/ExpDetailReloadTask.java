/*
 * Runnable that only calls the fragment's goBack, so that goBack can be posted or delayed on a
 * handler.
 */
package com.baidu.hui.fragment;

class ExpDetailReloadTask implements Runnable {

    final ExpDetailFragment fragment;

    ExpDetailReloadTask(ExpDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.goBack();
    }
}
