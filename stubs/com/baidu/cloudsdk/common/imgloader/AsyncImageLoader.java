/*
 * Stand-in for Baidu's cloud SDK image loader (cloudsdk), which is not served: the listener of
 * ImageManager.loadImage.
 */
package com.baidu.cloudsdk.common.imgloader;

import android.graphics.Bitmap;

public final class AsyncImageLoader {

    private AsyncImageLoader() {
    }

    public interface IAsyncImageLoaderListener {
        /** @param bitmap the image, or null when it could not be loaded */
        void onComplete(Bitmap bitmap);
    }
}
