/*
 * Holds a merchant's id, name and logo. A null id reads as -1, and a null name or logo reads as an
 * empty string, so the getters never return null.
 */
package com.baidu.hui.json.category;

public class CategoryMerchantBean {
	public String getLogo() {
		return logo == null ? "" : logo;
	}

	/**
	 * An unset merchantId comes back as -1L.
	 */
	public Long getMerchantId() {
		return merchantId == null ? -1L : merchantId;
	}

	public String getMerchantName() {
		return merchantName == null ? "" : merchantName;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	private String logo;

	private Long merchantId;
	private String merchantName;
}
