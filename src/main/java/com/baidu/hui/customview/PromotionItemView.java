/*
 * Shows one promotion in a list. The constructor inflates the item layout into this view and
 * caches its children, and bind fills them from a PromotionItem, or hides the whole view when the
 * item is null. Images load through Glide, and each image view keeps its last URL as a tag, so
 * rebinding the same promotion skips the reload. Brand logos appear only when there are at least
 * two, in up to four slots, and cached social counts replace the item's own counts.
 */
package com.baidu.hui.customview;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.hui.R;
import com.baidu.hui.TargetType;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.fragment.PromotionDetailFragment;
import com.baidu.hui.green.PromotionItem;
import com.baidu.hui.green.SNSCount;
import com.baidu.hui.json.promotion.BrandInfo;
import com.baidu.hui.util.AppUtil;
import com.bumptech.glide.Glide;

public class PromotionItemView extends RelativeLayout {

    private ImageView promotionImage;
    private RelativeLayout nameLayout;
    private TextView titleView;
    private TextView promoInfoView;
    private TextView merchantName;
    private TextView publishTime;
    private TextView commentCount;
    private TextView likeCount;
    private ImageView statusImage;

    /**
     * The context is cast to Activity, so this view can only be created with an Activity context;
     * the same activity is used for Glide requests.
     */
    Activity activity;
    DecelerateInterpolator interpolator;

    private RelativeLayout brandInfoList;
    private ViewGroup merchantLayout;
    private ViewGroup commentLayout;
    private ViewGroup infoLayout;

    /**
     * 按次序识别brandInfo的logo
     */

    private int[] logoIds = { R.id.item_promotion_brand_info_logo_0, R.id.item_promotion_brand_info_logo_1,
            R.id.item_promotion_brand_info_logo_2, R.id.item_promotion_brand_info_logo_3 };
    /**
     * Number of logo slots, 4.
     */
    private final int logoCount = logoIds.length;

    /**
     * Indexed by promotion status: only status 1 has an icon, and 0 clears the image. Statuses
     * above 3 use the last entry, and a negative status falls outside the array.
     */
    private int[] statusIcons = { 0, R.drawable.item_status_top, 0, 0 };

    PromotionItem promotion;
    String referrer;
    String source;

    public PromotionItemView(Context context) {
        this(context, null);
    }

    public PromotionItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PromotionItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        activity = (Activity) getContext();
        LayoutInflater.from(activity).inflate(R.layout.item_promotion_unit, this);

        promotionImage = (ImageView) findViewById(R.id.item_promotion_image);

        statusImage = (ImageView) findViewById(R.id.item_promotion_status);

        merchantName = (TextView) findViewById(R.id.item_merchant_name);
        publishTime = (TextView) findViewById(R.id.item_publish_time);

        commentCount = (TextView) findViewById(R.id.item_promotion_comment);
        likeCount = (TextView) findViewById(R.id.item_promotion_like);

        nameLayout = (RelativeLayout) findViewById(R.id.item_promotion_name_layout);

        titleView = (TextView) findViewById(R.id.item_promotion_title);
        promoInfoView = (TextView) findViewById(R.id.item_promotion_promoInfo);

        brandInfoList = (RelativeLayout) findViewById(R.id.item_promotion_brand_info_list);

        merchantLayout = (ViewGroup) findViewById(R.id.item_promotion_merchant_layout);
        commentLayout = (ViewGroup) findViewById(R.id.item_promotion_comment_layout);
        infoLayout = (ViewGroup) findViewById(R.id.item_promotion_info_layout);
        interpolator = new DecelerateInterpolator();
    }

    private void loadImage(ImageView view, String url) {
        // Shows the default placeholder while loading.
        Glide.with(activity).load(url).placeholder(R.drawable.bgpromotion_loading_default).crossFade().into(view);
    }

    private void loadLogo(final ImageView view, String url) {
        // PromotionImageLoadListener is given this item and the logo view to react to the load
        // result.
        Glide.with(activity).load(url).crossFade().listener(new PromotionImageLoadListener(this, view)).into(view);
    }

    public void bind(final PromotionItem promotion, String referrer, String target) {
        this.referrer = referrer;
        this.source = target;
        this.promotion = promotion;
        if (promotion == null) {
            setVisibility(View.GONE);
        }
        else {
            setVisibility(View.VISIBLE);
            // 加载主题图片
            String url = promotion.getImgUrl();
            String tag = (String) promotionImage.getTag(R.id.image_tag);
            // Loads only if the URL differs from the one stored on the view. An empty URL resets
            // the tag to "" and still starts a load with that URL.
            if (!TextUtils.isEmpty(url)) {
                if (tag == null) {
                    promotionImage.setTag(R.id.image_tag, url);
                    loadImage(promotionImage, url);
                }
                else {
                    if (!url.equals(tag)) {
                        promotionImage.setTag(R.id.image_tag, url);
                        loadImage(promotionImage, url);
                    }
                }
            }
            else {
                promotionImage.setTag(R.id.image_tag, "");
                loadImage(promotionImage, url);
            }

            merchantName.setText(promotion.getMerchantName());
            publishTime.setText(String.valueOf(AppUtil.formatRelativeTime(promotion.getPublishTime())));
            commentCount.setText(String.valueOf(promotion.getCommentNum()));
            likeCount.setText(String.valueOf(promotion.getLikeNum()));

            if (!TextUtils.isEmpty(promotion.getTitle())) {
                nameLayout.setVisibility(View.VISIBLE);
                titleView.setText(promotion.getTitle());
            }
            else {
                nameLayout.setVisibility(View.GONE);
            }

            statusImage.setImageResource(statusIcons[Math.min(promotion.getStatus(), statusIcons.length - 1)]);

            // The first entry of the first row of promo info is rendered as HTML; when any level
            // is missing, the text is cleared.
            if (promotion.getPromoInfoArray() != null && promotion.getPromoInfoArray().length > 0
                            && promotion.getPromoInfoArray()[0].length > 0) {
                promoInfoView.setText(Html.fromHtml(promotion.getPromoInfoArray()[0][0]));
            }
            else {
                promoInfoView.setText("");
            }

            // 加载品牌logo
            BrandInfo[] infos = promotion.getRecommendBrandInfos();
            // The recommended brand array is read without a null check, so it must be non-null.
            int brandInfoSize = infos.length;
            // Three brands fill slots 0 to 2, and the loop below hides slot 3. One brand hides the
            // list and resets the count to 0, so all four slots are hidden.
            int visibleCount = Math.min(brandInfoSize, logoCount);
            // 只有一个品牌logo时不展示
            if (visibleCount > 1) {
                brandInfoList.setVisibility(View.VISIBLE);
                for (int i = 0; i < visibleCount; i++) {
                    BrandInfo info = infos[i];
                    ImageView image = (ImageView) (brandInfoList.findViewById(logoIds[i]));
                    url = info.getLogoUrl();
                    tag = (String) image.getTag(R.id.image_tag);

                    if (!TextUtils.isEmpty(url)) {
                        if (tag == null) {
                            image.setTag(R.id.image_tag, url);
                            loadLogo(image, url);
                        }
                        else {
                            if (!url.equals(tag)) {
                                image.setTag(R.id.image_tag, url);
                                loadLogo(image, url);
                            }
                        }
                    }
                    else {
                        image.setTag(R.id.image_tag, "");
                        loadLogo(image, url);
                    }

                    image.setVisibility(View.VISIBLE);
                }
            }
            else {
                brandInfoList.setVisibility(View.GONE);
                visibleCount = 0;
            }
            for (int i = visibleCount; i < logoCount; i++) {
                // Here slots are reached by child index, so the first four children of the list
                // must be the logo views in order. Clearing the tag forces a reload the next time
                // the slot is used.
                View image = brandInfoList.getChildAt(i);
                image.setTag(R.id.image_tag, "");
                image.setVisibility(View.GONE);
            }

            // Counts cached for this promotion replace the ones just set from the item. The like
            // count is clamped to zero or more; the comment count is not.
            SNSCount snsCount = CacheManager.getInstance().getSnsCount(promotion.getId(), TargetType.PROMOTION.getValue());
            if (snsCount != null) {
                int likeCountNum = Math.max(0, snsCount.getLikeNum());
                commentCount.setText(String.valueOf(snsCount.getCommentNum()));
                likeCount.setText(String.valueOf(likeCountNum));
            }
            // The view's plain tag becomes the promotion id.
            setTag(promotion.getId());
            // When source equals the detail fragment's tag, no listener is set, and a listener set
            // by an earlier bind stays in place.
            if (!PromotionDetailFragment.TAG.equals(source)) {
                this.setOnClickListener(clickListener);
            }
        }
    }

    /**
     * One listener instance per view, built with a reference to it.
     */
    private View.OnClickListener clickListener = new PromotionClickListener(this);
}
