/*
 * Runs the first-launch guide: a ViewPager of guide fragments from WelcomePagerAdapter, with a
 * circle indicator bound to it. Two page-change listeners are attached, one straight on the pager
 * and one through the indicator. markShownAndFinish records the guide as seen in the
 * BaiduHuiProperties preferences and closes the screen with a fade. Back presses are swallowed by
 * an empty onBackPressed.
 */
package com.baidu.hui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.baidu.hui.R;
import com.baidu.hui.adapter.WelcomePagerAdapter;
import com.baidu.hui.base.BaseGuideFragment;
import com.baidu.hui.util.StatUtils;
import com.baidu.hui.util.StatusBarUtils;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

public class WelcomeActivity extends FragmentActivity {
    WelcomePagerAdapter pagerAdapter;
    ViewPager pager;
    PageIndicator indicator;
    private ViewPager.OnPageChangeListener pageChangeListener = new WelcomePageChangeListener(this);

    public void markShownAndFinish() {
        Context mContext = getApplicationContext();
        SharedPreferences sp = mContext.getSharedPreferences("BaiduHuiProperties", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // welcomestatus is set to 1, and commit() writes it synchronously before the activity
        // finishes.
        editor.putInt("welcomestatus", 1);
        editor.commit();
        finish();
        // Called right after finish(), so the exit uses a fade in place of the default animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * The guide page at a position, found under the tag FragmentPagerAdapter gives it; null until
     * the pager has created it.
     */
    final BaseGuideFragment getGuidePage(int position) {
        return (BaseGuideFragment) getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.enableTranslucentStatus(this);
        setContentView(R.layout.welcome);
        pagerAdapter = new WelcomePagerAdapter(getSupportFragmentManager());
        pager = (ViewPager) findViewById(R.id.pager);
        // The adapter is set before the indicator is bound below, because the indicator reads its
        // pages from the pager.
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(pageChangeListener);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        // CirclePageIndicator passes page changes on to this listener, in addition to
        // pageChangeListener, which is registered on the pager directly.
        indicator.setOnPageChangeListener(new WelcomePageChangeListener2(this));
    }


    @Override
    protected void onPause() {
        super.onPause();
        StatUtils.onActivityPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatUtils.onActivityResume(this);
    }
}
