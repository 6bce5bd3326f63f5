/*
 * Callback told the new number of selected items after a selection change.
 */
package com.baidu.hui.adapter;

public interface SelectionCountListener {

	// 当checkbox的选中状态发生变化时
	void onCountChanged(int changedValue);
}
