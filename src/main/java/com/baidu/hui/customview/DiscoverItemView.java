/*
 * Renders one discovered deal as a card. bind stores the item and two tracking strings. It then
 * fills the image, status badge, merchant, relative publish time, title, subtitle price and up to
 * two tags, and attaches a click listener built with this view. A null item hides the card but
 * keeps its space. The image is not reloaded when the ImageView's tag already holds the same URL,
 * so a reused card bound to the same item does not fetch again. Tags come from buildTags in a
 * fixed priority order, and only the first two are shown.
 */
package com.baidu.hui.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.hui.R;
import com.baidu.hui.green.DiscoverItem;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class DiscoverItemView extends RelativeLayout {
    private ImageView itemImage;
    private ImageView statusIcon;
    private TextView merchantNameView;
    private TextView publishTimeView;
    private TextView descriptionView;
    private TextView priceView;
    private TextView firstTagView;
    private TextView secondTagView;
    private View priceDisableLine;
    private DisplayImageOptions imageOptions;

    /**
     * Set by bind together with the two tracking strings; no method here reads them back, and they
     * are package-visible.
     */
    DiscoverItem item;
    String trackingSource;
    String trackingParam;

    /**
     * Indexed directly by item status, so status must be 0 to 3. Entry 0 holds no badge resource,
     * 1 uses the top badge, and 2 and 3 share the expired badge.
     */
    private int[] statusDrawables = new int[]{0, R.drawable.item_status_top,
            R.drawable.item_status_guoqi, R.drawable.item_status_guoqi};

    public DiscoverItemView(Context context) {
        this(context, null);
    }

    public DiscoverItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoverItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Builds tags in this priority order: the mobile-only tag when the app-price flag is "1" or
     * "true"; then the first promo type starting with "已直降"; then every promo reason; then the
     * stock text. For example, flag "true", reasons ["a","b"] and no stock give ["移动专享","a","b"],
     * and bind shows the first two.
     */
    private ArrayList<String> buildTags(DiscoverItem item) {
        ArrayList<String> tags = new ArrayList<String>();
        if (item == null) {
            return tags;
        }
        if (!TextUtils.isEmpty(item.getAppPriceOnly())) {
            if(item.getAppPriceOnly().equals("1")||item.getAppPriceOnly().equals("true")){
                tags.add("移动专享");
            }
        }
        String[] promoTypes = item.getPricePromoTypeArray();
        if (promoTypes != null && promoTypes.length > 0) {
            for (String type : promoTypes) {
                // Only the first matching promo type is kept, and entries are assumed non-null.
                if(type.startsWith("已直降")){
                    tags.add(type);
                    break;
                }
            }
        }
        String[] promoReasons = item.getPromoReasonArray();
        if (promoReasons != null && promoReasons.length > 0) {
            for (String reason : promoReasons) {
                tags.add(reason);
            }
        }
        if (!TextUtils.isEmpty(item.getStock())) {
            tags.add(item.getStock());
        }
        return tags;
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_discovery_unit, this);
        itemImage = (ImageView) findViewById(R.id.item_image);
        statusIcon = (ImageView) findViewById(R.id.item_status);
        merchantNameView = (TextView) findViewById(R.id.item_merchant_name);
        publishTimeView = (TextView) findViewById(R.id.item_publish_time);
        descriptionView = (TextView) findViewById(R.id.item_description);
        priceView = (TextView) findViewById(R.id.item_price);
        priceDisableLine = findViewById(R.id.item_price_disable_line);
        firstTagView = (TextView) findViewById(R.id.item_first_tag);
        secondTagView = (TextView) findViewById(R.id.item_second_tag);
		imageOptions = ImageOptions.defaultOptions();

    }


    public void bind(DiscoverItem item, String trackingSource, String trackingParam) {
        this.item = item;
        this.trackingSource = trackingSource;
        this.trackingParam = trackingParam;
        if (item == null) {
            // INVISIBLE rather than GONE keeps the card's space in the layout, and its old
            // contents stay set.
            setVisibility(View.INVISIBLE);
            return;
        }
        setVisibility(View.VISIBLE);

        // 如果item的URL变化，就重新装载
        String itemImageUrl = item.getImgUrl();
        // The image view's tag remembers the URL last requested for it.
        String tag = (String) itemImage.getTag();
        if(!TextUtils.isEmpty(itemImageUrl)) {
            if(tag!=null){
                if(!itemImageUrl.equals(tag)){
                    itemImage.setTag(itemImageUrl);
                    ImageLoader.getInstance().displayImage(itemImageUrl,itemImage,imageOptions);
                }
            }else{
                itemImage.setTag(itemImageUrl);
                ImageLoader.getInstance().displayImage(itemImageUrl,itemImage,imageOptions);
            }
        }else {
            // An empty URL resets the tag to "" and still calls the loader, so any later non-empty
            // URL never matches the tag and is loaded.
            itemImage.setTag("");
            ImageLoader.getInstance().displayImage(itemImageUrl,itemImage,imageOptions);
        }

       //设置其他部分
        statusIcon.setImageResource(statusDrawables[item.getStatus()]);
        // statuses 2 and 3 show the expired badge and a disabled price
        if (3 == item.getStatus()
                || 2 == item.getStatus()) {
            priceDisableLine.setVisibility(View.VISIBLE);
            priceView.setTextColor(getResources().getColor(R.color.text_price_disable));
            firstTagView.setTextColor(getResources().getColor(R.color.text_price_disable));
            secondTagView.setTextColor(getResources().getColor(R.color.text_price_disable));
            firstTagView.setBackgroundResource(R.drawable.fall_rate_disable_bkg);
            secondTagView.setBackgroundResource(R.drawable.fall_rate_disable_bkg);
        } else {
            priceDisableLine.setVisibility(View.INVISIBLE);
            priceView.setTextColor(getResources().getColor(R.color.text_price_enable));
            firstTagView.setTextColor(getResources().getColor(R.color.text_price_enable));
            secondTagView.setTextColor(getResources().getColor(R.color.text_price_enable));
            firstTagView.setBackgroundResource(R.drawable.fall_rate_bkg);
            secondTagView.setBackgroundResource(R.drawable.fall_rate_bkg);
        }

        merchantNameView.setText(item.getMerchantName());
        publishTimeView.setText(AppUtil.formatRelativeTime(item.getPublishTime()) + "");
        descriptionView.setText(item.getTitle());
        priceView.setText(item.getSubTitle());

        ArrayList<String> tags = buildTags(item);
        // buildTags always returns a list. One tag shows only the first view, and none hides both.
        if (tags != null && tags.size() > 0) {
            firstTagView.setVisibility(View.VISIBLE);
            firstTagView.setText(tags.get(0));
            if (tags.size() > 1) {
                secondTagView.setVisibility(View.VISIBLE);
                secondTagView.setText(tags.get(1));
            } else {
                secondTagView.setVisibility(View.INVISIBLE);
            }
        } else {
            firstTagView.setVisibility(View.INVISIBLE);
            secondTagView.setVisibility(View.INVISIBLE);
        }
        // The item id becomes the card's own tag, separate from the image view's URL tag.
        setTag(item.getId());
        setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new DiscoverItemClickListener(this);


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View rightBackground = findViewById(R.id.item_divider_right);
        // After the normal layout places it, the right divider is laid out again with the same
        // left, top and right, but with its bottom set to this view's getBottom().
        rightBackground.layout(rightBackground.getLeft(), rightBackground.getTop(),
                rightBackground.getRight(), getBottom());
    }
}
