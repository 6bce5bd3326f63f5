/*
 * Pairs a row view with its adapter position while the row's collapse animation runs; the ordering
 * puts higher positions first.
 */
package com.baidu.hui.customview;

import android.view.View;

class PendingDismiss implements Comparable<PendingDismiss> {

	final SwipeListTouchListener outer;

	public int position;
	public View view;

	public PendingDismiss(SwipeListTouchListener outer, int position, View view) {
		this.outer = outer;
		this.position = position;
		this.view = view;
	}

	public int comparePosition(PendingDismiss other) {
		// The subtraction is reversed: this at 2 against other at 5 gives 3, so position 5 sorts
		// before 2.
		return other.position - this.position;
	}

	@Override
	public int compareTo(PendingDismiss another) {
		return comparePosition(another);
	}
};
