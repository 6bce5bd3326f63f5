/*
 * Builds the top of the home screen from locally stored content: a grid of tofu blocks whose
 * layout and items come from shared preferences, and an image banner fed by the cached start
 * entries marked to show. load runs setupTofu first, which inflates the chosen layout into this
 * view and records it as container, then setupBanner, which searches that container. Each tofu
 * block gets a title, subtitle, image and a click listener whose target URL buildLinkUrl derives
 * from the item's custom map.
 */
package com.baidu.hui.customview;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.hui.R;
import com.baidu.hui.ShowState;
import com.baidu.hui.activity.RouterActivity;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.green.StartInterface;
import com.baidu.hui.json.cms.CmsItemBean;
import com.baidu.hui.json.cms.CustomMap;
import com.baidu.hui.util.AppUtil;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * header view of main page
 */
public class HomeHeader extends LinearLayout {

	/**
	 * Static, so shared by every instance; rewritten from the context on each setupTofu call and
	 * used to look up layouts and ids by name.
	 */
	private static String packageName;
	private ConvenientBanner banner;
	private ViewGroup container;
	private SharedPreferences prefs;
	/**
	 * Read from preferences: -1 means no tofu layout, 0 the plain layout without blocks, other
	 * values pick the layout named home_header_tofu_ followed by the number.
	 */
	private int hotTopicStyle;
	private CacheManager dataManager;

	public HomeHeader(Context context) {
		this(context, null);
	}

	public HomeHeader(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.dataManager = CacheManager.getInstance();
	}

	/**
	 * Build link url from home cms content
	 */
	private String buildLinkUrl(CmsItemBean contentItem) {

		// Returns an empty string when hottopictype, or for type 0 hottopicchannel, matches no
		// case. Values are concatenated as they are: type 4 with link url 123 gives detailUrl
		// followed by ?id=123.
		StringBuilder targetUrl = new StringBuilder();
		CustomMap customMap = contentItem.getCustomMap();

		// A switch on a null String throws NullPointerException; the only caller reaches here
		// after checking that the custom map is non-null.
		switch (customMap.getHottopictype()) {
			// 频道跳转
			case "0": {
				switch (customMap.getHottopicchannel()) {
					case "0":
						targetUrl.append(RouterActivity.selectedUrl);
						break;
					case "1":
						targetUrl.append(RouterActivity.discoverUrl);
						break;
					case "2":
						targetUrl.append(RouterActivity.promotionUrl);
						break;
				}
				break;
			}
			// 精选URL活动
			case "1": {
				targetUrl.append(contentItem.getLinkUrl());
				break;
			}
			// 精选搜索活动
			case "2": {
				// Types 2, 3, 7 and 8 differ only in the query key carrying getLinkUrl (keyword,
				// tag, categoryid, merchantid); each also adds srctype and title.
				targetUrl.append(RouterActivity.searchResultUrl + "?keyword="
						+ contentItem.getLinkUrl() + "&srctype="
						+ customMap.getHottopicsrc() + "&title="
						+ contentItem.getTitle());
				break;
			}
			// 精选标签活动
			case "3": {
				targetUrl.append(RouterActivity.searchResultUrl + "?tag="
						+ contentItem.getLinkUrl() + "&srctype="
						+ customMap.getHottopicsrc() + "&title="
						+ contentItem.getTitle());
				break;
			}
			// 精选促销详情
			case "4": {
				targetUrl.append(RouterActivity.detailUrl + "?id="
						+ contentItem.getLinkUrl());
				break;
			}
			// 发现详情
			case "5": {
				targetUrl.append(RouterActivity.discoverDetailUrl + "?id="
						+ contentItem.getLinkUrl());
				break;
			}
			// 福利详情
			case "6": {
				targetUrl.append(RouterActivity.promotionDetailUrl + "?id="
						+ contentItem.getLinkUrl());
				break;
			}
			// 精选分类详情
			case "7": {
				targetUrl.append(RouterActivity.searchResultUrl
						+ "?categoryid=" + contentItem.getLinkUrl()
						+ "&srctype=" + customMap.getHottopicsrc() + "&title="
						+ contentItem.getTitle());
				break;
			}
			// 精选商家详情
			case "8": {
				targetUrl.append(RouterActivity.searchResultUrl
						+ "?merchantid=" + contentItem.getLinkUrl()
						+ "&srctype=" + customMap.getHottopicsrc() + "&title="
						+ contentItem.getTitle());
				break;
			}
		}

		return targetUrl.toString();
	}

	/**
	 * Needs the container set by setupTofu, so load calls it second; with no container, no entries
	 * or no shown entry it returns false and leaves the banner untouched.
	 */
	private boolean setupBanner() {

		boolean hasBanner = false;
		List<StartInterface> startInterfaces = dataManager.getStartInterfaces();

		if (container != null && startInterfaces != null && startInterfaces.size() > 0) {
			List<String> imgUrlList = new LinkedList<>();
			// The holders get the shown entries only, so a page's position indexes both lists.
			List<StartInterface> shownList = new LinkedList<>();
			for (StartInterface startInterface : startInterfaces) {
				if (startInterface != null && startInterface.getIsShow() == ShowState.SHOW.getValue()) {
					imgUrlList.add(startInterface.getImgUrl());
					shownList.add(startInterface);
				}
			}

			if (imgUrlList.size() == 0) {
				return hasBanner;
			}

			banner = (ConvenientBanner) container.findViewById(R.id.home_header_banner);
			banner.setVisibility(View.VISIBLE);
			banner.a(new HomeHeaderBannerHolderFactory(this, shownList), imgUrlList)
					.a(com.bigkoo.convenientbanner.i.DefaultTransformer);
			// The two circle-indicator drawables are passed only when more than one image is
			// shown.
			if (imgUrlList.size() > 1) {
				banner.a(new int[] { R.drawable.default_circle_indicator_normal,
						R.drawable.default_circle_indicator_filled });
			}
			hasBanner = true;
			return hasBanner;
		}

		return false;
	}

	private boolean setupTofu(Context context) {
		packageName = context.getPackageName();
		prefs = context.getSharedPreferences("BaiduHuiProperties", Context.MODE_PRIVATE);

		// Defaults to -1 when the key is absent, and then no tofu layout is inflated.
		hotTopicStyle = prefs.getInt("hottopicattr", -1);
		int id;

		// Style 0 inflates its layout but never fills blocks, so it reports false while
		// setupBanner can still use the inflated container.
		if (hotTopicStyle == 0) {
			id = context.getResources().getIdentifier("home_header_tofu_0", "layout", packageName);
			// inflate with attachToRoot true returns the root, so container is this header itself;
			// the child-count check keeps repeated loads from inflating a second copy.
			if (getChildCount() == 0) {
				container = (ViewGroup) LayoutInflater.from(context).inflate(id, this, true);
			}
			return false;
		} else if (-1 == hotTopicStyle) {
			return false;
		}

		id = context.getResources().getIdentifier("home_header_tofu_" + hotTopicStyle, "layout", packageName);
		if (getChildCount() == 0) {
			container = (ViewGroup) LayoutInflater.from(context).inflate(id, this, true);
		}

		String tofuBlockStr = "";
		// Only styles 2, 3 and 4 have stored block data; any other style leaves the string empty
		// and the method returns false.
		switch (hotTopicStyle) {
			case 2: {
				tofuBlockStr = prefs.getString("hottopicstyle2", "");
				break;
			}
			case 3: {
				tofuBlockStr = prefs.getString("hottopicstyle3", "");
				break;
			}
			case 4: {
				tofuBlockStr = prefs.getString("hottopicstyle4", "");
				break;
			}
		}
		if (!TextUtils.isEmpty(tofuBlockStr)) {
			ArrayList<CmsItemBean> tofuBlockList = AppUtil.deserialize(tofuBlockStr,
					new CmsItemBeanListToken(this).getType());

			// Block views are found by index in their names; the loop stops at the first index
			// whose title, subtitle or image view is absent, so five items in a three-block layout
			// fill blocks 0 to 2 and break at 3.
			for (int i = 0; i < tofuBlockList.size(); i++) {
				int blockId = context.getResources().getIdentifier("tofu_block_" + i, "id", packageName);
				View tofuBlock = container.findViewById(blockId);

				int titleId = context.getResources().getIdentifier("tofu_block_title_" + i, "id", packageName);
				int subTitleId = context.getResources().getIdentifier("tofu_block_subtitle_" + i, "id", packageName);
				int imageId = context.getResources().getIdentifier("tofu_block_imageview_" + i, "id", packageName);
				TextView title = (TextView) container.findViewById(titleId);
				TextView subTitle = (TextView) container.findViewById(subTitleId);
				ImageView blockImg = (ImageView) container.findViewById(imageId);

				if (null == title || null == subTitle || null == blockImg) {
					break;
				}

				CmsItemBean homeCms = tofuBlockList.get(i);
				title.setText(homeCms.getTitle());
				CustomMap customMap = homeCms.getCustomMap();
				ImageLoader.getInstance().displayImage(homeCms.getImgUrl(), blockImg);
				// Without a custom map the block keeps its title and image but gets no subtitle or
				// click target, since buildLinkUrl reads the map.
				if (customMap != null) {
					subTitle.setText(Html.fromHtml(customMap.getHottopicsubtitle()));

					String linkUrl = buildLinkUrl(homeCms);
					tofuBlock.setOnClickListener(new HomeHeaderLinkClickListener(this, context, linkUrl));
				}
			}
			// Returns true only when the inflated layout has a tofu_block view to reveal.
			View tofuBlockView = findViewById(R.id.tofu_block);
			if (null != tofuBlockView) {
				tofuBlockView.setVisibility(View.VISIBLE);
				return true;
			}
		}

		return false;
	}

	/**
	 * Order matters: setupTofu inflates the container that setupBanner searches. Returns true when
	 * either part shows content.
	 */
	public boolean load(Context context) {
		boolean tofuLoad = setupTofu(context);
		boolean bannerLoad = setupBanner();

		return tofuLoad || bannerLoad;
	}

	public ConvenientBanner getBanner() {
		return banner;
	}
}
