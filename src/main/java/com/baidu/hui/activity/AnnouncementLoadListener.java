/*
 * AnnouncementLoadCallback calls onLoadStart when a load fails with no rows shown and onLoadFinish
 * after every success.
 */
package com.baidu.hui.activity;

/**
 * Told when the announcement list starts over from nothing and when a page has loaded, so the
 * edit button can follow.
 */
interface AnnouncementLoadListener {

    void onLoadStart();

    void onLoadFinish();
}
