/*
 * Holds one announcement as plain data. AnnouncementItemDao reads and writes its fields by column
 * position.
 */
package com.baidu.hui.green;

/**
 * One row of ANNOUNCEMENT_ITEM. publishTime is in seconds.
 */
public class AnnouncementItem {

    /**
     * Boxed so it can be null before insert. AnnouncementItemDao then sets it from the new row id.
     */
    private Long rankIndex;
    /**
     * The announcement's own id, separate from rankIndex. It is a primitive, so it is 0 when never
     * set and is always written.
     */
    private long id;
    private String title;
    private String url;
    /**
     * A primitive, so an unset time is stored as 0.
     */
    private long publishTime;

    public AnnouncementItem() {
    }

    /**
     * Parameters in the column order that AnnouncementItemDao.readEntity passes.
     */
    public AnnouncementItem(Long rankIndex, long id, String title, String url, long publishTime) {
        // The constructor does not check any argument. A null rankIndex means the object has no
        // row key yet.
        this.rankIndex = rankIndex;
        this.id = id;
        this.title = title;
        this.url = url;
        this.publishTime = publishTime;
    }

    public Long getRankIndex() {
        return rankIndex;
    }

    public void setRankIndex(Long rankIndex) {
        this.rankIndex = rankIndex;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

}
