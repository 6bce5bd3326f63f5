/*
 * Re-enables the activity's swipe-back gesture on every touch of the attached view. It returns
 * false so the view still handles the event as usual.
 */
package com.baidu.hui.fragment;

import android.view.MotionEvent;
import android.view.View;

class MainTouchListener implements View.OnTouchListener
{
    final MainFragment fragment;
    
    MainTouchListener(final MainFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public boolean onTouch(final View v, final MotionEvent event)
    {
        fragment.mainActivity.setSwipeBackEnable(true);
        return false;
    }
}
