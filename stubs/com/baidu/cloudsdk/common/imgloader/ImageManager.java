/*
 * Stand-in for Baidu's cloud SDK image manager (cloudsdk), which is not served. It downloads an
 * image into a file cache under the temporary directory (the app's cache directory on Android),
 * decodes it no larger than the pixel limit and hands it on on the main thread. It keeps no
 * decoded images in memory.
 */
package com.baidu.cloudsdk.common.imgloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.baidu.android.common.security.MD5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class ImageManager {

    private static ImageManager instance;
    private int maxNumOfPixels = Integer.MAX_VALUE;

    public static synchronized ImageManager getInstance() {
        if (instance == null) {
            instance = new ImageManager();
        }
        return instance;
    }

    /**
     * Drops images held in memory; the stand-in holds none.
     */
    public static void clean() {
    }

    /** @return the file the image of uri is (or will be) cached in */
    public String getCachedFilePath(Uri uri) {
        File dir = new File(System.getProperty("java.io.tmpdir"), "imgloader");
        return new File(dir, MD5Util.toMd5(uri.toString().getBytes(), false)).getPath();
    }

    public void setMaxNumOfPixels(int maxNumOfPixels) {
        this.maxNumOfPixels = maxNumOfPixels;
    }

    public void loadImage(Context context, final Uri uri, final AsyncImageLoader.IAsyncImageLoaderListener listener) {
        final int maxPixels = maxNumOfPixels;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(uri, maxPixels);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(bitmap);
                    }
                });
            }
        }).start();
    }

    private Bitmap load(Uri uri, int maxPixels) {
        File file = new File(getCachedFilePath(uri));
        try {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                InputStream in = new URL(uri.toString()).openStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                    in.close();
                }
            }
        } catch (IOException e) {
            file.delete();
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while ((long) (options.outWidth / options.inSampleSize) * (options.outHeight / options.inSampleSize) > maxPixels) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(file.getPath(), options);
    }
}
