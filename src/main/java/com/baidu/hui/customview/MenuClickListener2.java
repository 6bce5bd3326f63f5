/*
 * Toggles the CommentAnimationMenu open or closed whenever the view it is attached to is clicked.
 */
package com.baidu.hui.customview;

import android.view.View;

class MenuClickListener2 implements View.OnClickListener {

	final CommentAnimationMenu outer;

	MenuClickListener2(CommentAnimationMenu outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		outer.toggleMenu();
	}

};
