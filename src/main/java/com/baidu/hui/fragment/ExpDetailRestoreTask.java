package com.baidu.hui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

final class ExpDetailRestoreTask implements Runnable {

    final ExpDetailFragment fragment;
    final Bundle savedState;
    final android.support.v4.app.v fragmentManager;

    ExpDetailRestoreTask(ExpDetailFragment fragment, Bundle savedState, android.support.v4.app.v fragmentManager) {
        this.fragment = fragment;
        this.savedState = savedState;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void run() {
        // Arguments are loaded before the loop over c().
        fragment.loadArguments(savedState);
        for (Fragment f : fragmentManager.c()) {
            // Each fragment from c() is passed true only when its b() equals "exp-detail".
            f.d("exp-detail".equals(f.b()));
        }
    }
}
