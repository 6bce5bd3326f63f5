/*
 * Image loader displayer that trims a banner bitmap to the banner's on-screen aspect ratio before
 * showing it; a null bitmap is logged and nothing is shown.
 */
package com.baidu.hui.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.baidu.hui.R;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

final class BannerCropDisplayer implements BitmapDisplayer {
    @Override
    public void display(Bitmap bp, ImageAware imageAware, LoadedFrom loadedFrom) {
        if (bp == null) {
            AppUtil.logInfo("onLoadingComplete", "bitmap == null");
            return;
        }

        // Ratio of screen width to banner height; e.g. 1080 / 360 = 3.0, and a 600x400 bitmap then
        // gives cropHeight 600 / 3.0 = 200, so its top 600x200 area is kept.
        float cardRatio = ImageOptions.context.getResources().getDisplayMetrics().widthPixels * 1.0f
                / ImageOptions.context.getResources().getDimensionPixelSize(
                        R.dimen.banner_height);
        int cropHeight = (int) (bp.getWidth() / cardRatio);
        // A bitmap no taller than cropHeight is shown uncropped.
        if (cropHeight < bp.getHeight()) {
            bp = Bitmap.createBitmap(bp, 0, 0, bp.getWidth(), cropHeight);
        }
        imageAware.setImageDrawable(new BitmapDrawable(ImageOptions.context.getResources(), bp));
    }

}
