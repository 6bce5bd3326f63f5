/*
 * Receives menu selections; MenuHideListener calls onMenuItemSelected with the stored position
 * after the hide animation ends.
 */
package com.baidu.hui.customview;

import android.view.View;

public interface MenuItemCallback {
	public void onMenuItemSelected(int position);

    void onMenuViewSelected(View selectedView);
}
