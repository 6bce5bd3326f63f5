/*
 * Image loading listener for the More screen that, once an image finishes loading, writes the
 * bitmap into Universal Image Loader's disk cache under its URI; start, failure and cancel events
 * do nothing.
 */
package com.baidu.hui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.IOException;

class MoreAvatarLoadListener implements ImageLoadingListener {

    final MoreActivity activity;

    MoreAvatarLoadListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
                                FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
                                  Bitmap loadedImage) {
        try {
            // An IOException from the save is caught and printed here, so a failed cache write
            // does not propagate out of this callback.
            ImageLoader.getInstance().getDiskCache()
                    .save(imageUri, loadedImage);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
