/*
 * Base for list adapters owned by a fragment. When a data change alters the item count while the
 * fragment is visible, it ends and restarts the fragment's page statistics under the fragment's
 * simple class name.
 */
package com.baidu.hui.adapter;

import android.support.v4.app.Fragment;
import android.widget.BaseAdapter;

import com.baidu.hui.util.StatUtils;

public abstract class FragmentListAdapter extends BaseAdapter {
    
    private int lastCount;
    private Fragment fragment;
    private String fragmentName;
    
    public FragmentListAdapter(Fragment fragment) {
        this.fragment = fragment;
        fragmentName = fragment.getClass().getSimpleName();
    }
    
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // restart the page statistics when the item count changes
        if (fragment.getUserVisibleHint() && lastCount > 0 && getCount() != lastCount) {
            StatUtils.onPageEnd(fragmentName);
            StatUtils.onPageStart(fragmentName);
        }
        // Updated even when the fragment is hidden. Example: a first change from 0 to 10 does not
        // restart; a later change from 10 to 15 while visible does.
        lastCount = getCount();
    }
}
