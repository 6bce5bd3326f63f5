/*
 * Closes the open filter panel when the bottom area is tapped by replaying a click on that panel's
 * header. Category is checked first, then merchant, then sort; if none is visible, nothing
 * happens.
 */
package com.baidu.hui.activity;

import android.view.View;

class BottomClickListener implements View.OnClickListener {
	final MainActivity activity;
	BottomClickListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (View.VISIBLE == activity.categoryPanel.getVisibility()) {
			activity.categoryText.performClick();
		} else if (View.VISIBLE == activity.merchantPanel.getVisibility()) {
			activity.merchantText.performClick();
		} else if (View.VISIBLE == activity.sortPanel.getVisibility()) {
			activity.sortText.performClick();
		} 
	}
}
