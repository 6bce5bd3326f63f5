/*
 * Shows a loaded head image as a circle bitmap in logoImage and removes that view's click
 * listener; a null bitmap leaves the current image and listener untouched.
 */
package com.baidu.hui.fragment;

import android.graphics.Bitmap;

import com.baidu.cloudsdk.common.imgloader.AsyncImageLoader.IAsyncImageLoaderListener;

class UserHeadImageListener implements IAsyncImageLoaderListener {
	final UserFragment fragment;
	
	UserHeadImageListener(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(Bitmap bitmap) {
		if (bitmap != null) {
			fragment.logoImage.setImageBitmap(fragment.makeCircleBitmap(bitmap));
			fragment.logoImage.setOnClickListener(null);
		}
	}
}
