/*
 * Plain data holder for one MERCHANT row. MerchantDao fills it through the full constructor or the
 * setters and reads it through the getters when binding.
 */
package com.baidu.hui.green;

/**
 * One merchant of the filter panel; index is its position in the list the server sent.
 */
public class Merchant {

    /**
     * Boxed so it can stay null until MerchantDao inserts the row and writes the generated rowid
     * back.
     */
    private Long id;
    private long merchantId;
    private String merchantName;
    private String logo;
    /**
     * Stored in the INDEX column as a NOT NULL integer, so it is saved as 0 when never set.
     */
    private int index;

    public Merchant() {
    }

    /**
     * Parameters in the column order that MerchantDao.readEntity passes.
     */
    public Merchant(Long id, long merchantId, String merchantName, String logo, int index) {
        this.id = id;
        this.merchantId = merchantId;
        this.merchantName = merchantName;
        this.logo = logo;
        this.index = index;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

}
