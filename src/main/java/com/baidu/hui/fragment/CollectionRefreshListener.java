/*
 * When a refresh finishes, turns off the collection activity's edit mode and then reloads the
 * collection fragment's first page.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.customview.FinishCallback;

class CollectionRefreshListener implements FinishCallback {

    final CollectionFragment fragment;

    CollectionRefreshListener(CollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinished() {
        fragment.activity.setEditMode(false);
        fragment.loadFirstPage();
    }
}
