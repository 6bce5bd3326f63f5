/*
 * Restores the detail fragment from the saved bundle, then marks it user-visible, so the visible
 * hint is set only after the state is restored.
 */
package com.baidu.hui.fragment;

import android.os.Bundle;

final class InitDetailRunnable implements Runnable {
		final DiscoverDetailFragment fragment;
		final Bundle savedState;

		InitDetailRunnable(DiscoverDetailFragment fragment, Bundle savedState) {
			this.fragment = fragment;
			this.savedState = savedState;
		}

		@Override
		public void run() {
			fragment.initFromBundle(savedState);
			fragment.setUserVisibleHint(true);
		}

	}
