/*
 * Backs the collection list: rows are driven by an ordered list of item ids, and each row's
 * content is looked up from the cache by id when the row is drawn. Selection lives in selectedIds,
 * which the checkbox and row-click listeners share, adding or removing ids and reporting the count
 * through the SelectionCountListener. Edit mode is read from the hosting activity on each call, so
 * the activity must be a CollectionActivity. A count listener must be set before selectAll or any
 * checkbox change, and a change of edit mode shows only once rows are redrawn.
 */
package com.baidu.hui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.hui.App;
import com.baidu.hui.HighlightResources;
import com.baidu.hui.R;
import com.baidu.hui.activity.CollectionActivity;
import com.baidu.hui.customview.MessageItemLayout;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.green.CollectHuiItem;
import com.baidu.hui.holder.DetailViewHolder;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class CollectionListAdapter extends BaseAdapter {

	private static final String TAG = CollectionListAdapter.class
			.getSimpleName();
	/**
	 * Ids of the rows in display order; position n shows itemIds.get(n). setItemIds stores the
	 * caller's list itself, so later changes by either side are shared.
	 */
	private ArrayList<Long> itemIds = new ArrayList<Long>();
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private CacheManager dataSource;
	/**
	 * One listener instance serves every row; each row identifies itself through view tags rather
	 * than through its own listener.
	 */
	private View.OnClickListener itemClickListener = new CollectionItemClickListener(
			this);
	private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CheckedChangeListener2(
			this);
	Activity activity;
	// width of a list row, measured once
	private int itemWidth;
	/**
	 * Ticked ids, changed in place by the checkbox listener, so getSelectedIds hands out the live
	 * list.
	 */
	public ArrayList<Long> selectedIds;
	SelectionCountListener countListener;
	/**
	 * Label for sold-out rows, read once when the adapter is built.
	 */
	private String soldOutText;
	private App app;

	public CollectionListAdapter(Activity ctx, CacheManager source) {
		inflater = LayoutInflater.from(ctx);
		imageLoader = ImageLoader.getInstance();
		dataSource = source;
		app = (App) ctx.getApplication();
		activity = ctx;
		selectedIds = new ArrayList<Long>();
		SharedPreferences pref = ctx.getSharedPreferences(
				"BaiduHuiProperties", Context.MODE_PRIVATE);
		// A stored value wins when the key exists; the resource string is only the default for a
		// missing key, and an empty stored value is caught later in getView.
		soldOutText = pref.getString("main_list_outofdate", ctx
				.getResources().getString(R.string.main_item_low_price_sold_out));
	}

	/**
	 * Empties the selection only in edit mode, and otherwise does nothing; it neither reports the
	 * count nor redraws rows.
	 */
	public void clearSelection() {
		if (((CollectionActivity) activity).isEditMode()) {
			selectedIds.clear();
		}
	}

	/**
	 * Out-of-range positions are ignored; a valid one drops that row and redraws. The selection is
	 * left as is, so the removed id can stay in selectedIds.
	 */
	public void removeAt(int position) {
		if (position >= 0 && position < itemIds.size()) {
			itemIds.remove(position);
			notifyDataSetChanged();
		}
	}

	/**
	 * Removes the first equal id by value; an absent id leaves the list unchanged but still
	 * triggers a redraw.
	 */
	public void removeId(long id) {
		itemIds.remove(Long.valueOf(id));
		this.notifyDataSetChanged();
	}

	public void setCountListener(SelectionCountListener listener) {
		countListener = listener;
	}

	public void setItemIds(ArrayList<Long> ids) {
		itemIds = ids;
	}

	/**
	 * In edit mode, rebuilds the selection: true copies every current id, false leaves it empty,
	 * and either way the count is reported (e.g. 5 rows with select true reports 5). Outside edit
	 * mode nothing happens.
	 */
	public void selectAll(boolean select) {
		if (((CollectionActivity) activity).isEditMode()) {
			selectedIds.clear();
			if (select) {
				for (Long id : itemIds) {
					selectedIds.add(id);
				}
			}
			countListener.onCountChanged(selectedIds.size());
		}
	}

	/**
	 * The id is boxed and compared by equals; -1 means the id is not listed.
	 */
	public int positionOf(long id) {
		return itemIds.indexOf(id);
	}

	public ArrayList<Long> getSelectedIds() {
		return selectedIds;
	}

	@Override
	public int getCount() {
		return itemIds.size();
	}

	@Override
	public Object getItem(int position) {
		return null;

	}

	@Override
	public long getItemId(int position) {

		// The row id is the item id itself, unboxed from the list.
		return itemIds.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DetailViewHolder holder;

		// Fresh rows inflate the layout and keep every child lookup in a holder stored as the
		// row's tag; recycled rows reuse that holder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_collection, null);

			holder = new DetailViewHolder();

			holder.collectionLayout = (RelativeLayout) convertView
					.findViewById(R.id.collection_layout);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.cheap_item_title_textview);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.cheap_textview_item_price);
			holder.priceDisableLine = convertView
					.findViewById(R.id.cheap_price_disable_line);
			holder.rmbSymbolText = (TextView) convertView
					.findViewById(R.id.collection_rmb_symbol);
			holder.mallText = (TextView) convertView
					.findViewById(R.id.cheap_textview_item_mall);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.cheap_textview_item_time);
			holder.itemImage = (ImageView) convertView
					.findViewById(R.id.cheap_item_image_imageview);
			holder.selectCheckBox = (CheckBox) convertView
					.findViewById(R.id.select_list_item);
			holder.stampImage = (ImageView) convertView
					.findViewById(R.id.cheap_imageview_stamp);
			holder.featureText = (TextView) convertView
					.findViewById(R.id.cheap_textview_item_feature);
			holder.multiPriceText = (TextView) convertView
					.findViewById(R.id.cheap_textview_item_multi_price);
			convertView.setTag(holder);
		} else {
			holder = (DetailViewHolder) convertView.getTag();
		}
		// With no cache entry, the row is returned as inflated or as last recycled, with no
		// content changes.
		long itemId = itemIds.get(position);
		CollectHuiItem items = dataSource.getCollectHuiItem(itemId);
		if (items != null) {
			// Taken from the first drawn row; a row not yet laid out reports 0, so later calls
			// retry until a non-zero width is read.
			if (itemWidth == 0) {
				itemWidth = convertView.getWidth();
			}

			// The checkbox is rebound on every draw because a recycled row carries another item's
			// state; the tag is set before setChecked so a listener call made by it reads this
			// row's id, and the listener's contains check stops a double add.
			if (((CollectionActivity) activity).isEditMode()) {
				holder.selectCheckBox.setVisibility(View.VISIBLE);
				holder.selectCheckBox.setOnCheckedChangeListener(checkedChangeListener);
				holder.selectCheckBox.setTag(itemId);
				holder.selectCheckBox.setChecked(selectedIds.contains(itemId));
				holder.collectionLayout.setClickable(true);
				holder.collectionLayout.setOnClickListener(itemClickListener);
			} else {
				holder.collectionLayout.setClickable(false);
			}

			((MessageItemLayout) convertView).setOpen(((CollectionActivity) activity)
					.isEditMode());
			holder.titleText.setText(items.getTitle());
			holder.priceText.setText(AppUtil.formatPrice(items.getPrice(), activity));
			holder.mallText.setText(items.getMerchantName());
			holder.timeText.setText(AppUtil.formatRelativeTime(Long.valueOf(items
					.getPublishTime())));

			// 处理图片
			String imgUrl = AppUtil.getListImageUrl(dataSource
					.getListImageUrl(itemId));
			// The URL is kept in the image view's tag so a recycled row showing the same image
			// skips reloading; an empty URL clears the tag and asks the loader to display a null
			// URI.
			if (!TextUtils.isEmpty(imgUrl)) {
				String urlInTag = (String) holder.itemImage.getTag();
				if (imgUrl != null && !imgUrl.equals(urlInTag)) {
					holder.itemImage.setTag(imgUrl);
					imageLoader.displayImage(imgUrl, holder.itemImage,
							ImageOptions.defaultOptions());
				}

			} else {
				holder.itemImage.setTag("");
				imageLoader.displayImage(null, holder.itemImage, ImageOptions.defaultOptions());
			}

			// Price views are shown again here because the item-type branch below hides them on
			// rows that may be recycled.
			holder.priceText.setVisibility(View.VISIBLE);
			holder.rmbSymbolText.setVisibility(View.VISIBLE);
			// Status 0 uses enabled colours and an optional highlight badge; statuses 1 and 2 are
			// drawn the same, striking through the price and showing the sold-out label. Other
			// values change no styling, so the row keeps its previous colours.
			switch (items.getStamperStatus()) {
			case 0: {// solding
				holder.multiPriceText.setVisibility(View.GONE);
				holder.featureText.setVisibility(View.VISIBLE);
				holder.titleText.setTextColor(convertView.getResources().getColor(
						R.color.text_title_enable));
				holder.priceDisableLine.setVisibility(View.INVISIBLE);
				holder.rmbSymbolText.setTextColor(convertView.getResources().getColor(
						R.color.text_price_enable));
				holder.priceText.setTextColor(convertView.getResources().getColor(
						R.color.text_price_enable));
				holder.featureText.setTextColor(convertView
						.getResources()
						.getColor(R.color.text_feed_text_color_white));
				// A non-negative highlight id indexes matching background and text-colour tables;
				// a negative id keeps the white text set just above and whatever background the
				// row already had.
				if (items.getPriceHighlightId() > -1) {
					holder.featureText.setBackgroundResource(HighlightResources.backgrounds
							.get(items.getPriceHighlightId()));
					holder.featureText.setTextColor(activity.getResources().getColor(HighlightResources.textColors.
							get(items.getPriceHighlightId())));
				}

				if (!TextUtils.isEmpty(items.getPriceHighlight())) {
					holder.featureText.setVisibility(View.VISIBLE);
					holder.featureText.setText(items.getPriceHighlight());
				} else {
					holder.featureText.setVisibility(View.GONE);
				}
			}

				break;

			case 1:// soldout
			{
				holder.multiPriceText.setVisibility(View.GONE);
				holder.featureText.setVisibility(View.VISIBLE);
				holder.priceDisableLine.setVisibility(View.VISIBLE);
				holder.rmbSymbolText.setTextColor(convertView.getResources().getColor(
						R.color.text_price_disable));
				holder.priceText.setTextColor(convertView.getResources().getColor(
						R.color.text_price_disable));
				// An empty label, stored or default, falls back to the resource string.
				if (TextUtils.isEmpty(soldOutText)) {
					holder.featureText.setText(R.string.main_item_low_price_sold_out);
				} else {
					holder.featureText.setText(soldOutText);
				}
				holder.featureText.setTextColor(convertView.getResources().getColor(
						R.color.text_feature_disable));
				holder.featureText.setBackgroundResource(R.drawable.hui_feed_disable);
			}

				break;

			case 2:
			{
				holder.multiPriceText.setVisibility(View.GONE);
				holder.featureText.setVisibility(View.VISIBLE);
				holder.priceDisableLine.setVisibility(View.VISIBLE);
				holder.rmbSymbolText.setTextColor(convertView.getResources().getColor(
						R.color.text_price_disable));
				holder.priceText.setTextColor(convertView.getResources().getColor(
						R.color.text_price_disable));
				if (TextUtils.isEmpty(soldOutText)) {
					holder.featureText.setText(R.string.main_item_low_price_sold_out);
				} else {
					holder.featureText.setText(soldOutText);
				}
				holder.featureText.setTextColor(convertView.getResources().getColor(
						R.color.text_feature_disable));
				holder.featureText.setBackgroundResource(R.drawable.hui_feed_disable);
			}

				break;
			}

			// Item type 2 swaps the single price and badge for the multi-price text, overriding
			// what the status switch chose; INVISIBLE keeps their space in the layout.
			if (2 == items.getItemType()) {
				holder.priceDisableLine.setVisibility(View.INVISIBLE);
				holder.rmbSymbolText.setVisibility(View.INVISIBLE);
				holder.priceText.setVisibility(View.INVISIBLE);
				holder.multiPriceText.setVisibility(View.VISIBLE);
				holder.featureText.setVisibility(View.INVISIBLE);
			}
		}
		return convertView;
	}

}
