/*
 * Holds one shared ListHeaderAnimator and the header's hide distance in static fields.
 */
package com.baidu.hui.util;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

public class ListAnimationManager {
    /**
     * Read by ListHeaderAnimator.hideHeader as the distance to slide the header up.
     */
    static int headerHeight;
    
    public static ListHeaderAnimator listAnimator;
    
    public static ListHeaderAnimator getListAnimator() {
        return listAnimator;
    }
    
    public static void initListAnimator(Context context, ListView listView, View headerView, 
            View footerView, int spacerHeight, int headerHeight) {
        // Replaces any earlier animator; spacerHeight sizes the list's blank header view, while
        // headerHeight sets the hide distance.
        listAnimator = new ListHeaderAnimator();
        listAnimator.attach(context, listView, headerView, footerView, spacerHeight);
        ListAnimationManager.headerHeight = headerHeight;
    }
}
