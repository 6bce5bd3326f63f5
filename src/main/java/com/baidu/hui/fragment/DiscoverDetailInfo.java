/*
 * Holds the values shown and shared for one discover detail page, together with the owning
 * fragment; it has no behaviour of its own.
 */
package com.baidu.hui.fragment;

/**
 * 用于保存发现详情页
 */
class DiscoverDetailInfo {

    final DiscoverDetailFragment fragment;
    /**
     * 分享图标
     */
    String imageUrl;
    /**
     * 分享描述
     */
    String summary;
    /**
     * 分享标题
     */
    String title;
    /**
     * 作者头像
     */
    String avatarUrl;
    /**
     * 作者
     */
    String author;
    /**
     * 发布时间
     */
    Long createTime;
    /**
     * 赞
     */
    int likeCount;
    /**
     * 评论
     */
    int commentCount;
    /**
     * Tag strings for the page; the field stays null until something assigns it.
     */
    String[] tags;

    /**
     * 状态
     */
    int status;

    DiscoverDetailInfo(DiscoverDetailFragment fragment) {
        this.fragment = fragment;
    }
}
