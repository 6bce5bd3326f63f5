/*
 * Receives one page of announcements: the items and paging data when the page has entries, only
 * the paging data when it is empty, or an error code.
 */
package com.baidu.hui.announcement;

import com.baidu.hui.green.AnnouncementItem;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;

public interface AnnouncementPageCallback {
    public void onSuccess(AnnouncementItem[] announcementItems, UniversalPageResponseBean messageResponsePageBean);

    public void onEmpty(UniversalPageResponseBean messageResponsePageBean);

    public void onError(int code);
}
