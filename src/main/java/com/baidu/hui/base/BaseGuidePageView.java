/*
 * RelativeLayout base for guide pages. It has the three standard view constructors and empty hooks
 * for a child being attached or detached, which subclasses may override to react to their
 * children.
 */
package com.baidu.hui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 指引页基础控件
 */
public class BaseGuidePageView extends RelativeLayout{
    public BaseGuidePageView(Context context) {
        super(context);
    }

    public BaseGuidePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseGuidePageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 子布局被添加时回调
     * @param child 子view控件
     */
    public void onChildAttached(View child){

    }

    /**
     * 子布局从父布局移除的回调
     * @param child 子view控件
     */
    public void onChildDetached(View child){

    }
}
