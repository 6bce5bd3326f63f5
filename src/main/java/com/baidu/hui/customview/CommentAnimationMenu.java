/*
 * Animated comment menu made of a round button, whose click toggles the menu, and the inflated
 * item views. Each item gets a MenuItemLayoutParams bound to it, and onLayout refreshes that
 * object's left and right animators with the item's hidden offset. Opening runs the button's press
 * animation and showAnimatorSet; closing runs the release animation and hideAnimatorSet. The
 * listeners of both sets receive this menu, and menuShown, closePending and selectedPosition are
 * package-visible to them.
 */
package com.baidu.hui.customview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.hui.R;

/**
 * Menu of a comment row: a round button at the right end and the items from the layout in a row
 * to its left. Closed, the items sit beyond the right edge and are clipped away; opening slides
 * them in, closing slides them out and then reports the selected item.
 */
public class CommentAnimationMenu extends ViewGroup {

	View circleView;
	boolean menuShown;
	/**
	 * Set when a close is asked for while the menu is still opening.
	 */
	boolean closePending;
	/**
	 * -1 means no item was chosen; selectItem sets it before closing.
	 */
	int selectedPosition = -1;
	MenuItemCallback menuItemCallback;
	AnimatorSet showAnimatorSet = new AnimatorSet();
	AnimatorSet hideAnimatorSet = new AnimatorSet();
	private ImageView markView;
	private int menuButtonSize;
	private ObjectAnimator pressAnimator;
	private ObjectAnimator markShowAnimator;
	private ObjectAnimator scaleXAnimator;
	private ObjectAnimator scaleYAnimator;
	private ObjectAnimator releaseAnimator;

	public CommentAnimationMenu(Context context) {
		this(context, null);
	}

	public CommentAnimationMenu(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CommentAnimationMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The button is 32dp, truncated to whole pixels: density 1.5 gives 48 and 2.75 gives 88.
		menuButtonSize = (int) (32 * getResources().getDisplayMetrics().density);
		showAnimatorSet.setDuration(300);
		hideAnimatorSet.setDuration(300);
		showAnimatorSet.addListener(new MenuShowListener(this));
		hideAnimatorSet.addListener(new MenuHideListener(this));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		for (int i = 0; i < getChildCount(); i++) {
			View item = getChildAt(i);
			((MenuItemLayoutParams) item.getLayoutParams()).bindTarget(item);
		}
		// Added last, so the button is drawn above the items sliding under it.
		circleView = new View(getContext());
		circleView.setBackgroundResource(R.drawable.circle);
		circleView.setOnClickListener(new MenuClickListener2(this));
		// checkLayoutParams rejects the plain LayoutParams, so addView converts them through
		// generateLayoutParams into MenuItemLayoutParams. The button's params are never bound to a
		// target.
		addView(circleView, new LayoutParams(menuButtonSize, menuButtonSize));

		pressAnimator = ObjectAnimator.ofPropertyValuesHolder(circleView,
				PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.8f),
				PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.8f));
		pressAnimator.setDuration(100);
		scaleXAnimator = ObjectAnimator.ofFloat(circleView, View.SCALE_X, 0.8f, 1f);
		scaleYAnimator = ObjectAnimator.ofFloat(circleView, View.SCALE_Y, 0.8f, 1f);
		scaleXAnimator.setDuration(200);
		scaleYAnimator.setDuration(200);
		// Has no target yet; toggleMenu points it at markView on each opening, since setMarkView
		// may run later.
		markShowAnimator = new ObjectAnimator();
		markShowAnimator.setProperty(View.ALPHA);
		markShowAnimator.setFloatValues(0f, 1f);
		markShowAnimator.setDuration(200);
		pressAnimator.addListener(new MenuOpenListener(this, markShowAnimator, scaleXAnimator, scaleYAnimator));
		// Given only end values, so the button scales back to 1 from whatever scale it has when
		// closing starts.
		releaseAnimator = ObjectAnimator.ofPropertyValuesHolder(circleView,
				PropertyValuesHolder.ofFloat(View.SCALE_X, 1f),
				PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f));
		releaseAnimator.setDuration(100);
		releaseAnimator.addListener(new MenuCloseListener(this, pressAnimator, markShowAnimator, scaleXAnimator,
				scaleYAnimator));
	}

	@Override
	protected LayoutParams generateLayoutParams(LayoutParams p) {
		return new MenuItemLayoutParams(this, p);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MenuItemLayoutParams(this, new LayoutParams(getContext(), attrs));
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new MenuItemLayoutParams(this, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	@Override
	protected boolean checkLayoutParams(LayoutParams p) {
		return p instanceof MenuItemLayoutParams;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			width += child.getMeasuredWidth();
			height = Math.max(height, child.getMeasuredHeight());
		}
		// Width is the sum of all children, the button included; height is the tallest child.
		// Padding is added to both.
		setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	/**
	 * The button takes the right end; the items are laid leftwards from it in layout order. Each
	 * item's hidden offset moves its left edge to the menu's right edge.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Example: width 200, no padding, a 32px button, then items A (50) and B (40). The button
		// spans 168 to 200. B spans 128 to 168 with a hidden offset of 72, and A spans 78 to 128
		// with an offset of 122.
		int width = r - l;
		int centerY = (b - t) / 2;
		int right = width - getPaddingRight();
		circleView.layout(right - circleView.getMeasuredWidth(), centerY - circleView.getMeasuredHeight() / 2, right,
				centerY + circleView.getMeasuredHeight() / 2);
		right -= circleView.getMeasuredWidth();
		// Walking backwards keeps the layout order from left to right, with the last item next to
		// the button.
		for (int i = getChildCount() - 1; i >= 0; i--) {
			View item = getChildAt(i);
			if (item == circleView) {
				continue;
			}
			int left = right - item.getMeasuredWidth();
			item.layout(left, centerY - item.getMeasuredHeight() / 2, right, centerY + item.getMeasuredHeight() / 2);
			right = left;
			float hiddenOffset = width - left;
			MenuItemLayoutParams params = (MenuItemLayoutParams) item.getLayoutParams();
			params.rightAnimator.setFloatValues(hiddenOffset, 0f);
			params.leftAnimator.setFloatValues(0f, hiddenOffset);
			// While the menu is open or animating, translation is left to the animators, so a
			// relayout does not make the items jump.
			if (!menuShown && !isAnimating()) {
				item.setTranslationX(hiddenOffset);
			}
		}
	}

	public void setOnMenuListener(MenuItemCallback callback) {
		menuItemCallback = callback;
	}

	public void setMarkView(ImageView view) {
		markView = view;
		// The mark's alpha starts out matching the current open state.
		markView.setAlpha(menuShown ? 1f : 0f);
	}

	public boolean isMenuOpened() {
		return menuShown;
	}

	public int getMenuButtonSize() {
		return menuButtonSize;
	}

	public boolean isAnimating() {
		return showAnimatorSet.isRunning() || hideAnimatorSet.isRunning();
	}

	/**
	 * Closes the menu; the callback gets the position once the items have slid out.
	 */
	public void selectItem(int position) {
		selectedPosition = position;
		closeMenu();
	}

	void toggleMenu() {
		// A toggle during opening is recorded rather than acted on at once; a toggle during
		// closing is ignored.
		if (showAnimatorSet.isRunning()) {
			closePending = true;
		} else if (menuShown) {
			closeMenu();
		} else if (!hideAnimatorSet.isRunning()) {
			if (menuItemCallback != null) {
				// The callback is told about the opening before any animation starts.
				menuItemCallback.onMenuViewSelected(this);
			}
			markShowAnimator.setTarget(markView);
			pressAnimator.start();
			showAnimatorSet.start();
		}
	}

	public void closeMenu() {
		if (showAnimatorSet.isRunning()) {
			closePending = true;
		} else if (menuShown && !hideAnimatorSet.isRunning()) {
			releaseAnimator.start();
			if (markView != null) {
				// The mark is hidden at once, whereas markShowAnimator only ever fades it in.
				markView.setAlpha(0f);
			}
			hideAnimatorSet.start();
		}
	}

	/**
	 * Puts the menu back to closed without reporting a selection; false lets it slide out.
	 */
	public void resetMenu(boolean immediately) {
		if (!immediately) {
			closeMenu();
			return;
		}
		// Cancelling a running AnimatorSet still calls its listeners' end callbacks, so the
		// pending close and the selection are cleared first.
		closePending = false;
		selectedPosition = -1;
		showAnimatorSet.cancel();
		hideAnimatorSet.cancel();
		pressAnimator.cancel();
		releaseAnimator.cancel();
		markShowAnimator.cancel();
		scaleXAnimator.cancel();
		scaleYAnimator.cancel();
		// Set after all the cancels, so the menu ends up closed whatever those callbacks do.
		menuShown = false;
		circleView.setScaleX(1f);
		circleView.setScaleY(1f);
		circleView.setBackgroundResource(R.drawable.circle);
		if (markView != null) {
			markView.setAlpha(0f);
		}
		for (int i = 0; i < getChildCount(); i++) {
			View item = getChildAt(i);
			if (item != circleView) {
				// The same hidden offset as in onLayout: the item's left edge moves to the menu's
				// right edge.
				item.setTranslationX(getWidth() - item.getLeft());
			}
		}
	}
}
