/*
 * Switches between two stacked child groups with a circular reveal and keeps the active group on
 * top. updateState records the new expanded state and queues a handler message. When the change
 * did not come from touch and the view is attached, it first captures a snapshot bitmap.
 * startReveal cancels any running reveal, sets the snapshot as the background of the parent's
 * first child, and animates the clip radius between zero and the larger side. onMeasure caches the
 * two groups and the menu center.
 */
package com.baidu.hui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import io.codetail.animation.SupportAnimator;
import io.codetail.animation.ViewAnimationUtils;
import io.codetail.widget.RevealFrameLayout;

public class CircularMenuView extends RelativeLayout {
	/**
	 * Set in onMeasure from child index 1; overlayGroup comes from index 0.
	 */
	ViewGroup contentGroup;// 控件组
	private ViewGroup overlayGroup;// 控件组，菜单项组
	private final int itemCount = 5;// 子控件数
	boolean expanded;// 是否展开
	private boolean firstUpdate = true;// 是否第一次更新状态
	private SupportAnimator revealAnimator;
	Bitmap snapshot;
	public Handler handler;// 句柄
	int centerY;// 菜单中心Y坐标
	int centerX;// 菜单中心X坐标
	int state = 0;// 状态
	private boolean attached;// 是否以放在界面上
	private CircularMenuView self;

	public CircularMenuView(Context context) {
		this(context, null);
	}

	public CircularMenuView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircularMenuView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		handler = new CircularMenuHandler(this);
		this.self = this;
	}

	public void bringActiveToFront() {
		if (expanded) {
			bringChildToFront(overlayGroup);
			// Before KitKat, bringChildToFront must be followed by requestLayout for the new order
			// to show.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				requestLayout();
			}
		} else {
			bringChildToFront(contentGroup);
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				requestLayout();
			}
		}

	}

	public void startReveal(int x, int y) {

		// Setting a zero duration before cancelling ends the old reveal at once, so a reveal
		// started mid-animation replaces it.
		if (revealAnimator != null && revealAnimator.isRunning()) {
			revealAnimator.setDuration(0);
			revealAnimator.cancel();
			revealAnimator = null;
		}

		// Throws ClassCastException unless the parent is a RevealFrameLayout.
		RevealFrameLayout parent = (RevealFrameLayout) getParent();
		// Expanding grows the circle from 0 to the larger side, e.g. 1280 on a 720x1280 view;
		// collapsing shrinks it from 1280 to 0.
		int startRadius = expanded ? 0 : Math.max(self.getWidth(),
				self.getHeight());
		int endRadius = expanded ? Math.max(self.getWidth(), self.getHeight())
				: 0;

		parent.setShowDoubleCircle(expanded);

		revealAnimator = ViewAnimationUtils.createCircularReveal(self, x, y, startRadius, endRadius);
		revealAnimator.setInterpolator(new AccelerateInterpolator());
		revealAnimator.setDuration(500);
		revealAnimator.addListener(new CircularMenuAnimationListener(this));

		if (expanded) {
			bringChildToFront(overlayGroup);
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				requestLayout();
			}
			parent.getChildAt(0).setBackgroundDrawable(
					new BitmapDrawable(getResources(), snapshot));
		} else {
			parent.getChildAt(0).setBackgroundDrawable(
					new BitmapDrawable(getResources(), snapshot));
		}

		revealAnimator.start();
	}

	public void updateState(boolean afterTouchEvent, boolean beActived) {
		// Acts only when the expanded state changes, or on the first call, so the initial state is
		// applied even when it equals the default false.
		if (this.expanded != beActived || firstUpdate) {
			firstUpdate = false;
			this.expanded = beActived;

			if (!afterTouchEvent && attached) {
				launchWorker();
				// Removing pending messages first means a repeated update does not leave a second
				// copy queued.
				handler.removeMessages(0);
				handler.sendEmptyMessageDelayed(0, 0);
			} else {
				handler.removeMessages(1);
				handler.sendEmptyMessageDelayed(1, 0);
			}
		}
	}

	public void launchWorker() {
		// Views are drawn on the UI thread only, and the reveal that shows the snapshot runs after.
		new CircularMenuBitmapThread(this).run();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		attached = false;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (contentGroup == null || overlayGroup == null) {
			contentGroup = (ViewGroup) getChildAt(1);
			overlayGroup = (ViewGroup) getChildAt(0);
		}
		// getLeft comes from the last layout pass, so on a measure before any layout it is 0 and
		// the center is half the child's width.
		centerX = contentGroup.getChildAt(0).getLeft()
				+ contentGroup.getChildAt(0).getMeasuredWidth() / 2;
		centerY = contentGroup.getChildAt(0).getTop()
				+ contentGroup.getChildAt(0).getMeasuredHeight() / 2;
	}

}
