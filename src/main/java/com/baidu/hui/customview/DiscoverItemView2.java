/*
 * View for one discover item. The constructor inflates the layout and caches its children, and
 * bind fills them from a DiscoverItem and stores two tracking strings. A DiscoverItemTapListener
 * shared for the view's lifetime reads the item and those strings back at click time. Images load
 * through the shared ImageLoader, and the image view's tag remembers the last requested URL so
 * that rebinding the same URL skips the reload. Of the tags built from the item, only the first
 * one is displayed.
 */
package com.baidu.hui.customview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.hui.R;
import com.baidu.hui.green.DiscoverItem;
import com.baidu.hui.util.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 发现页单个item视图
 */
public class DiscoverItemView2 extends RelativeLayout {
	/**
	 * Bound item, or null after a null bind. The click listener reads it to decide whether a click
	 * does anything.
	 */
	DiscoverItem item;
	// 标签控件
	private TextView fallRateView;

	private ImageView imageView;
	private ImageView statusView;
	private TextView descriptionView;
	private TextView priceView;
	private View priceDisableLine;
	// 商品图片配置
	private DisplayImageOptions imageOptions;

	// 商品状态
	private int[] statusIcons = { 0, R.drawable.item_status_top, R.drawable.item_status_guoqi,
			R.drawable.item_status_guoqi };
	/**
	 * Passed to StatUtils.onPageEnd when the view is clicked.
	 */
	String trackingTag;
	/**
	 * Event key for click recording; when it is null, no event is recorded.
	 */
	String trackingSource;

	/**
	 * One listener is created per view and reused across binds. It reads the fields above only
	 * when clicked, so it always reports the latest bind.
	 */
	private OnClickListener clickListener = new DiscoverItemTapListener(this);

	public DiscoverItemView2(Context context) {
		super(context);
		initViews();
	}

	/**
	 * 组装标签列表
	 */
	private ArrayList<String> buildTags(DiscoverItem item) {
		// Tags are added in this order: the mobile-only label, the fall-rate percent, each promo
		// reason, then the stock text. A null item yields an empty list. For example, a fall rate
		// of "30" with no other data gives ["直降30%"].
		ArrayList<String> tagStrings = new ArrayList<String>();
		if (item != null) {
			// 展示移动专享标签
			boolean appPriceOnly = false;
			if (!TextUtils.isEmpty(item.getAppPriceOnly())) {
				// The comparison is case-sensitive, so only exactly "1" or "true" turns on the
				// mobile-only tag.
				appPriceOnly = (item.getAppPriceOnly().equals("1") || item.getAppPriceOnly().equals("true"));
			}

			if (appPriceOnly) {
				tagStrings.add("移动专享");
			}

			// 展示直降百分比标签
			if (!TextUtils.isEmpty(item.getFallRate())) {
				tagStrings.add("直降" + item.getFallRate() + "%");
			}

			if (item.getPromoReasonArray() != null && item.getPromoReasonArray().length > 0) {
				String[] promoArray = item.getPromoReasonArray();

				// 展示其他种类标签
				for (String oneTag : promoArray) {
					tagStrings.add(oneTag);
				}
			}

			// 展示库存文案
			if (!TextUtils.isEmpty(item.getStock())) {
				tagStrings.add(item.getStock());
			}
		}

		return tagStrings;
	}

	private void initViews() {
		// Inflating with this view as the parent attaches the layout's views as children, which is
		// what lets the findViewById calls below find them.
		LayoutInflater.from(getContext()).inflate(R.layout.item_discovery_selected_unit, this);
		imageView = (ImageView) findViewById(R.id.item_image);
		statusView = (ImageView) findViewById(R.id.item_status);
		descriptionView = (TextView) findViewById(R.id.item_description);
		priceView = (TextView) findViewById(R.id.item_price);
		priceDisableLine = findViewById(R.id.item_price_disable_line);

		// 标签只取第一个，布局上只展示一个标签
		fallRateView = (TextView) findViewById(R.id.item_fallrate);

		// 设置商品图片展示参数
		imageOptions = ImageOptions.defaultOptions();
	}

	/**
	 * Bind data objects to views
	 * 
	 * @param item
	 *            The item this view represents
	 */
	public void bind(final DiscoverItem item, String trackingTag, String trackingSource) {
		this.item = item;
		this.trackingTag = trackingTag;
		this.trackingSource = trackingSource;

		if (item == null) {
			this.setVisibility(View.INVISIBLE);
		} else {
			this.setVisibility(View.VISIBLE);

			String imgUrl = item.getImgUrl();
			// The tag holds the URL last passed to displayImage for this ImageView. It is read
			// before any change so it can be compared with the new URL.
			String tag = (String) imageView.getTag();
			if (!TextUtils.isEmpty(imgUrl)) {
				if (tag != null) {
					// Rebinding with the same URL leaves the current image as it is and starts no
					// new load.
					if (!imgUrl.equals(tag)) {
						imageView.setTag(imgUrl);
						ImageLoader.getInstance().displayImage(imgUrl, imageView, imageOptions);
					}
				} else {
					imageView.setTag(imgUrl);
					ImageLoader.getInstance().displayImage(imgUrl, imageView, imageOptions);
				}
			} else {
				// For an empty or null URL, the tag is reset to "" so that the next non-empty URL
				// always differs and triggers a load. displayImage is still called with the empty
				// URL.
				imageView.setTag("");
				ImageLoader.getInstance().displayImage(imgUrl, imageView, imageOptions);
			}

			// 展示商品状态
			statusView.setImageResource(statusIcons[item.getStatus()]);

			// 过期状态置灰色
			if (3 == item.getStatus() || 2 == item.getStatus()) {
				// Statuses 2 and 3 show the price strike line and grey out the price and tag;
				// other statuses restore the enabled colours. The status value also indexes
				// statusIcons, where index 0 holds 0.
				priceDisableLine.setVisibility(View.VISIBLE);
				priceView.setTextColor(getResources().getColor(R.color.text_price_disable));
				fallRateView.setTextColor(getResources().getColor(R.color.text_price_disable));
				fallRateView.setBackgroundResource(R.drawable.fall_rate_disable_bkg);
			} else {
				priceDisableLine.setVisibility(View.INVISIBLE);
				priceView.setTextColor(getResources().getColor(R.color.text_price_enable));
				fallRateView.setTextColor(getResources().getColor(R.color.text_price_enable));
				fallRateView.setBackgroundResource(R.drawable.fall_rate_bkg);
			}

			descriptionView.setText(item.getTitle());
			priceView.setText(item.getSubTitle());

			ArrayList<String> tags = buildTags(item);
			// Only the first tag fits the single tag view. For example, appPriceOnly "1" together
			// with a fall rate shows "移动专享" and hides the percent.
			if (tags != null && tags.size() > 0) {
				fallRateView.setVisibility(View.VISIBLE);
				fallRateView.setText(tags.get(0));
			} else {
				fallRateView.setVisibility(View.INVISIBLE);
			}

			// The view's own tag holds the item id as a Long, separate from the image view's URL
			// tag.
			setTag(Long.valueOf(item.getId()));

			// The listener is set only for non-null items. After a null bind an earlier listener
			// can remain, but it ignores clicks while item is null.
			setOnClickListener(clickListener);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// After the normal layout, the right divider is stretched so its bottom equals this view's
		// getBottom(), keeping its left, top and right edges.
		View dividerRight = findViewById(R.id.item_divider_right);
		dividerRight.layout(dividerRight.getLeft(), dividerRight.getTop(), dividerRight.getRight(), getBottom());
	}
}
