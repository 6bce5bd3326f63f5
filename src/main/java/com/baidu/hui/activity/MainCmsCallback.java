/*
 * Receives the main configuration page from the CMS request and spreads it over the
 * BaiduHuiProperties preferences and the data manager. putFirst copies one string per slot into
 * the editor, which is committed before the banners are handled; putBanners stores the banner rows
 * and asks the home fragment, if there is one, to refresh.
 */
package com.baidu.hui.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.hui.ShowState;
import com.baidu.hui.fragment.MainFragment;
import com.baidu.hui.green.StartInterface;
import com.baidu.hui.json.cms.CmsDataBean;
import com.baidu.hui.json.cms.CmsItemBean;
import com.baidu.hui.json.cms.CmsPositionBean;
import com.baidu.hui.json.cms.CmsResultBean;
import com.baidu.hui.request.CmsCallback;
import com.baidu.hui.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the main configuration page in the preferences that the screens read: the pictures of
 * the "more" screen (first item's image) and the switches and texts of the lists and detail pages
 * (first item's title). The banner slot's items become the home header's banner rows. A slot the
 * page does not carry keeps what was stored before.
 */
class MainCmsCallback implements CmsCallback {
	final MainActivity activity;
	MainCmsCallback(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * The stored configuration stays as it was.
	 */
	@Override
	public void onFailure(int errorNo) {
	}

	@Override
	public void onSuccess(String url, CmsDataBean data) {
		SharedPreferences.Editor editor = activity.getSharedPreferences("BaiduHuiProperties", Context.MODE_PRIVATE).edit();
		// The page time is written even when every slot is missing.
		editor.putLong("configuration_pageLastUpdateTime", data.getPageTime());
		CmsPositionBean positions = data.getPositions();
		// The last argument picks the field: true stores the image URL, false stores the title.
		putFirst(editor, "more_qrcode_url", positions.getBaiduhui_android_more_qrcode(), true);
		putFirst(editor, "more_logo_url", positions.getBaiduhui_android_more_logo(), true);
		putFirst(editor, "more_is_show_logo_url", positions.getBaiduhui_android_more_logo_show(), false);
		putFirst(editor, "discover_newsflash_recommend", positions.getBaiduhui_android_newsflash_recommend(), false);
		putFirst(editor, "detail_good_display", positions.getBaiduhui_android_good_display(), false);
		putFirst(editor, "detail_purchase_bkg", positions.getBaiduhui_android_discount_buy_bkg(), false);
		putFirst(editor, "detail_purchase_string", positions.getBaiduhui_android_discount_buy_title(), false);
		putFirst(editor, "main_list_outofdate", positions.getBaiduhui_android_discount_invalid_title(), false);
		editor.commit();
		putBanners(positions.getBaiduhui_android_banner_slide());
	}

	private void putBanners(CmsResultBean slot) {
		// Without banner items the stored banners and the home fragment are left alone.
		if (slot == null || slot.getItems() == null) {
			return;
		}
		List<StartInterface> banners = new ArrayList<>();
		for (CmsItemBean item : slot.getItems()) {
			// Every banner row gets the SHOW value and true as its last argument; only the image
			// URL and link come from the item.
			banners.add(new StartInterface(null, item.getImgUrl(), item.getLinkUrl(), ShowState.SHOW.getValue(), true));
		}
		activity.dataManager.putStartInterfaces(banners);
		// The home fragment may be null, in which case the banners are only stored.
		MainFragment home = AppUtil.getCollectionManager().getMainFragment();
		if (home != null) {
			home.scheduleRefresh();
		}
	}

	private static void putFirst(SharedPreferences.Editor editor, String key, CmsResultBean slot, boolean image) {
		// An empty items array acts like a missing slot; with items [A, B], only A's field is
		// stored and B is ignored.
		if (slot != null && slot.getItems() != null && slot.getItems().length > 0) {
			CmsItemBean item = slot.getItems()[0];
			editor.putString(key, image ? item.getImgUrl() : item.getTitle());
		}
	}
}
