/*
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), which is not served; callers use
 * some of its members under obfuscated names (a). A pager of one page per item, each made by a
 * holder from the creator; dots at the bottom show the current page; while turning it moves on
 * one page (round to the first) each interval. Clicks are the holders' views' own.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.List;

public class ConvenientBanner extends RelativeLayout {

    private final ViewPager pager;
    private final LinearLayout indicator;
    private List<?> items;
    private f creator;
    private int[] indicatorIds;
    private long interval;
    private boolean turning;
    private h slideListener;

    private final Runnable turnRunnable = new Runnable() {
        @Override
        public void run() {
            int count = items != null ? items.size() : 0;
            if (turning && count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            }
            if (turning) {
                postDelayed(this, interval);
            }
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(indicator, params);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (slideListener != null) {
                    slideListener.a(state != ViewPager.SCROLL_STATE_IDLE);
                }
            }
        });
    }

    /** setPages: one page per item, its holder made by holderCreator. */
    public ConvenientBanner a(f holderCreator, List<?> data) {
        creator = holderCreator;
        items = data;
        pager.setAdapter(new HolderAdapter());
        showIndicator();
        return this;
    }

    /** setPageTransformer: only DefaultTransformer, the pager's own slide, is known. */
    public ConvenientBanner a(i transformer) {
        return this;
    }

    /** setPageIndicator: {dot of another page, dot of the current page}. */
    public ConvenientBanner a(int[] pageIndicatorIds) {
        indicatorIds = pageIndicatorIds;
        showIndicator();
        return this;
    }

    public boolean isTurning() {
        return turning;
    }

    public ConvenientBanner startTurning(long autoTurningTime) {
        stopTurning();
        interval = autoTurningTime;
        turning = true;
        postDelayed(turnRunnable, interval);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnRunnable);
    }

    public void setOnHorizontalSlideListener(h listener) {
        slideListener = listener;
    }

    private void showIndicator() {
        indicator.removeAllViews();
        if (indicatorIds == null || items == null) {
            return;
        }
        for (int position = 0; position < items.size(); position++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(indicatorIds[position == pager.getCurrentItem() ? 1 : 0]);
            indicator.addView(dot);
        }
    }

    private class HolderAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            k<Object> holder = (k<Object>) creator.b();
            View view = holder.a(getContext());
            container.addView(view);
            holder.a(getContext(), position, items.get(position));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
