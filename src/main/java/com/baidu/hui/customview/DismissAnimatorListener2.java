/*
 * Acts when a row's collapse animation from SwipeListTouchListener.dismissView ends, but only once
 * every running collapse has finished. At that point it reports the pending positions to the
 * SwipeCallback, restores each collapsed row's height and slide offset, and cancels the list's
 * touch state. It shares pendingAnimationCount, pendingDismissals and pendingPosition with the
 * touch listener.
 */
package com.baidu.hui.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.baidu.hui.R;
import com.baidu.hui.holder.DetailViewHolder;

import java.util.Collections;

class DismissAnimatorListener2 extends AnimatorListenerAdapter {

	final SwipeListTouchListener outer;
	final View itemView;
	final int itemHeight;

	DismissAnimatorListener2(SwipeListTouchListener outer, View itemView, int itemHeight) {
		this.outer = outer;
		this.itemView = itemView;
		this.itemHeight = itemHeight;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		--outer.pendingAnimationCount;
		// Each collapse calls this once, so with two rows collapsing the count drops from 2 to 1
		// (nothing happens) and then to 0 (the batch is handled).
		if (outer.pendingAnimationCount == 0) {
			// Sort by descending position
			Collections.sort(outer.pendingDismissals);
			// PendingDismiss.compareTo puts higher positions first, so rows at 2, 5 and 3 give the
			// array {5, 3, 2}.
			int[] dismissPositions = new int[outer.pendingDismissals.size()];
			for (int i = outer.pendingDismissals.size() - 1; i >= 0; i--) {
				dismissPositions[i] = outer.pendingDismissals.get(i).position;
			}
			DetailViewHolder holder = (DetailViewHolder) itemView.getTag();
			outer.callback.onDismiss(outer.listView, dismissPositions);

			outer.pendingPosition = AdapterView.INVALID_POSITION;

			ViewGroup.LayoutParams lp;
			for (PendingDismiss pendingDismiss : outer.pendingDismissals) {
				// Reset view presentation
				lp = pendingDismiss.view.getLayoutParams();
				// Every pending row gets this listener's itemHeight, which is the height captured
				// for the row whose animation ended last.
				lp.height = itemHeight;
				pendingDismiss.view.setLayoutParams(lp);
				pendingDismiss.view.findViewById(R.id.item_center).setTranslationX(0);
			}
			long uptimeMillis = SystemClock.uptimeMillis();
			// A synthetic ACTION_CANCEL makes the list drop any press or scroll tracking left over
			// from the gesture.
			MotionEvent finalEvent = MotionEvent.obtain(uptimeMillis,
					uptimeMillis, MotionEvent.ACTION_CANCEL, 0, 0, 0);
			outer.listView.dispatchTouchEvent(finalEvent);
			// The list is cleared last, so the reset loop above still sees every entry and the
			// next batch starts empty.
			outer.pendingDismissals.clear();
		}
	}
};
