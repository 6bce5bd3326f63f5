/*
 * Touch listener that tells an AutoHideListener to hide or show while a ListView is dragged. It
 * always returns false, so the list still receives and scrolls with every event. Once the first
 * visible row is past position 0, a finger move of more than touchSlop pixels asks for hide when
 * it goes up and show when it goes down. While the list is at its top, every move asks for show.
 */
package com.baidu.hui.customview;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.baidu.hui.activity.AutoHideListener;

public class ListViewScrollListener implements View.OnTouchListener {
	private AutoHideListener callback;
	private ListView listView;
	/**
	 * A value of -1 marks that no gesture is in progress; ACTION_UP restores it.
	 */
	float downY = -1;
	float lastY = -1;
	int prevDelta = 0;
	int delta = 0;
	int touchSlop = 10;

	public ListViewScrollListener(ListView listView, AutoHideListener callback) {
		this.listView = listView;
		this.callback = callback;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (callback != null) {
				callback.onTouchDown();
			}
			downY = event.getY();
			lastY = event.getY();
			delta = 0;
			// falls through to the move handling
		case MotionEvent.ACTION_MOVE:
			// This covers a move that arrives without a down after the reset on ACTION_UP.
			if (downY < 0) {
				downY = event.getY();
			}
			if (listView.getFirstVisiblePosition() > 0) {
				float curY = event.getY();
				// For example, moving from y=300 to 285 gives delta -15, which is beyond the slop
				// of 10, so hide is called. The reference point then becomes 285, so each later
				// step is measured from the last point that triggered a callback.
				if (Math.abs(curY - downY) > touchSlop) {
					lastY = curY;
					delta = (int) (lastY - downY);
					if (prevDelta != delta) {
						if (delta < 0) {
							if (callback != null) {
								callback.hide();
							}
						} else {
							if (callback != null) {
								callback.show();
							}
						}
					}
					downY = lastY;
				}

			} else if (callback != null) {
				callback.show();
			}
			break;
		case MotionEvent.ACTION_UP:
			lastY = -1;
			delta = 0;
			downY = -1;
			break;
		default:
			break;
		}
		return false;
	}
}
