package com.baidu.hui.customview;

import android.view.View;

class MenuClickListener implements View.OnClickListener {
	/**
	 * Has no constructor and must be assigned before the first click.
	 */
	DetailAnimationMenu menu;

	@Override
	public void onClick(View v) {
		// Clicks that arrive while either animator set is running are dropped, so a toggle cannot
		// start mid-animation.
		if (!menu.outAnimatorSet.isRunning() && !menu.backAnimatorSet.isRunning()) {
			menu.toggle();
		}
	}
}
