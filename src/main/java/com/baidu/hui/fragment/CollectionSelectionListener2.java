/*
 * Connects swipe-to-dismiss in the collection list to the collection fragment. Each dismissed row
 * cancels that item's collection and is removed from the adapter. Horizontal swipes are passed to
 * the refresh layout so that pull-to-refresh can take them into account.
 */
package com.baidu.hui.fragment;

import android.widget.ListView;

import com.baidu.hui.customview.SwipeCallback;

class CollectionSelectionListener2 implements SwipeCallback
{
    final CollectionFragment fragment;
    
    CollectionSelectionListener2(final CollectionFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void onDismiss(final ListView listView, final int[] reverseSortedPositions)
    {
        // Positions arrive in descending order, so removing the higher row first keeps lower
        // indexes valid; for [5, 2], row 5 goes before row 2.
        for (final int position : reverseSortedPositions)
        {
            final long itemId = (Long) fragment.collectionStore.getCollectHuiItemIds().get(position);
            fragment.cancelCollection(itemId);
            fragment.adapter.removeAt(position);
        }
    }
    
    @Override
    public void onScrollChanged(final boolean isScroll)
    {
        fragment.refreshLayout.setIsHorizontalSlide(isScroll);
    }
}
