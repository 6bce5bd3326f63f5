/*
 * Holds image URLs in four sizes for one target, identified by targetId and targetType, along with
 * a nullable id. An instance can also act as a single entry carrying just a type and url; eatArray
 * folds an array of such entries into the size fields of this object, so a list of entries becomes
 * one record.
 */
package com.baidu.hui.green;

import com.baidu.hui.ImageSize;

public class ListImageUrl {
    private Long id;
    private long targetId;
    private int targetType;
    private String size150;
    private String size300;
    private String size190;
    private String size96;


    /**
     * Describe a single entry: eatArray reads type to choose the size field and url as its value;
     * no constructor sets them.
     */
    private String type;
    private String url;


    public ListImageUrl(Long id, long targetId, int targetType, String size150, String size300, String size190, String size96) {
        this.id = id;
        this.targetId = targetId;
        this.targetType = targetType;
        this.size150 = size150;
        this.size300 = size300;
        this.size190 = size190;
        this.size96 = size96;
    }

    public ListImageUrl() {
    }

    public ListImageUrl(Long id) {
        this.id = id;
    }

    /**
     * Fills the size fields from the array before setting the target fields; id stays null, and a
     * null array throws NullPointerException from eatArray.
     */
    public ListImageUrl(final ListImageUrl[] imageUrls, long targetId, int targetType) {
        eatArray(imageUrls);
        this.targetType = targetType;
        this.targetId = targetId;
    }

    public void eatArray(ListImageUrl[] imageUrls) {
        // Entries are matched by comparing the value of each ImageSize constant with the entry's
        // type; an entry with a null or unmatched type is skipped, a later entry of the same type
        // overwrites an earlier one, and a null element throws NullPointerException.
        for (ListImageUrl imageUrl :
                imageUrls) {
            if ((ImageSize.IMG_96.getValue()).equals(imageUrl.type)) {
                setSize96(imageUrl.url);
            } else if ((ImageSize.IMG_150.getValue()).equals(imageUrl.type)) {
                setSize150(imageUrl.url);
            } else if ((ImageSize.IMG_190.getValue()).equals(imageUrl.type)) {
                setSize190(imageUrl.url);
            } else if ((ImageSize.IMG_300.getValue()).equals(imageUrl.type)) {
                setSize300(imageUrl.url);
            }
        }
    }

    public Long getId() {
        return id;
    }

    public String getSize150() {
        return size150;
    }

    public String getSize190() {
        return size190;
    }

    public String getSize300() {
        return size300;
    }

    public String getSize96() {
        return size96;
    }

    public long getTargetId() {
        return targetId;
    }

    public int getTargetType() {
        return targetType;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }


    public void setId(Long id) {
        this.id = id;
    }

    public void setSize150(String size150) {
        this.size150 = size150;
    }

    public void setSize190(String size190) {
        this.size190 = size190;
    }

    public void setSize300(String size300) {
        this.size300 = size300;
    }

    public void setSize96(String size96) {
        this.size96 = size96;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
