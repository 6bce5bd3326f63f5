/*
 * Runs CacheManager.clearAll(false) between two debug log lines; CacheManager reuses one instance
 * for every non-forced flushCache call.
 */
package com.baidu.hui.data;

import android.util.Log;

class FlushCacheRunnable implements Runnable {
	
	final CacheManager owner;
	
	FlushCacheRunnable(CacheManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		Log.d(CacheManager.TAG, "flushCacheRunnable +++");
		this.owner.clearAll(false);
		Log.d(CacheManager.TAG, "flushCacheRunnable ---");
	}

}
