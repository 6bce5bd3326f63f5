package com.baidu.hui.announcement;

import android.app.Activity;

import com.baidu.hui.request.BaseRequest;

public class AnnouncementListTask extends BaseRequest {
    //This is specific to announcement page callback
    AnnouncementPageCallback announcementPageCallback;

    public AnnouncementListTask(Activity context) {
        super(context);
        // Results go to announcementPageCallback, read when the response arrives, so setListener may follow
        // construction.
        listener = new AnnouncementPageListener(this);
    }

    public void setListener(AnnouncementPageCallback listener) {
        announcementPageCallback = listener;
    }
}
