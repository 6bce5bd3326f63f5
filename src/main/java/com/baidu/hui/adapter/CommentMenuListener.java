/*
 * Routes a comment menu's item taps to the adapter's like, dislike and reply actions. When a row's
 * menu is selected, it closes any other open menu and binds the new menu's counts, button state
 * and target comment on the adapter.
 */
package com.baidu.hui.adapter;

import android.view.View;

import com.baidu.hui.customview.CommentAnimationMenu;
import com.baidu.hui.customview.MenuItemCallback;
import com.baidu.hui.util.StatUtils;

/**
 * 评论菜单监听器
 *
 */
class CommentMenuListener implements MenuItemCallback {
    final CommentAdapter adapter;

    CommentMenuListener(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onMenuItemSelected(int index) {
        // Index 0 is like, 1 is dislike and 2 is reply. The like and dislike taps are logged as
        // events before the adapter acts.
        switch (index) {
            case 0:
                StatUtils.recordEvent(adapter.activity, "1719", "commentAdapter_like_onClick", 1);
                adapter.likeComment();
                break;
            case 1:
                StatUtils.recordEvent(adapter.activity, "1720", "commentAdapter_dislike_onClick", 1);
                adapter.dislikeComment();
                break;
            case 2:
                adapter.replyToComment();
            default:
                break;
        }
    }

    @Override
    public void onMenuViewSelected(View menuView) {
        // 比较当前菜单对象与上次动画对象，不是同一个对象，则上一个动画对象的菜单需要恢复原始状态
        if (adapter.animationMenu != null && adapter.animationMenu != menuView) {
            // Only one menu stays open: the previously selected menu is reset when another one is
            // chosen.
            adapter.animationMenu.resetMenu(true);
        }
        adapter.animationMenu = (CommentAnimationMenu) menuView;
        adapter.bindMenuCounts((CommentAnimationMenu) menuView);
        // bindMenuState also sets the adapter's target comment, so it must run before any item
        // action on this menu.
        adapter.bindMenuState(adapter.animationMenu);
    }

}
