package com.baidu.hui.fragment;

/**
 * Holds the item-detail header fields that ItemDetailFragment fills from its arguments or the
 * cache and binds.
 */
class ItemDetailParams {
    int type;
    boolean appOnlyPrice;
    int highlightId;
    String highlight;
    boolean stamped;
    String merchant;
    String pageUrl;
    boolean expired;
    Long itemId;
    String imageUrl;
    long publishTime;
    Integer likeNum;
    Integer unlikeNum;
    Integer commentNum;
    Integer favorNum;
    String title;
    String price;
    Integer favorStatus;
    int likeStatus;
    String recommendReason;
    boolean isCollected;
    boolean isLoggedIn;

    final ItemDetailFragment fragment;

    ItemDetailParams(ItemDetailFragment fragment) {
        this.fragment = fragment;
    }

}
