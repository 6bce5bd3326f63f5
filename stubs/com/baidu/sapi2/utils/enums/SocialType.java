/*
 * Stand-in for Baidu's account SDK (sapi2), which is not served: the third parties a login page
 * offers.
 */
package com.baidu.sapi2.utils.enums;

public enum SocialType {
    SINA_WEIBO(2),
    WEIXIN(42);

    private final int type;

    SocialType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** @return the type with that number, or null */
    public static SocialType getSocialType(int type) {
        for (SocialType socialType : values()) {
            if (socialType.type == type) {
                return socialType;
            }
        }
        return null;
    }
}
