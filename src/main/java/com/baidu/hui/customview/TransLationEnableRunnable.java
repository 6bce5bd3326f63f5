/*
 * Posted task that sets the view's clickPending flag and then calls its playSlideAndFade().
 */
package com.baidu.hui.customview;

class TransLationEnableRunnable implements Runnable {
    final TransLationView view;

    TransLationEnableRunnable(TransLationView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.clickPending = true;
        view.playSlideAndFade();
    }
}
