/*
 * Fills one list row for a deal item from a HuiItem: title, time, merchant or revealer name,
 * recommendation text, price, type tag, stamps, image, and like and comment counts. init inflates
 * the row layout once and caches its child views. bindItem then resets the parts that can be
 * switched on and branches on item type, stamper status and rank, where later steps may override
 * earlier ones. The image URL and the social counts come from the CacheManager singleton rather
 * than from the item, and an item with no cached image URL is written back to that cache.
 */
package com.baidu.hui.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.hui.App;
import com.baidu.hui.HighlightResources;
import com.baidu.hui.R;
import com.baidu.hui.TargetType;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.green.HuiItem;
import com.baidu.hui.green.SNSCount;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;

public class CheapItemView extends RelativeLayout {
    private Context context;
    private App app;

    private TextView unitText;
    private TextView titleText;
    private TextView priceText; //最低价
    private TextView priceUnitText; //最低价单位
    private TextView mallText;
    private ImageView itemImage;
    private TextView timeText;
    private TextView featureText;
    private ImageView stampImage;
    private TextView typeText;
    private TextView recommendText; //发布人推荐理由
    private View itemBackground; //item的背景
    private RelativeLayout priceLayout; //价格区域
    private TextView laudText; //点赞数
    private TextView commentText; //评论数
    private View priceDisableLine; //价格下面的线

    public CheapItemView(Context context) {
        super(context);
        init(context);
    }

    public CheapItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CheapItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The layout editor has no Activity to cast, so the App lookup is skipped in edit mode.
        if (!isInEditMode()) {
            app = (App) ((Activity) getContext()).getApplication();
        }
        // Inflates item_cheap with this view as its parent, so the children looked up below belong
        // to this row.
        LayoutInflater.from(getContext()).inflate(R.layout.item_cheap, this);
        unitText = (TextView) findViewById(R.id.cheap_textview_item_monetary_unit);
        titleText = (TextView) findViewById(R.id.cheap_item_title_textview);
        priceText = (TextView) findViewById(R.id.cheap_textview_item_price);
        priceUnitText = (TextView) findViewById(R.id.cheap_textview_item_monetary_unit);
        priceLayout = (RelativeLayout) findViewById(R.id.cheap_price_layout);
        priceDisableLine = findViewById(R.id.cheap_price_disable_line);
        mallText = (TextView) findViewById(R.id.cheap_textview_item_mall);
        timeText = (TextView) findViewById(R.id.cheap_textview_item_time);
        featureText = (TextView) findViewById(R.id.cheap_textview_item_feature);
        itemImage = (ImageView) findViewById(R.id.cheap_item_image_imageview);
        stampImage = (ImageView) findViewById(R.id.cheap_imageview_stamp);
        typeText = (TextView) findViewById(R.id.cheap_item_type_textview);
        laudText = (TextView) findViewById(R.id.cheap_item_laud_textview);
        commentText = (TextView) findViewById(R.id.cheap_item_comment_textview);
        itemBackground = findViewById(R.id.cheap_item_bg);
        recommendText = (TextView) findViewById(R.id.cheap_item_recommand_textview);
    }

    public void hideItemBackground() {
        itemBackground.setVisibility(View.GONE);
    }

    /**
     * A null item leaves the row unchanged. dark replaces the default sold-out text on disabled
     * priced items, and zanDisplayCfg picks how the like figure is shown.
     */
    public void bindItem(HuiItem item, String dark, String zanDisplayCfg) {
        if (item != null) {
            // These views are hidden and the background reset first, so the switches below only
            // turn on what applies to this item.
            mallText.setVisibility(View.GONE);
            timeText.setText(AppUtil.formatDate(item.getPublishTime()));
            stampImage.setVisibility(View.GONE);
            featureText.setVisibility(View.GONE);
            priceLayout.setVisibility(View.GONE);
            priceText.setVisibility(View.GONE);
            titleText.setText(item.getTitle());
            itemBackground.setBackgroundColor(this.getResources().getColor(R.color.background));

            //print merchant name anyway
            mallText.setText(item.getMerchantName());
            if (!TextUtils.isEmpty(item.getMerchantName())) {
                mallText.setVisibility(View.VISIBLE);
            }
            String formattedRecommendReason = item.getFormattedRecommendReason();
            if (!TextUtils.isEmpty(formattedRecommendReason)) {
                String format = AppUtil.parseMarkup(formattedRecommendReason,
                        this.context);
                recommendText.setText(Html.fromHtml(format));
            } else {
                recommendText.setText("");
            }

            boolean showLowestPrice = false;
            // Type 1 is the only type that shows the price and allows the lowest-price feature
            // text. Types 2 to 4 show a type tag, and types 3 and 4 replace the merchant name with
            // the revealer name. Any other type leaves the tag's visibility as it was.
            switch (item.getItemType()) {
                case 1: {
                    priceLayout.setVisibility(VISIBLE);
                    priceText.setVisibility(VISIBLE);
                    unitText.setVisibility(View.VISIBLE);
                    priceText.setText(AppUtil.formatPrice(item.getPrice(), this.context));
                    typeText.setVisibility(View.GONE);
                    mallText.setVisibility(View.VISIBLE);

                    showLowestPrice = true;
                    break;
                }
                case 2: {
                    typeText.setBackgroundResource(R.drawable.hui_type_acitivity);
                    typeText.setText(R.string.main_item_feed_acitivity);

                    typeText.setVisibility(VISIBLE);
                    mallText.setVisibility(View.VISIBLE);
                    break;
                }
                case 3: {
                    typeText.setBackgroundResource(R.drawable.hui_type_show);
                    typeText.setText(R.string.main_item_type_show);

                    typeText.setVisibility(VISIBLE);
                    mallText.setVisibility(View.VISIBLE);
                    mallText.setText(item.getRevealerName());
                    break;
                }
                case 4: {
                    typeText.setBackgroundResource(R.drawable.hui_type_experience);
                    typeText.setText(R.string.main_item_type_experience);

                    typeText.setVisibility(VISIBLE);
                    mallText.setVisibility(View.VISIBLE);
                    mallText.setText(item.getRevealerName());
                    break;
                }
            }

            // A highlight id of -1 or less keeps the feature text's current colors; otherwise the
            // id keys both the background map and the text color map.
            if (item.getPriceHighlightId() > -1) {
                featureText.setBackgroundResource(HighlightResources.backgrounds.get(item
                        .getPriceHighlightId()));
                featureText.setTextColor(this.getResources().getColor(
                        HighlightResources.textColors.get(item.getPriceHighlightId())));
            }


            // The feature text shows only for type 1 items whose highlight is non-empty.
            if (!item.getPriceHighlight().isEmpty() && showLowestPrice) {
                featureText.setVisibility(VISIBLE);
                featureText.setText(item.getPriceHighlight());
            } else {
                featureText.setVisibility(View.GONE);
            }

            boolean disable = false;
            // Statuses 1 and 2 mark the item disabled, and 3 shows the hot stamp. Status 0 and any
            // other value leave the item enabled.
            switch (item.getStamperStatus()) {
                case 0: {
                    disable = false;
                    break;
                }
                case 1: {
                    disable = true;
                    break;
                }
                case 2: {
                    disable = true;
                    break;
                }
                case 3: {
                    stampImage.setVisibility(VISIBLE);
                    stampImage.setImageResource(R.drawable.item_stamp_hot);
                    break;
                }
            }

            //推荐/置顶
            switch (item.getRank()) {
                // Rank is handled after stamper status, so a top or recommend stamp replaces the
                // hot stamp. Rank 100 also tints the background with list_item_highlight.
                case 100: {
                    stampImage.setVisibility(VISIBLE);
                    stampImage.setImageResource(R.drawable.item_stamp_top);
                    itemBackground.setBackgroundColor(this.getResources().getColor(
                            R.color.list_item_highlight));
                    break;
                }
                case 10: {
                    stampImage.setVisibility(VISIBLE);
                    stampImage.setImageResource(R.drawable.item_stamp_recommend);
                    break;
                }
            }

            //set item status
            if (disable) {
                //set text color and icon to disable or unset status
                titleText.setTextColor(this.getResources().getColor(R.color.text_title_disable));
                // Disabled rows grey the title and prices and show the line under the price.
                priceDisableLine.setVisibility(VISIBLE);
                priceUnitText.setTextColor(this.getResources().getColor(R.color.text_price_disable));
                priceText.setTextColor(this.getResources().getColor(R.color.text_price_disable));

                //set lowest price unit and other disable elements
                if (showLowestPrice) {
                    //set lowest price feature layout disable
                    featureText.setVisibility(View.VISIBLE);
                    // For type 1 the feature text is shown again, even with no highlight, in
                    // disabled colors. Its text is dark, or the default sold-out string when dark
                    // is empty.
                    featureText
                            .setTextColor(this.getResources().getColor(R.color.text_feature_disable));
                    featureText.setBackgroundResource(R.drawable.hui_feed_disable);
                    if (TextUtils.isEmpty(dark)) {
                        featureText.setText(R.string.main_item_low_price_sold_out);
                    } else {
                        featureText.setText(dark);
                    }
                }

                //disable description
                recommendText.setTextColor(this.getResources().getColor(R.color.text_feature_disable));
            } else {
                // Enabled rows restore the normal colors and hide the price line with INVISIBLE,
                // which still keeps its space in the layout.
                titleText.setTextColor(this.getResources().getColor(R.color.text_title_enable));
                priceDisableLine.setVisibility(View.INVISIBLE);
                priceUnitText.setTextColor(this.getResources().getColor(R.color.text_price_enable));
                priceText.setTextColor(this.getResources().getColor(R.color.text_price_enable));
            }

            CacheManager dm = CacheManager.getInstance();

            //set item image view tag and request the image
            String urlString = AppUtil.getListImageUrl(dm.getListImageUrl(item.getId()));
            // The image view's tag holds the URL last requested, so rebinding the same URL skips a
            // reload.
            String oldUrl = (String) itemImage.getTag();
            if (!TextUtils.isEmpty(urlString)) {
                if (oldUrl != null) {
                    if (!urlString.equals(oldUrl)) {
                        itemImage.setTag(urlString);
                        ImageLoader.getInstance().displayImage(urlString, itemImage,
                                ImageOptions.defaultOptions());
                    }
                } else {
                    //reset url to image item cache
                    itemImage.setTag(urlString);
                    ImageLoader.getInstance().displayImage(urlString, itemImage,
                            ImageOptions.defaultOptions());
                }
            } else {
                // With no usable URL the tag is cleared, and the item's update time is set to 0
                // before the item is stored back in the cache.
                itemImage.setTag("");
                item.setUpdateTime(0L);
                dm.putHuiItems(new HuiItem[]{item}, false);
                ImageLoader.getInstance().displayImage(urlString, itemImage,
                        ImageOptions.defaultOptions());
            }

            SNSCount sc = dm.getSnsCount(item.getId(), TargetType.YOUHUI.getValue());
            if (sc != null) {
                // The like share is rounded half up: 2 likes and 1 unlike give 66.67, shown as
                // 67%. With no votes at all it shows 100%, and negative counts count as 0.
                int like = Math.max(0, sc.getLikeNum());
                int total = like + Math.max(0, sc.getUnlikeNum());
                int percent = 100;
                if (total > 0) {
                    BigDecimal percentRate = new BigDecimal((like * 1.0f * 100) / total).setScale(0,
                            BigDecimal.ROUND_HALF_UP);
                    percent = percentRate.intValue();
                }
                commentText.setText(String.valueOf(sc.getCommentNum()));
                // Only zanDisplayCfg "1" shows the raw like count; null, empty, "0" and any other
                // value show the percentage.
                if (TextUtils.isEmpty(zanDisplayCfg)) {
                    laudText.setText(percent + "%");
                } else if ("0".equals(zanDisplayCfg)) {
                    laudText.setText(percent + "%");
                } else if ("1".equals(zanDisplayCfg)) {
                    laudText.setText(String.valueOf(like));
                } else {
                    laudText.setText(percent + "%");
                }
            } else {
                // Without cached counts, both labels are cleared.
                commentText.setText("");
                laudText.setText("");
            }
        }
    }


    public Drawable getItemImageDrawable() {
        return itemImage.getDrawable();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Stretches the background to this view's full size. The coordinates are relative to this
        // view, hence a width of r - l and a height of b - t.
        itemBackground.layout(0, 0, r - l, b - t);
    }


}
