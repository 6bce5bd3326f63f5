/*
 * On a click on the empty-result view, records a stat event and lets the main activity react. It
 * then moves the refresh spinner to its top offsets and shows it before reloading the data.
 */
package com.baidu.hui.fragment;

import android.view.View;

import com.baidu.hui.util.StatUtils;

class NoResultClickListener implements View.OnClickListener
{
    final MainFragment fragment;
    
    NoResultClickListener(final MainFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(final View v)
    {
        StatUtils.recordEvent(fragment.getActivity(), "1023", "mainFragment_noResult_onClick", 1);
        fragment.mainActivity.onFragmentNoResultClick(v);
        // This restores the top offsets that LoadMoreCallback replaces with bottom ones.
        fragment.refreshLayout.setProgressViewOffset(false, fragment.refreshStartOffset, fragment.refreshEndOffset);
        fragment.refreshLayout.setRefreshing(true);
        fragment.refreshData();
    }
}
