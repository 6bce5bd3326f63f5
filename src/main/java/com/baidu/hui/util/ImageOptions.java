/*
 * Holds two prebuilt, shared option sets and builds a third on demand around a remembered
 * placeholder. That placeholder is a static value shared by all screens, and the latest
 * setPlaceholder call wins.
 */
package com.baidu.hui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.baidu.hui.App;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Image loader options shared by the lists and detail pages.
 */
public class ImageOptions {

    static Context context = App.getAppContext();

    /**
     * The image the user tapped, shown while the next page loads the same picture.
     */
    private static Drawable placeholder;

    /**
     * RGB_565 uses 2 bytes per pixel instead of 4, which halves bitmap memory but drops alpha.
     */
    private static DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new FadeInDisplayer(300, true, true, false)).build();

    private static DisplayImageOptions bannerOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true)
            .displayer(new BannerCropDisplayer()).build();

    public static DisplayImageOptions defaultOptions() {
        return defaultOptions;
    }

    public static DisplayImageOptions getBannerOptions() {
        return bannerOptions;
    }

    public static void setPlaceholder(Drawable drawable) {
        placeholder = drawable;
    }

    /**
     * Like the default options, with the remembered image shown while loading.
     */
    public static DisplayImageOptions placeholderOptions() {
        // Built fresh on each call, so it captures whichever placeholder is set at that moment.
        // The default options are copied, not changed.
        return new DisplayImageOptions.Builder().cloneFrom(defaultOptions)
                .showImageOnLoading(placeholder).showImageOnFail(placeholder).build();
    }
}
