/*
 * Receives a delete result: the request's local tag, or an error code.
 */
package com.baidu.hui.announcement;

public interface AnnouncementDeleteCallback {
    public void onSuccess(Object tag);

    public void onError(int code);
}
