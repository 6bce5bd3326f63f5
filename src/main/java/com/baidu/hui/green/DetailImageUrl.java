/*
 * Holds the stored image URLs of one target in four fixed size slots, together with the target's
 * id, type and a display order. The list constructor and eatArray fold a list of parsed entries,
 * each carrying a single type and url, into those slots. Neither type nor url has a column in
 * DetailImageUrlDao, so only the slots, target fields, order and id are saved.
 */
package com.baidu.hui.green;

import com.baidu.hui.ImageSize;

import java.util.ArrayList;

/**
 * Entity mapped to table DETAIL_IMAGE_URL.
 */
public class DetailImageUrl {

    private Long id;
    private long targetId;
    private int targetType;
    private int order;
    private String size190;
    private String size300;
    private String size350;
    private String size700;
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Input-only URL that eatArray reads from each list element; the DAO neither binds nor reads
     * it.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public DetailImageUrl() {
    }

    public DetailImageUrl(Long id) {
        this.id = id;
    }

    public DetailImageUrl(Long id, long targetId, int targetType, int order, String size190, String size300, String size350, String size700) {
        this.id = id;
        this.targetId = targetId;
        this.targetType = targetType;
        this.order = order;
        this.size190 = size190;
        this.size300 = size300;
        this.size350 = size350;
        this.size700 = size700;
    }

    /**
     * Leaves id null, so inserting through DetailImageUrlDao lets SQLite assign the key.
     */
    public DetailImageUrl(ArrayList<DetailImageUrl> list, long targetId, int targetType){
        eatArray(list);
        this.targetId = targetId;
        this.targetType = targetType;
    }

    /**
     * Copies each element's url into the slot whose ImageSize value equals the element's type. For
     * example, elements typed IMG_350 and IMG_700 fill size350 and size700 and leave the other two
     * slots as they were. A type matching none of the four fills nothing, an empty list changes
     * nothing, and a null list throws NullPointerException.
     */
    public void eatArray(ArrayList<DetailImageUrl> list){
        for (DetailImageUrl imageUrl : list){
            if (ImageSize.IMG_350.getValue().equals(imageUrl.type)){
                setSize350(imageUrl.url);
            }else if (ImageSize.IMG_700.getValue().equals(imageUrl.type)){
                setSize700(imageUrl.url);
            }else if (ImageSize.IMG_190.getValue().equals(imageUrl.type)){
                setSize190(imageUrl.url);
            }else if (ImageSize.IMG_300.getValue().equals(imageUrl.type)){
                setSize300(imageUrl.url);
            }
            // Runs for every element, matched or not, so the order of the last element wins.
            setOrder(imageUrl.getOrder());
        }

    }
    
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getSize190() {
        return size190;
    }

    public void setSize190(String size190) {
        this.size190 = size190;
    }

    public String getSize300() {
        return size300;
    }

    public void setSize300(String size300) {
        this.size300 = size300;
    }

    public String getSize350() {
        return size350;
    }

    public void setSize350(String size350) {
        this.size350 = size350;
    }

    public String getSize700() {
        return size700;
    }

    public void setSize700(String size700) {
        this.size700 = size700;
    }

}
