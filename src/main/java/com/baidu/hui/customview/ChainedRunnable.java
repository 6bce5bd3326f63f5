/*
 * Runs a wrapped action, then calls the PagedView's onChainedActionDone, so the owner is notified
 * only after the action returns.
 */
package com.baidu.hui.customview;

class ChainedRunnable implements Runnable {
    final Runnable action;
    final PagedView owner;

    ChainedRunnable(PagedView owner, Runnable action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void run() {
        action.run();
        owner.onChainedActionDone();
    }
}
