/*
 * Receives the asynchronously loaded avatar bitmap and puts it into the image view given at
 * construction, after cropping it with the user fragment's makeCircleBitmap.
 */
package com.baidu.hui.fragment;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.baidu.cloudsdk.common.imgloader.AsyncImageLoader.IAsyncImageLoaderListener;

class AvatarImageCallback implements IAsyncImageLoaderListener {
	final UserFragment fragment;
	final ImageView imageView;

	AvatarImageCallback(UserFragment fragment, ImageView imageView) {
		this.fragment = fragment;
		this.imageView = imageView;
	}

	@Override
	public void onComplete(Bitmap bm) {
		// A null bitmap leaves whatever image the view already shows.
		if (bm != null)
			imageView.setImageBitmap(fragment.makeCircleBitmap(bm));
	}

}
