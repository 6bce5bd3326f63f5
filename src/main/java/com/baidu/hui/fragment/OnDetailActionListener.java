package com.baidu.hui.fragment;

import android.view.View;

/**
 * Callbacks a detail page uses to open comments and share options.
 */
public interface OnDetailActionListener {
	/**
	 * 展示评论界面
	 */
	public void showComments();
	
	/**
	 * 显示分享选项列表
	 * @param anchor 用于定位PopupWindow显示在哪个View锚点上面的参数
	 */
	public void showShareOptions(View anchor);
}
