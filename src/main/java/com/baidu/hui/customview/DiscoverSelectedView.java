/*
 * Horizontal strip of discover cards inside a PageScrollView. setItems rebuilds the inner
 * LinearLayout from an array of DiscoverItem and reuses a pool of DiscoverItemView2 instances by
 * position; ensureItemViews must run before addItemViews so every index has a view.
 * dispatchTouchEvent follows the raw touch position and tells an OnHorizontalSlideListener whether
 * the current gesture is a horizontal slide. It still passes every event on to normal dispatch.
 */
package com.baidu.hui.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.hui.R;
import com.baidu.hui.fragment.DiscoverFragment;
import com.baidu.hui.green.DiscoverItem;
import com.baidu.hui.util.DisplayUtil;

import java.util.ArrayList;

public class DiscoverSelectedView extends RelativeLayout{
    PageScrollView scrollView;
    LinearLayout container;
    private ArrayList<DiscoverItemView2> itemViews;
    /**
     * System touch slop in pixels: how far a finger must move before the move counts as a gesture.
     */
    private int touchSlop;
    /**
     * Raw screen position of the last ACTION_DOWN, cleared to 0 on ACTION_UP.
     */
    private float lastTouchX;
    private float lastTouchY;
    public OnHorizontalSlideListener slideListener;

    public DiscoverSelectedView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_discover_selected, this);
        scrollView = (PageScrollView) findViewById(R.id.discover_selected_scroll_view);
        container = (LinearLayout) findViewById(R.id.discover_selected_container_layout);
        itemViews = new ArrayList<>();
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * 只为尚未生成的位置创建item view，已有的直接复用
     */
    private void ensureItemViews(DiscoverItem[] items) {
        // The pool only grows, to the longest array seen. Extra pooled views stay in the list but
        // are not added to the container.
        if (itemViews != null) {
            for (int i = 0; i < items.length; i++) {
                if (itemViews.size() <= i) {
                    itemViews.add((new DiscoverItemView2(getContext())));
                }
            }
        }
    }

    /**
     * Relies on itemViews holding at least items.length views. A null item gets a new, unbound
     * view in its slot, so it does not show a card left over from an earlier call.
     */
    private void addItemViews(DiscoverItem[] items) {
        if (itemViews != null) {
            for (int i = 0; i < items.length; i++) {
                if (items[i] == null) {
                    itemViews.set(i, new DiscoverItemView2(getContext()));
                }
                // Views are added in array order, so the card order matches items.
                container.addView(bindItemView(items[i], itemViews.get(i)));
            }
        }
    }

    private View bindItemView(DiscoverItem item, DiscoverItemView2 view) {
        // Each card has a fixed size of 125.28 by 182.88 dp and only a left margin, which spaces
        // the cards apart.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(125.28f), DisplayUtil.dpToPx(182.88f));
        params.setMargins(getContext().getResources().getDimensionPixelSize(R.dimen.space), 0, 0, 0);
        view.setLayoutParams(params);
        // A null item is added as a blank card of the same size.
        if (item != null) {
            view.bind(item, DiscoverFragment.class.getSimpleName(), "hui-7");
        }
        return view;
    }

    /**
     * A null or empty array returns early and leaves the current cards on screen.
     */
    public void setItems(DiscoverItem[] items) {
        if (items != null && items.length >= 1) {
            // Cards must be removed first, because the pooled views are added again and a view
            // that still has a parent cannot be added.
            container.removeAllViews();
            ensureItemViews(items);
            addItemViews(items);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Lifting the finger clears the start point and reports that no horizontal slide is in
        // progress.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            lastTouchX = 0f;
            lastTouchY = 0f;
            if (slideListener != null) {
                slideListener.onSlide(false);
            }
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw coordinates are used so the reference point does not move while the content
            // scrolls.
            lastTouchX  = event.getRawX();
            lastTouchY = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float deltaX = event.getRawX() - lastTouchX;
            float deltaY = event.getRawY() - lastTouchY;
            // notify the listener once the gesture is clearly horizontal
            if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                if (slideListener != null) {
                    slideListener.onSlide(true);
                }
            }
        } else if (slideListener != null) {
            slideListener.onSlide(false);
        }
        // The result comes from normal dispatch, so the children and the scroll view still receive
        // every event.
        return super.dispatchTouchEvent(event);
    }

    public void setOnHorizontalSlideListener(OnHorizontalSlideListener listener) {
        slideListener = listener;
    }
}
