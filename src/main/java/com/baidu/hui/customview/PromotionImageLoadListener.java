/*
 * Listens to Glide loads of a promotion image. On success it unrolls the image from its top edge
 * by scaling Y from 0 to 1 over 500 ms, except on the detail page. On failure it hides the image
 * and sets its image_tag to an empty string.
 */
package com.baidu.hui.customview;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import com.baidu.hui.R;
import com.baidu.hui.fragment.PromotionDetailFragment;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class PromotionImageLoadListener implements RequestListener<String, GlideDrawable> {
    final PromotionItemView owner;
    final ImageView imageView;

    PromotionImageLoadListener(PromotionItemView owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // don't do the animation on detail page
        if (!PromotionDetailFragment.TAG.equals(owner.source)) {
            // The pivot at the top makes the image grow downward instead of from its centre.
            imageView.setPivotY(0);
            ObjectAnimator promotionImageSlideIn =  ObjectAnimator.ofFloat(imageView,
                            "scaleY", 0, 1);
            promotionImageSlideIn.setInterpolator(owner.interpolator);
            promotionImageSlideIn.setDuration(500);
            promotionImageSlideIn.start();
        }
        // Returning false lets Glide still place the drawable on the target itself.
        return false;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        // GONE hides the view without reserving space, and returning false leaves Glide's own
        // failure handling to run.
        imageView.setTag(R.id.image_tag, "");
        imageView.setVisibility(View.GONE);
        return false;
    }
}
