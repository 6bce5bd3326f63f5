/*
 * Runnable that shows a toast with a string resource, using the given view's context and
 * resources; the string is looked up when run, not when constructed.
 */
package com.baidu.hui.util;

import android.view.View;

import com.baidu.hui.common.ToastHelper;

/**
 * 显示toast的runnable
 */
final class ShowToastRunnable implements Runnable {
    final View targetView;
    final int messageResId;

    ShowToastRunnable(View view, int resId) {
        targetView = view;
        messageResId = resId;
    }

    @Override
    public void run() {
        new ToastHelper(targetView.getContext()).showToast(targetView.getResources().getString(messageResId));
    }
}
