/*
 * Closes the adapter's currently selected menu when the icon's final scale animation ends. The
 * other callbacks do nothing.
 */
package com.baidu.hui.adapter;

import android.animation.Animator;

/**
 * 菜单隐藏动画监听器
 *
 */
class MenuHideAnimatorListener implements Animator.AnimatorListener {
    final CommentAdapter adapter;

    MenuHideAnimatorListener(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationCancel(Animator arg0) {

    }

    @Override
    public void onAnimationEnd(Animator arg0) {
        // Closes whichever menu is selected when the animation ends.
        adapter.animationMenu.closeMenu();
    }

    @Override
    public void onAnimationRepeat(Animator arg0) {

    }

    @Override
    public void onAnimationStart(Animator arg0) {

    }

}
