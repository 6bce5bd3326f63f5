/*
 * Stand-in for Baidu's cloud SDK (cloudsdk), which is not served: a failed SDK call.
 */
package com.baidu.cloudsdk;

public class BaiduException extends Exception {

    public BaiduException(String message) {
        super(message);
    }
}
