package com.baidu.hui.announcement;

import android.app.Activity;

import com.baidu.hui.request.BaseRequest;

public class AnnouncementDeleteTask extends BaseRequest {
    //This is specific to message delete callback
    AnnouncementDeleteCallback listener20;

    public AnnouncementDeleteTask(Activity context) {
        super(context);
        parentRequest = this;
        // Results go to listener20, read when the response arrives, so setListener may follow
        // construction.
        listener = new AnnouncementDeleteListener(this);
    }

    public void setListener(AnnouncementDeleteCallback listener) {
        listener20 = listener;
    }

}
