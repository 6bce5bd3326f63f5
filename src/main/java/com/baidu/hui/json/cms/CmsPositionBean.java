/*
 * Groups the content of each named slot as a separate CmsResultBean, with one private field per
 * slot and a matching getter and setter, 22 pairs in all. It holds no logic: each setter stores
 * its argument as given, with no check, and each getter returns it. Every field starts null and
 * stays null until its setter runs, so a slot that was never set reads back as null. Getters hand
 * out the stored instance itself, so changes made to a returned CmsResultBean show up in this
 * object too.
 */
package com.baidu.hui.json.cms;

/**
 * Accessor names keep each field's underscored name after get or set. The letter after the first
 * one is lowercase, so decapitalizing that part yields the field name exactly, and bean-style
 * property names match the field names. Renaming a field therefore means renaming its getter and
 * setter with it.
 */
public class CmsPositionBean {

	/**	分类坑位	*/
	private CmsResultBean baiduhui_android_category;

	/**	正在疯抢广告信息	*/
	private CmsResultBean baiduhui_android_category_promotion;

	/**	快讯广告信息	*/
	private CmsResultBean baiduhui_android_category_newsflash;

	/**	商城分类坑位	*/
	private CmsResultBean baiduhui_android_mall;

	/**	商城分类排序坑位	*/
	private CmsResultBean baiduhui_android_sort;

	/**	即将疯抢广告信息	*/
	private CmsResultBean baiduhui_android_mall_promotion;

	/**	快讯广告信息	*/
	private CmsResultBean baiduhui_android_mall_newsflash;

	/**	好店展示	*/
	private CmsResultBean baiduhui_android_good_display;

	/**	快讯推荐	*/
	private CmsResultBean baiduhui_android_newsflash_recommend;

	/**	首页大图广告位	*/
	private CmsResultBean baiduhui_android_discount_buy_bkg;

	/**	优惠抢购标题文案（图）	*/
	private CmsResultBean baiduhui_android_discount_buy_title;

	/**	已失效标题文案（图）	*/
	private CmsResultBean baiduhui_android_discount_invalid_title;

	/** 下拉更多按钮 **/
	private CmsResultBean baiduhui_android_more_logo;

	/** 我的砍价折扣按钮 **/
	private CmsResultBean baiduhui_android_more_logo_2;

	/** 签到中心按钮 **/
	private CmsResultBean baiduhui_android_more_logo_3;

	/** 扫一扫本地图标 **/
	private CmsResultBean baiduhui_android_more_qrcode;

	/** 下拉更多跳转设置 **/
	private CmsResultBean baiduhui_android_more_logo_show;

	/**热门话题属性信息*/
	private CmsResultBean baiduhui_android_main_hottopic_attr;

	/**首页热门话题*/
	private CmsResultBean baiduhui_android_main_hottopic_style2;

	/**	话题坑位	*/
	private CmsResultBean baiduhui_android_main_hottopic_style3;

	/**	话题坑位	*/
	private CmsResultBean baiduhui_android_main_hottopic_style4;

	/**	轮播图	*/
	private CmsResultBean baiduhui_android_banner_slide;

	/**
	 * Getters run in alphabetical order of their names rather than in field declaration order, so
	 * look a slot up by name. The banner slide getter, whose field is declared last, comes first.
	 */
	public CmsResultBean getBaiduhui_android_banner_slide() {
		return baiduhui_android_banner_slide;
	}

	public CmsResultBean getBaiduhui_android_category() {
		return baiduhui_android_category;
	}

	/**
	 * The category newsflash and mall newsflash slots share the same field comment, but they are
	 * two separate fields, each read and written on its own.
	 */
	public CmsResultBean getBaiduhui_android_category_newsflash() {
		return baiduhui_android_category_newsflash;
	}

	public CmsResultBean getBaiduhui_android_category_promotion() {
		return baiduhui_android_category_promotion;
	}

	/**
	 * The discount buy background, buy title and invalid title slots each hold their own
	 * CmsResultBean, and nothing here links them.
	 */
	public CmsResultBean getBaiduhui_android_discount_buy_bkg() {
		return baiduhui_android_discount_buy_bkg;
	}

	public CmsResultBean getBaiduhui_android_discount_buy_title() {
		return baiduhui_android_discount_buy_title;
	}

	public CmsResultBean getBaiduhui_android_discount_invalid_title() {
		return baiduhui_android_discount_invalid_title;
	}

	public CmsResultBean getBaiduhui_android_good_display() {
		return baiduhui_android_good_display;
	}

	/**
	 * The hot-topic attribute slot and the style2, style3 and style4 slots are four independent
	 * fields. Style3 and style4 share a field comment yet hold separate objects.
	 */
	public CmsResultBean getBaiduhui_android_main_hottopic_attr() {
		return baiduhui_android_main_hottopic_attr;
	}

	public CmsResultBean getBaiduhui_android_main_hottopic_style2() {
		return baiduhui_android_main_hottopic_style2;
	}

	public CmsResultBean getBaiduhui_android_main_hottopic_style3() {
		return baiduhui_android_main_hottopic_style3;
	}

	public CmsResultBean getBaiduhui_android_main_hottopic_style4() {
		return baiduhui_android_main_hottopic_style4;
	}

	public CmsResultBean getBaiduhui_android_mall() {
		return baiduhui_android_mall;
	}

	public CmsResultBean getBaiduhui_android_mall_newsflash() {
		return baiduhui_android_mall_newsflash;
	}

	public CmsResultBean getBaiduhui_android_mall_promotion() {
		return baiduhui_android_mall_promotion;
	}

	/**
	 * The more_logo slots end in nothing, _2, _3 and _show, and each suffix is a field of its own.
	 * The qrcode slot beside them is a separate field with no part in that numbering.
	 */
	public CmsResultBean getBaiduhui_android_more_logo() {
		return baiduhui_android_more_logo;
	}

	public CmsResultBean getBaiduhui_android_more_logo_2() {
		return baiduhui_android_more_logo_2;
	}

	public CmsResultBean getBaiduhui_android_more_logo_3() {
		return baiduhui_android_more_logo_3;
	}

	public CmsResultBean getBaiduhui_android_more_logo_show() {
		return baiduhui_android_more_logo_show;
	}

	public CmsResultBean getBaiduhui_android_more_qrcode() {
		return baiduhui_android_more_qrcode;
	}

	public CmsResultBean getBaiduhui_android_newsflash_recommend() {
		return baiduhui_android_newsflash_recommend;
	}

	public CmsResultBean getBaiduhui_android_sort() {
		return baiduhui_android_sort;
	}

	/**
	 * Setters follow the same alphabetical order as the getters. Each one replaces the stored
	 * reference outright, so passing null clears the slot and a later getter returns null.
	 */
	public void setBaiduhui_android_banner_slide(
			CmsResultBean baiduhui_android_banner_slide) {
		this.baiduhui_android_banner_slide = baiduhui_android_banner_slide;
	}

	public void setBaiduhui_android_category(
			CmsResultBean baiduhui_android_category) {
		this.baiduhui_android_category = baiduhui_android_category;
	}

	public void setBaiduhui_android_category_newsflash(
			CmsResultBean baiduhui_android_category_newsflash) {
		this.baiduhui_android_category_newsflash = baiduhui_android_category_newsflash;
	}

	public void setBaiduhui_android_category_promotion(
			CmsResultBean baiduhui_android_category_promotion) {
		this.baiduhui_android_category_promotion = baiduhui_android_category_promotion;
	}

	public void setBaiduhui_android_discount_buy_bkg(
			CmsResultBean baiduhui_android_discount_buy_bkg) {
		this.baiduhui_android_discount_buy_bkg = baiduhui_android_discount_buy_bkg;
	}

	public void setBaiduhui_android_discount_buy_title(
			CmsResultBean baiduhui_android_discount_buy_title) {
		this.baiduhui_android_discount_buy_title = baiduhui_android_discount_buy_title;
	}

	public void setBaiduhui_android_discount_invalid_title(
			CmsResultBean baiduhui_android_discount_invalid_title) {
		this.baiduhui_android_discount_invalid_title = baiduhui_android_discount_invalid_title;
	}

	public void setBaiduhui_android_good_display(
			CmsResultBean baiduhui_android_good_display) {
		this.baiduhui_android_good_display = baiduhui_android_good_display;
	}

	public void setBaiduhui_android_main_hottopic_attr(
			CmsResultBean baiduhui_android_main_hottopic_attr) {
		this.baiduhui_android_main_hottopic_attr = baiduhui_android_main_hottopic_attr;
	}

	public void setBaiduhui_android_main_hottopic_style2(
			CmsResultBean baiduhui_android_main_hottopic_style2) {
		this.baiduhui_android_main_hottopic_style2 = baiduhui_android_main_hottopic_style2;
	}

	public void setBaiduhui_android_main_hottopic_style3(
			CmsResultBean baiduhui_android_main_hottopic_style3) {
		this.baiduhui_android_main_hottopic_style3 = baiduhui_android_main_hottopic_style3;
	}

	public void setBaiduhui_android_main_hottopic_style4(
			CmsResultBean baiduhui_android_main_hottopic_style4) {
		this.baiduhui_android_main_hottopic_style4 = baiduhui_android_main_hottopic_style4;
	}

	/**
	 * Keeps the caller's instance, not a copy, so the caller and this object share it afterwards.
	 */
	public void setBaiduhui_android_mall(CmsResultBean baiduhui_android_mall) {
		this.baiduhui_android_mall = baiduhui_android_mall;
	}

	public void setBaiduhui_android_mall_newsflash(
			CmsResultBean baiduhui_android_mall_newsflash) {
		this.baiduhui_android_mall_newsflash = baiduhui_android_mall_newsflash;
	}

	public void setBaiduhui_android_mall_promotion(
			CmsResultBean baiduhui_android_mall_promotion) {
		this.baiduhui_android_mall_promotion = baiduhui_android_mall_promotion;
	}

	public void setBaiduhui_android_more_logo(CmsResultBean baiduhui_android_more_logo) {
		this.baiduhui_android_more_logo = baiduhui_android_more_logo;
	}

	public void setBaiduhui_android_more_logo_2(
			CmsResultBean baiduhui_android_more_logo_2) {
		this.baiduhui_android_more_logo_2 = baiduhui_android_more_logo_2;
	}

	public void setBaiduhui_android_more_logo_3(
			CmsResultBean baiduhui_android_more_logo_3) {
		this.baiduhui_android_more_logo_3 = baiduhui_android_more_logo_3;
	}

	public void setBaiduhui_android_more_logo_show(CmsResultBean baiduhui_android_more_logo_show) {
		this.baiduhui_android_more_logo_show = baiduhui_android_more_logo_show;
	}

	public void setBaiduhui_android_more_qrcode(
			CmsResultBean baiduhui_android_more_qrcode) {
		this.baiduhui_android_more_qrcode = baiduhui_android_more_qrcode;
	}

	public void setBaiduhui_android_newsflash_recommend(
			CmsResultBean baiduhui_android_newsflash_recommend) {
		this.baiduhui_android_newsflash_recommend = baiduhui_android_newsflash_recommend;
	}

	/**
	 * This is the last setter of the 22. A new slot needs a field plus a getter and setter built
	 * from the same name, so that the names stay matched.
	 */
	public void setBaiduhui_android_sort(CmsResultBean baiduhui_android_sort) {
		this.baiduhui_android_sort = baiduhui_android_sort;
	}
}
