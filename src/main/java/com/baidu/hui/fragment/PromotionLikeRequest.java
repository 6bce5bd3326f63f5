package com.baidu.hui.fragment;

/**
 * Holds the fields of one like request. Every field is boxed and starts null, except the fragment.
 */
class PromotionLikeRequest
{
    final PromotionDetailFragment fragment;
    Integer flags;
    String loginUrl;
    String unloginUrl;
    Integer targetType;
    String tag;
    Long itemId;
    Integer likeNum;
    String unlikeNum;
    Integer likeStatus;
    Integer previousLikeStatus;
    
    PromotionLikeRequest(final PromotionDetailFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
}
