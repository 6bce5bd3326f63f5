/*
 * Volley image cache that stores bitmaps by URL in an LruBitmapCache whose 10 * 1024 * 1024 limit
 * counts bitmap bytes. Least recently used entries are evicted once the total passes 10,485,760
 * bytes.
 */
package com.baidu.hui.request;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

public class BitmapCache implements ImageCache {
	private LruCache<String, Bitmap> cache;
	final ImageRequestManager manager;
	
	public BitmapCache(ImageRequestManager manager) {
    	this.manager = manager;
    	int maxSize = 10 * 1024 * 1024;
        cache = new LruBitmapCache(this, maxSize, manager);
    }
    
    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
