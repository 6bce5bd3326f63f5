/*
 * A View that copies its pressed state onto another view before passing the change on.
 * setOriginView must be called before the first press, since the forward does not check for null.
 */
package com.baidu.hui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PressedView extends View{
	private View originView;

	public PressedView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PressedView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void dispatchSetPressed(boolean pressed) {
		originView.setPressed(pressed);
		super.dispatchSetPressed(pressed);
	}
	
	public void setOriginView(View view){
		originView = view;
	}
}
