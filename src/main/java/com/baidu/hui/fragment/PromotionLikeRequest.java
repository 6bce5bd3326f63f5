package com.baidu.hui.fragment;

/**
 * Holds the fields of one like request. The counts and the like status start at 0, the other
 * fields at null.
 */
class PromotionLikeRequest
{
    final PromotionDetailFragment fragment;
    Integer flags;
    String loginUrl;
    String unloginUrl;
    int targetType;
    String tag;
    Long itemId;
    int likeNum;
    String unlikeNum;
    int likeStatus;
    Integer previousLikeStatus;
    
    PromotionLikeRequest(final PromotionDetailFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
}
