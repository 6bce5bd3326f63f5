/*
 * Holds one brand's logo URL as plain text; it is null until set.
 */
package com.baidu.hui.json.promotion;

/**
 * 福利推荐的品牌, 来自 recommendBrands
 */
public class BrandInfo {
	private String logoUrl;

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}
}
