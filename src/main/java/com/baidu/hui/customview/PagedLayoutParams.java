/*
 * Layout parameters for PagedView children, adding a fullScreen flag that defaults to false.
 */
package com.baidu.hui.customview;

import android.view.ViewGroup;

public class PagedLayoutParams extends ViewGroup.LayoutParams {
    public boolean fullScreen = false;

    public PagedLayoutParams(int width, int height) {
        super(width, height);
    }
}
