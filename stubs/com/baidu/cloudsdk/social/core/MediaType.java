/*
 * Stand-in for Baidu's cloud SDK (cloudsdk), which is not served: the places a share can go. The
 * name (toString) is what share() takes and what its result carries as "mediatype".
 */
package com.baidu.cloudsdk.social.core;

public enum MediaType {
    QQFRIEND,
    QZONE,
    SINAWEIBO,
    WEIXIN_FRIEND,
    WEIXIN_TIMELINE
}
