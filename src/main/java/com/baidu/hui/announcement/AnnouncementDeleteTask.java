package com.baidu.hui.announcement;

import android.app.Activity;

import com.baidu.hui.request.BaseRequest;

public class AnnouncementDeleteTask extends BaseRequest {
    //This is specific to message delete callback
    AnnouncementDeleteCallback announcementDeleteCallback;

    public AnnouncementDeleteTask(Activity context) {
        super(context);
        parentRequest = this;
        // Results go to announcementDeleteCallback, read when the response arrives, so setListener may follow
        // construction.
        listener = new AnnouncementDeleteListener(this);
    }

    public void setListener(AnnouncementDeleteCallback listener) {
        announcementDeleteCallback = listener;
    }

}
