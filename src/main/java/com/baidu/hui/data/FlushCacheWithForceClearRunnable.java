/*
 * Runs CacheManager.clearAll(true) between two debug log lines; CacheManager reuses one instance
 * for every flushCache(true) call, queued on its single-thread executor.
 */
package com.baidu.hui.data;

import android.util.Log;

class FlushCacheWithForceClearRunnable implements Runnable {
	final CacheManager owner;
	
	FlushCacheWithForceClearRunnable(CacheManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Log.d(CacheManager.TAG, "flushCacheWithForceClearRunnable +++");
		this.owner.clearAll(true);
		Log.d(CacheManager.TAG, "flushCacheWithForceClearRunnable ---");
	}

}
