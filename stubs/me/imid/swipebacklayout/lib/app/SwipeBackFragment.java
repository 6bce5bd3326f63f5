/*
 * Stand-in for a SwipeBackLayout fragment (me.imid.swipebacklayout), which is not served. A
 * fragment with swipe-back enabled lets the screen that shows it be swiped back (see
 * SwipeBackActivity) once it is resumed.
 */
package me.imid.swipebacklayout.lib.app;

import android.support.v4.app.Fragment;

public class SwipeBackFragment extends Fragment {

    private boolean swipeBackEnable;

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (swipeBackEnable && getActivity() instanceof SwipeBackActivity) {
            ((SwipeBackActivity) getActivity()).setSwipeBackEnable(true);
        }
    }
}
