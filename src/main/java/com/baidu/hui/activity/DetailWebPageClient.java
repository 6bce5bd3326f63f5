/*
 * Adds nothing to DetailWebViewClient; it only passes the activity on to the parent constructor.
 */
package com.baidu.hui.activity;

/**
 * The page client after a retry; a failure shows the error view again.
 */
class DetailWebPageClient extends DetailWebViewClient {

    DetailWebPageClient(AnnouncementDetailWebViewActivity activity) {
        super(activity);
    }
}
