/*
 * Callback for an item view being selected and for a dismissal.
 */
package com.baidu.hui.customview;

import android.view.View;

public interface OnViewActionListener {
	public void onItemSelected(View item);

	public void onDismiss();
}
