package com.baidu.hui.customview;

/**
 * Runnable that calls onFinish() on the container's confirmListener when one is set.
 */
class UpdateCountdownRunnable implements Runnable {

	final ConfirmDialogView container;

	UpdateCountdownRunnable(ConfirmDialogView container) {
		this.container = container;
	}

	@Override
	public void run() {
		if (container.confirmListener != null) {
			container.confirmListener.onFinish();
		}
	}
}
