/*
 * Converts responses to an announcement page request into calls on the owning task's page
 * callback, which is read when each response arrives. Network failures become NOT_KNOWN, a nonzero
 * status becomes SERVER_DIE, and a successful body is split into its item array and its paging
 * data.
 */
package com.baidu.hui.announcement;

import com.android.volley.VolleyError;
import com.baidu.hui.ErrorCode;
import com.baidu.hui.green.AnnouncementItem;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;
import com.baidu.hui.json.systemnotice.AnnouncementListDataBean;
import com.baidu.hui.json.systemnotice.AnnouncementListResponseBean;
import com.baidu.hui.request.ResponseCallback;
import com.baidu.hui.util.AppUtil;

import org.json.JSONObject;

class AnnouncementPageListener implements ResponseCallback {

    final AnnouncementListTask owner;

    AnnouncementPageListener(AnnouncementListTask clz) {
        owner = clz;
    }

    @Override
    public void onError(VolleyError error) {
        AppUtil.logError(error.getMessage());
        if (owner.announcementPageCallback != null)
            owner.announcementPageCallback.onError(ErrorCode.NOT_KNOWN.getCode());
    }

    @Override
    public void onSuccess(String url, JSONObject response) {
        // Responses whose URL lacks the announcement page path, or that arrive with no callback
        // set, are ignored.
        if (owner.announcementPageCallback != null && url.contains("/facade/app/announcement/page")) {
            AnnouncementListResponseBean announcementListResponseBean = owner.parser.parse(response, AnnouncementListResponseBean.class);
            int status = announcementListResponseBean.getStatus();
            if (status == 0) {
                AnnouncementListDataBean announcementListDataBean = announcementListResponseBean.getData();
                if (announcementListDataBean != null) {
                    AnnouncementItem[] announcementItems = announcementListDataBean.getResult();
                    UniversalPageResponseBean messageResponsePageBean = announcementListDataBean.getPage();
                    // There are three outcomes from the result array. An array with at least one
                    // item goes to onSuccess, a zero-length array goes to onEmpty, and a null
                    // array is reported as NOT_KNOWN. In the first two cases the page bean is
                    // passed along as parsed.
                    if (announcementItems != null && announcementItems.length > 0) {
                        owner.announcementPageCallback.onSuccess(announcementItems, messageResponsePageBean);
                    } else if (announcementItems != null && announcementItems.length == 0) {
                        owner.announcementPageCallback.onEmpty(messageResponsePageBean);
                    } else {
                        owner.announcementPageCallback.onError(ErrorCode.NOT_KNOWN.getCode());
                    }
                }
            } else {
                owner.announcementPageCallback.onError(ErrorCode.SERVER_DIE.getCode());
            }
        }
    }

}
