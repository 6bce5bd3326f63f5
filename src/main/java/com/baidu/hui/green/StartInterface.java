/*
 * Data holder for one START_INTERFACE row: two URL strings, an int isShow and a boolean isBanner,
 * with a Long id that stays null until StartInterfaceDao inserts the row.
 */
package com.baidu.hui.green;

/**
 * One row of START_INTERFACE: a home banner when isBanner is true, else the splash screen.
 */
public class StartInterface {

    private Long id;
    private String imgUrl;
    private String url;
    /**
     * Kept as a raw int and stored unchanged in IS_SHOW, so any value round-trips, not only 0 or
     * 1.
     */
    private int isShow;
    /**
     * Stored as 1 or 0 in IS_BANNER and read back as true for any nonzero value.
     */
    private boolean isBanner;

    public StartInterface() {
    }

    /**
     * Parameters in the column order that StartInterfaceDao.readEntity passes.
     */
    public StartInterface(Long id, String imgUrl, String url, int isShow, boolean isBanner) {
        this.id = id;
        this.imgUrl = imgUrl;
        this.url = url;
        this.isShow = isShow;
        this.isBanner = isBanner;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public boolean getIsBanner() {
        return isBanner;
    }

    public void setIsBanner(boolean isBanner) {
        this.isBanner = isBanner;
    }

}
