/*
 * Shows a view in the system bar colour. Its wrap_content height becomes the platform status bar
 * height on KitKat and above, and zero below it, so the view can fill the status bar area in a
 * layout.
 */
package com.baidu.hui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.hui.R;
import com.baidu.hui.util.StatusBarUtils;

public class TintStatusBar extends View {

	private int mStatusBarHeight;

	public TintStatusBar(Context context) {
		super(context);
		updateStatusBar();
	}

	public TintStatusBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		updateStatusBar();
	}

	public TintStatusBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		updateStatusBar();
	}

	public void updateStatusBar() {
		mStatusBarHeight = getStatusBarHeight();
		setBackgroundColor(getResources().getColor(R.color.system_bar_color));
	}

	/**
	 * Looks up the platform's status_bar_height dimension and returns 0 when the id is not found.
	 */
	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpec = heightMeasureSpec;
        ViewGroup.LayoutParams lp = this.getLayoutParams();
        // Only wrap_content is overridden; any other height uses the spec as given.
        if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            int height = StatusBarUtils.isKitKatOrAbove() ? mStatusBarHeight : 0;
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
		super.onMeasure(widthMeasureSpec, heightSpec);
	}

}
