/*
 * Backs BitmapCache with an LruCache keyed by URL and weighs each bitmap as row bytes times
 * height. For example, a 100-row bitmap with 400 bytes per row counts 40,000 toward maxSize.
 */
package com.baidu.hui.request;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Memory cache whose size is counted in bitmap bytes.
 */
class LruBitmapCache extends LruCache<String, Bitmap> {
	final BitmapCache bitmapCache;
	final ImageRequestManager manager;

	LruBitmapCache(BitmapCache bitmapCache, int maxSize,
			ImageRequestManager manager) {
		super(maxSize);
		this.bitmapCache = bitmapCache;
		this.manager = manager;
	}

	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}
