/*
 * Receives the filter page from the CMS request, writes it into the cache and into the
 * BaiduHuiProperties preferences, then asks the activity to reload its filters. Categories and
 * merchants go through the data manager, sort entries are stored as a serialized list of
 * SerializableEntry, and the four discover and promotion slots are stored as serialized item
 * arrays. All preference writes share one editor, which is committed before reloadFilterData runs.
 */
package com.baidu.hui.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.hui.data.SerializableEntry;
import com.baidu.hui.green.Category;
import com.baidu.hui.green.Merchant;
import com.baidu.hui.json.cms.CmsDataBean;
import com.baidu.hui.json.cms.CmsItemBean;
import com.baidu.hui.json.cms.CmsPositionBean;
import com.baidu.hui.json.cms.CmsResultBean;
import com.baidu.hui.request.CmsCallback;
import com.baidu.hui.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the filter page: the home categories and merchants in the cache, the sort list and the
 * discover (newsflash) and promotion filter lists in the preferences that reloadFilterData reads.
 * A slot the page does not carry keeps what was stored before. Every link URL is a filter id.
 */
class FilterCmsCallback implements CmsCallback {
	final MainActivity activity;
	FilterCmsCallback(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * The filters stay as they were stored.
	 */
	@Override
	public void onFailure(int errorNo) {
	}

	@Override
	public void onSuccess(String url, CmsDataBean data) {
		SharedPreferences.Editor editor = activity.getSharedPreferences("BaiduHuiProperties", Context.MODE_PRIVATE).edit();
		// The page time is stored even when no slot carries items.
		editor.putLong("filter_pageLastUpdateTime", data.getPageTime());
		CmsPositionBean positions = data.getPositions();

		CmsItemBean[] categoryItems = getItems(positions.getBaiduhui_android_category());
		CmsItemBean[] merchantItems = getItems(positions.getBaiduhui_android_mall());
		// Left null when the slot is missing, so putCategoriesAndMerchants may receive null for
		// either array.
		Category[] categories = null;
		Merchant[] merchants = null;
		if (categoryItems != null) {
			categories = new Category[categoryItems.length];
			for (int i = 0; i < categoryItems.length; i++) {
				// The loop index is kept as the row's position: item 2 with link "17" becomes
				// Category(null, 17, title, image, 2). A link that is not a decimal long throws
				// NumberFormatException and ends onSuccess before the editor is committed.
				categories[i] = new Category(null, Long.parseLong(categoryItems[i].getLinkUrl()),
						categoryItems[i].getTitle(), categoryItems[i].getImgUrl(), i);
			}
		}
		if (merchantItems != null) {
			merchants = new Merchant[merchantItems.length];
			for (int i = 0; i < merchantItems.length; i++) {
				merchants[i] = new Merchant(null, Long.parseLong(merchantItems[i].getLinkUrl()),
						merchantItems[i].getTitle(), merchantItems[i].getImgUrl(), i);
			}
		}
		activity.dataManager.putCategoriesAndMerchants(categories, merchants);

		CmsItemBean[] sortItems = getItems(positions.getBaiduhui_android_sort());
		if (sortItems != null) {
			List<SerializableEntry> sorts = new ArrayList<SerializableEntry>();
			for (CmsItemBean item : sortItems) {
				sorts.add(new SerializableEntry(Long.parseLong(item.getLinkUrl()), item.getTitle()));
			}
			editor.putString("main_filter_sort", AppUtil.serialize(sorts));
		}
		putItems(editor, "discover_filter_category", positions.getBaiduhui_android_category_newsflash());
		putItems(editor, "discover_filter_merchant", positions.getBaiduhui_android_mall_newsflash());
		putItems(editor, "promotion_filter_category", positions.getBaiduhui_android_category_promotion());
		putItems(editor, "promotion_filter_merchant", positions.getBaiduhui_android_mall_promotion());
		// commit writes synchronously, so the preferences are saved before reloadFilterData reads
		// them.
		editor.commit();
		activity.reloadFilterData();
	}

	private static CmsItemBean[] getItems(CmsResultBean slot) {
		// Turns a missing slot into null, so callers need only one null check.
		return slot == null ? null : slot.getItems();
	}

	private static void putItems(SharedPreferences.Editor editor, String key, CmsResultBean slot) {
		CmsItemBean[] items = getItems(slot);
		if (items != null) {
			// An empty items array is still serialized, replacing the stored list with an empty
			// one.
			editor.putString(key, AppUtil.serialize(items));
		}
	}
}
