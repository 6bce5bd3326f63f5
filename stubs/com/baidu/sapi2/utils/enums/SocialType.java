/*
 * Stand-in for Baidu's account SDK (sapi2), which is not served: the third parties a login page
 * offers.
 */
package com.baidu.sapi2.utils.enums;

public enum SocialType {
    SINA_WEIBO(2, "微博"),
    WEIXIN(42, "微信"),
    QQ(15, "QQ");

    private final int type;
    private final String displayName;

    SocialType(int type, String displayName) {
        this.type = type;
        this.displayName = displayName;
    }

    public int getType() {
        return type;
    }

    /** The name on the login page's button. */
    public String getDisplayName() {
        return displayName;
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
