/*
 * Runnable that calls updatePages on its PagedView, so a page refresh can be posted to run later.
 */
package com.baidu.hui.customview;

class PagedViewUpdateRunnable implements Runnable{
    final PagedView owner;

    PagedViewUpdateRunnable(PagedView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.updatePages();
    }
}
