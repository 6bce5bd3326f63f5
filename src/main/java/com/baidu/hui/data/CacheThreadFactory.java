/*
 * Supplies threads that run the given task and all carry the name CacheManager.TAG.
 */
package com.baidu.hui.data;

import java.util.concurrent.ThreadFactory;

/**
 * Names the executor thread after CacheManager, so cache work is easy to tell apart.
 */
class CacheThreadFactory implements ThreadFactory {

	final CacheManager owner;

	CacheThreadFactory(CacheManager owner) {
		this.owner = owner;
	}

	@Override
	public Thread newThread(Runnable runnable) {
		// No counter is appended, so all such threads share one name.
		return new Thread(runnable, CacheManager.TAG);
	}

}
