/*
 * Slides a header view and a footer view in and out over a list. attach stores the views and adds
 * a blank spacer as the list's first header, so list content starts that far down. showHeader and
 * hideHeader then animate translationY over 300 ms. Each cancels a running opposite animation and
 * starts from the views' current offsets, so a reversal midway does not jump.
 */
package com.baidu.hui.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;

public class ListHeaderAnimator {

    /**
     * Replaced in attach with 90% of the system's scaled touch slop; e.g. a slop of 24 gives 21.
     */
    int touchSlop = 10;
    ListView listView;
    View headerView;
    View footerView;

    AnimatorSet showAnimatorSet;
    AnimatorSet hideAnimatorSet;

    public Animator showHeader() {
        if (hideAnimatorSet != null && hideAnimatorSet.isRunning()) {
            hideAnimatorSet.cancel();
        }
        // A show that is already running is left alone and returned instead of being restarted.
        if (showAnimatorSet == null || !showAnimatorSet.isRunning()) {
            showAnimatorSet = new AnimatorSet();
            ArrayList<Animator> animators = new ArrayList<Animator>();

            if (headerView != null) {
                // Animates from the current offset back to 0, the view's laid-out position.
                animators.add(ObjectAnimator.ofFloat(headerView, "translationY", 
                        headerView.getTranslationY(), 0));
            }

            if (footerView != null) {
                animators.add(ObjectAnimator.ofFloat(footerView, "translationY", 
                        footerView.getTranslationY(), 0));
            }
            showAnimatorSet.setDuration(300);
            showAnimatorSet.playTogether(animators);
            showAnimatorSet.start();

        }
        return showAnimatorSet;
    }

    /**
     * Must run before showHeader or hideHeader; until then both views are null and the animator
     * sets are empty. The headerHeight parameter here is the spacer height, not
     * ListAnimationManager.headerHeight.
     */
    public void attach(Context context, ListView listView, View headerView, View footerView,
            int headerHeight) {
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = (int) (config.getScaledTouchSlop() * 0.9);
        this.listView = listView;
        this.headerView = headerView;
        this.footerView = footerView;

        View headeSpaceView = new View(listView.getContext());
        headeSpaceView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, headerHeight));
        listView.addHeaderView(headeSpaceView);
    }

    public Animator hideHeader() {
        if (showAnimatorSet != null && showAnimatorSet.isRunning()) {
            showAnimatorSet.cancel();
        }
        if (hideAnimatorSet == null || !hideAnimatorSet.isRunning()) {
            hideAnimatorSet = new AnimatorSet();
            ArrayList<Animator> animators = new ArrayList<Animator>();
            if (headerView != null) {
                // Moves the header up by ListAnimationManager.headerHeight and the footer down by
                // its own measured height.
                animators.add(ObjectAnimator.ofFloat(headerView, "translationY",
                        headerView.getTranslationY(), -ListAnimationManager.headerHeight));
            }

            if (footerView != null) {
                animators.add(ObjectAnimator.ofFloat(footerView, "translationY",
                        footerView.getTranslationY(), footerView.getHeight()));
            }
            hideAnimatorSet.setDuration(300);
            hideAnimatorSet.playTogether(animators);
            hideAnimatorSet.start();

        }
        return hideAnimatorSet;
    }
}
