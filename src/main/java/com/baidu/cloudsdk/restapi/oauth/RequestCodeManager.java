/*
 * Hands out activity request codes from one shared static counter that starts at 8888 and wraps
 * around. nextCode is synchronized, so concurrent callers get distinct values until the cycle
 * repeats.
 */
package com.baidu.cloudsdk.restapi.oauth;

/**
 * 生成 request code 类
 */
public class RequestCodeManager {
    private final static int MIN_REQ_CODE       = 8888;
    private final static int MAX_REQ_CODE       = 9999;
    private static int sLastRequestCode         = MIN_REQ_CODE - 1;
    
    /**
     * 生成下一个有效的request code
     * 
     * @return 生成的request code
     */
    public static synchronized int nextCode() {
        sLastRequestCode++;
        // Wraps as soon as the counter reaches 9999, so 9999 itself is never returned: after 9998
        // the next code is 8888.
        if (sLastRequestCode == MAX_REQ_CODE) {
            sLastRequestCode = MIN_REQ_CODE;
        }
        return sLastRequestCode;
    }
}
