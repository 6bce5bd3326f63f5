package com.baidu.hui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

final class ExpDetailRestoreTask implements Runnable {

    final ExpDetailFragment fragment;
    final Bundle savedState;
    final FragmentManager fragmentManager;

    ExpDetailRestoreTask(ExpDetailFragment fragment, Bundle savedState, FragmentManager fragmentManager) {
        this.fragment = fragment;
        this.savedState = savedState;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void run() {
        // Arguments are loaded before the loop over getFragments().
        fragment.loadArguments(savedState);
        for (Fragment f : fragmentManager.getFragments()) {
            // Each fragment from getFragments() is passed true only when its tag equals "exp-detail".
            f.setUserVisibleHint("exp-detail".equals(f.getTag()));
        }
    }
}
