/*
 * Receives the start screen result and stores it in the data manager. When the result has an image
 * URL, it downloads the image and passes itself as the loading listener, so onLoadingComplete
 * writes the finished bitmap to the disk cache.
 */
package com.baidu.hui.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.baidu.hui.green.StartInterface;
import com.baidu.hui.request.StartScreenCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.IOException;

/**
 * Stores the start screen from the server and caches its picture under the disk cache key
 * "advtisementPicture", where AdvertisementActivity looks for it on the next start.
 */
class MainStartScreenCallback extends SimpleImageLoadingListener implements StartScreenCallback {
	final MainActivity activity;
	MainStartScreenCallback(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(StartInterface result) {
		if (result == null) {
			return;
		}
		// Stored before the image is fetched, so the record is kept even when the URL is empty or
		// the download fails.
		activity.dataManager.putStartInterface(result);
		if (!TextUtils.isEmpty(result.getImgUrl())) {
			ImageLoader.getInstance().loadImage(result.getImgUrl(), this);
		}
	}

	/**
	 * Errors keep the start screen stored before.
	 */
	@Override
	public void onError(int code) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		try {
			// The key is fixed, so each new picture overwrites the last one; a failed save is only
			// logged.
			ImageLoader.getInstance().getDiskCache().save("advtisementPicture", loadedImage);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
