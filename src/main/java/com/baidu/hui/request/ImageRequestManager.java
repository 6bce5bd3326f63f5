/*
 * Builds one Volley request queue and an ImageLoader that caches decoded bitmaps in a BitmapCache
 * tied to this manager. setSize records a width and height on the instance.
 */
package com.baidu.hui.request;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class ImageRequestManager {

	private RequestQueue requestQueue = null;
	private ImageLoader imageLoader;
	private int height;
	private int width;

	public ImageRequestManager(Context context) {
		requestQueue = Volley.newRequestQueue(context);
		imageLoader = new ImageLoader(requestQueue, new BitmapCache(this));
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
