/*
 * Stand-in for Baidu's cloud SDK social share (cloudsdk), which is not served. Sharing goes to
 * apps and sites outside this program: the stand-in takes the share as done on the next turn of
 * the main thread and completes with {"mediatype": <the media type>}, or cancels when the content
 * holds nothing to share (no title, text, image or link).
 */
package com.baidu.cloudsdk.social.share;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.baidu.cloudsdk.IBaiduListener;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialShare {

    private static SocialShare instance;

    public static synchronized SocialShare getInstance(Context context) {
        if (instance == null) {
            instance = new SocialShare();
        }
        return instance;
    }

    /**
     * The view a share panel would be shown over; the stand-in shows none.
     */
    public void setParentView(View view) {
    }

    public void share(final ShareContent content, final String mediaType, final IBaiduListener listener,
            boolean showPanel) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(content.title) && TextUtils.isEmpty(content.content)
                        && content.imageUri == null && TextUtils.isEmpty(content.linkUrl)) {
                    listener.onCancel();
                    return;
                }
                JSONObject result = new JSONObject();
                try {
                    result.put("mediatype", mediaType);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                listener.onComplete(result);
            }
        });
    }
}
