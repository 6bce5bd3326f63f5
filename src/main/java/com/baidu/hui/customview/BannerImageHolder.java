/*
 * Builds banner page views. a(Context) creates a stretch-to-fit ImageView and keeps it in
 * imageView. a(Context, int, String) then loads the string into that view through the shared
 * ImageLoader and attaches a BannerItemClickListener for the page position.
 */
package com.baidu.hui.customview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.baidu.hui.green.StartInterface;
import com.baidu.hui.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * bannerview 图片加载器
 */
public class BannerImageHolder implements com.bigkoo.convenientbanner.k<String> {

    /**
     * The view from the latest a(Context) call, which the load and click listener target;
     * BannerItemClickListener also reads it and items.
     */
    ImageView imageView;
    List<StartInterface> items;

    public BannerImageHolder(List<StartInterface> items) {
        this.items = items;
    }

    @Override
    public View a(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void a(Context context, int position, String data) {
        ImageLoader.getInstance().displayImage(data, imageView, ImageOptions.getBannerOptions(), null);
        imageView.setOnClickListener(new BannerItemClickListener(this, position, context));
    }
}
