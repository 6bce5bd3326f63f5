/*
 * Handles the swipe menu on main-list rows. Menu clicks dispatch favor, dislike or like actions,
 * and a row's swipe opening and closing drives a like request. Each path stores the row's adapter
 * item id in fragment.pendingFavorId, which CollectCallback reads later. When a row opens, its
 * current like status is saved in the shared fragment.scrollManager; when it closes, a request is
 * sent only if the status changed in between. Swipe activity is also forwarded to the refresh
 * layout.
 */
package com.baidu.hui.fragment;

import android.view.View;

import com.baidu.hui.TargetType;
import com.baidu.hui.customview.CheapItemLayout;
import com.baidu.hui.customview.SwipeMenuCallback;
import com.baidu.hui.green.SNSCount;
import com.baidu.hui.util.LikeRequestInfo;
import com.baidu.hui.util.RequestQueueHolder;
import com.baidu.hui.util.ServerConfig;
import com.baidu.hui.util.StatUtils;

class ItemActionCallback implements SwipeMenuCallback
{
    final MainFragment fragment;
    
    ItemActionCallback(final MainFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void onMenuClicked(final View target, final int position, final int flags)
    {
        // Menu clicks are ignored while no items are cached.
        if (fragment.dataManager.getCachedHuiItemIds().size() > 0)
        {
            // CollectCallback checks that this layout is non-null before it shows any toast.
            fragment.cheapItemLayout = (CheapItemLayout) target;
            fragment.pendingFavorId = fragment.listView.getAdapter().getItemId(position);
            // Flag 0 is favor, 1 is dislike and 2 is like; any other value does nothing.
            switch (flags)
            {
                case 0:
                {
                    fragment.onFavorClick(fragment.pendingFavorId);
                    break;
                }
                case 1:
                {
                    StatUtils.recordEvent(fragment.getActivity(), "1025", "mainFragment_dislike_click", 1);
                    fragment.onDislikeClick(fragment.pendingFavorId);
                    break;
                }
                case 2:
                {
                    StatUtils.recordEvent(fragment.getActivity(), "1024", "mainFragment_like_click", 1);
                    fragment.onLikeClick(fragment.pendingFavorId);
                    break;
                }
            }
        }
    }
    
    @Override
    public void onMenuStateChanged(final boolean isExpand)
    {
        // The menu's expanded state is kept in the fragment's headerAdded field.
        fragment.headerAdded = isExpand;
    }
    
    @Override
    public void onSwipeStateChanged(final boolean scrolling, final int scrollingView)
    {
        // The handler acts only when the swipe state changes, so repeated callbacks with the same
        // state send no extra request.
        if (fragment.footerAdded != scrolling)
        {
            fragment.footerAdded = scrolling;
            // A scrollingView of -1 means no row, so no item id can be read.
            if (ServerConfig.isNetworkAvailableShowingToast() && (scrollingView != -1) && !fragment.dataManager.getCachedHuiItemIds().isEmpty())
            {
                fragment.pendingFavorId = fragment.listView.getAdapter().getItemId(scrollingView);
                final SNSCount snsCount = fragment.dataManager.getSnsCount(fragment.pendingFavorId, TargetType.YOUHUI.getValue());
                // Created once and then reused, with one operate path for logged-in users and
                // another for logged-out users.
                if (fragment.scrollManager == null)
                {
                    fragment.scrollManager = new LikeRequestInfo();
                    fragment.scrollManager.operatePath = "/facade/like/operate";
                    fragment.scrollManager.unloginOperatePath = "/facade/like/unlogin/operate";
                }
                // 打开
                if (scrolling)
                {
                    // 水平滑动开始
                    fragment.scrollManager.previousStatus = snsCount.getLikeStatus();
                }
                // 关闭
                else
                {
                    // 水平滑动结束
                    // 点赞状态改变才发请求
                    if (fragment.scrollManager.previousStatus != snsCount.getLikeStatus())
                    {
                        // The request carries the current counts and status; for example, opening
                        // a row at LIKE and closing it at CANCEL sends CANCEL with the row's
                        // present like and dislike numbers.
                        fragment.scrollManager.commentId = fragment.pendingFavorId;
                        fragment.scrollManager.tag = MainFragment.TAG;
                        fragment.scrollManager.targetType = TargetType.YOUHUI.getValue();
                        fragment.scrollManager.likeNum = snsCount.getLikeNum();
                        fragment.scrollManager.disLikeNum = snsCount.getUnlikeNum();
                        fragment.scrollManager.likeStatus = snsCount.getLikeStatus();
                        RequestQueueHolder.sendLikeOperation(fragment.itemRequester, fragment.scrollManager);
                    }
                }
            }
        }
    }
    
    @Override
    public void onSwiping(final boolean validSwipe)
    {
        fragment.refreshLayout.setIsHorizontalSlide(validSwipe);
    }
}
