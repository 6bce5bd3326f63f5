/*
 * Runnable that applies one progress value, fixed when the task is created, to the user fragment's
 * progress bar.
 */
package com.baidu.hui.fragment;

class ProgressUpdateTask implements Runnable {
		final UserFragment fragment;
		final int progress;

		ProgressUpdateTask(UserFragment fragment, int progress) {
			this.fragment = fragment;
			this.progress = progress;
		}

		@Override
		public void run() {
			// With no progress bar the task does nothing; otherwise the value is always applied,
			// with or without animation.
			if (fragment.progressBar != null) {
				// animate only when the value actually changes
				if (fragment.progressBar.getProgress() != progress)
					fragment.progressBar.updateProgress(progress, true);
				else
					fragment.progressBar.updateProgress(progress, false);

			}
		}
	}
