/*
 * Runnable that calls execute() on the container's confirmListener, and does nothing when no
 * listener is set.
 */
package com.baidu.hui.customview;

class StartCountdownRunnable implements Runnable {

	final ConfirmDialogView container;

	StartCountdownRunnable(ConfirmDialogView container) {
		this.container = container;
	}

	@Override
	public void run() {
		if (container.confirmListener != null) {
			container.confirmListener.execute();
		}
	}
}
