/*
 * Pager adapter that serves a fixed list of fragment instances. getItem returns the given fragment
 * at that position, and the page count is read from the list size on each call.
 */
package com.baidu.hui.adapter;

import android.support.v4.app.Fragment;

import java.util.List;

public class FragmentListAdapter2 extends android.support.v4.app.FragmentPagerAdapter
{
    private List<Fragment> fragments;

    public FragmentListAdapter2(android.support.v4.app.FragmentManager fm, List<Fragment> fragments)
    {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position)
    {
        return fragments.get(position);
    }

    @Override
    public int getCount()
    {
        return fragments.size();
    }
}
