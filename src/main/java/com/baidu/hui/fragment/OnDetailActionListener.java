package com.baidu.hui.fragment;

import android.view.View;

/**
 * Callbacks the collection list uses to tell its host that the list became empty and that the
 * go-to-main button was clicked.
 */
public interface OnDetailActionListener {
	/**
	 * 收藏列表为空
	 */
	public void onDismiss();
	
	/**
	 * 回到首页
	 * @param hostView 被点击的View
	 */
	public void onViewClick(View hostView);
}
