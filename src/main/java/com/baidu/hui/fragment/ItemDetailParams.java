package com.baidu.hui.fragment;

/**
 * Holds item-detail fields. Nothing here fills or checks them.
 */
class ItemDetailParams {
    Integer itemType;
    String merchantName;
    String pageUrl;
    boolean isExpired;
    Long itemId;
    String imageUrl;
    String updateTime;
    Integer likeNum;
    Integer unlikeNum;
    Integer commentNum;
    Integer favorNum;
    String title;
    String price;
    Integer favorStatus;
    boolean isCollected;
    boolean isLoggedIn;

    final ItemDetailFragment fragment;

    ItemDetailParams(ItemDetailFragment fragment) {
        this.fragment = fragment;
    }

}
