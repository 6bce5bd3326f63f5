/*
 * Supplies exactly four welcome pages to a pager, mapping pager positions 0 to 3 onto
 * WelcomeFragment.newInstance arguments 1 to 4.
 */
package com.baidu.hui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.baidu.hui.fragment.WelcomeFragment;

public class WelcomePagerAdapter extends FragmentPagerAdapter {

    public WelcomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return WelcomeFragment.newInstance(position + 1);
    }

    @Override
    public int getCount() {
        return 4;
    }

}
