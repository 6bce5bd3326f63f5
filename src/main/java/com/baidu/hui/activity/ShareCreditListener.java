/*
 * Receives the outcome of a social share started from the share screen. On completion it shows a
 * toast, logs the screen's own event and reports the media type to the optional page callback. For
 * a positive remoteId it also asks the server to award share credit, and ShareCreditResultHandler
 * handles the reply. On error it reports "-1" to the callback and finishes the activity held in
 * activity.activity. On cancel it finishes the share screen.
 */
package com.baidu.hui.activity;

import android.text.TextUtils;

import com.baidu.cloudsdk.BaiduException;
import com.baidu.cloudsdk.IBaiduListener;
import com.baidu.hui.R;
import com.baidu.hui.TargetType;
import com.baidu.hui.json.sendcredit.SendCreditRequestPackager;
import com.baidu.hui.request.SendCreditListener;
import com.baidu.hui.request.SendCreditRequest;
import com.baidu.hui.util.AccountSdk;
import com.baidu.hui.util.StatUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShareCreditListener implements IBaiduListener {

    final ShareActivity activity;

    /**
     * Built once in the constructor and reused for every credit request this listener sends.
     */
    SendCreditListener creditCallback;

    ShareCreditListener(ShareActivity activity) {
        this.activity = activity;

        creditCallback = new ShareCreditResultHandler(this);
    }

    @Override
    public void onComplete() {
        StatUtils.recordEvent(activity, activity.eventId, activity.eventLabel, 1);
    }

    @Override
    public void onComplete(JSONObject json) {
        activity.toastHelper.showToast(R.string.toast_share_complete);
        StatUtils.recordEvent(activity, activity.eventId, activity.eventLabel, 1);

        // This fallback is kept when the reply has no mediatype key, so the callback still
        // receives a value.
        String shareStatus = "101";
        try {
            shareStatus = json.get("mediatype").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 把分享结果回传给HTML5页面
        if (activity.shareResultCallback != null) {
            activity.shareResultCallback.onShareResult(shareStatus);
        }

        // No credit request is sent unless remoteId is positive. Without a BDUSS the user is told
        // to log in instead.
        if (activity.remoteId > 0) {
            if (!TextUtils.isEmpty(AccountSdk.getCurrentUser().getBduss())) {
                SendCreditRequest request = new SendCreditRequest(activity.activity);
                request.setListener(creditCallback);
                // A targetType of 0 is sent as TargetType.YOUHUI's value, and any other targetType
                // is sent unchanged.
                SendCreditRequestPackager param = new SendCreditRequestPackager(
                        (activity.targetType == 0 ? TargetType.YOUHUI.getValue()
                                : activity.targetType), activity.remoteId);
                request.sendRequest("/facade/share/sendcredit", param);
            } else {
                activity.toastHelper.showToast(R.string.toast_share_login);
            }
        }
    }

    @Override
    public void onComplete(JSONArray arg0) {
        activity.toastHelper.showToast(R.string.toast_share_complete);
        StatUtils.recordEvent(activity, activity.eventId, activity.eventLabel, 1);
    }

    @Override
    public void onError(BaiduException e) {
        if (activity.toastHelper != null) {
            activity.toastHelper.showToast(e.getMessage());
        }
        // 把分享结果回传给HTML5页面
        if (activity.shareResultCallback != null) {
            // -1：分享失败
            activity.shareResultCallback.onShareResult("-1");
        }
        // This finishes activity.activity rather than the share screen, and only when that field
        // is set.
        if (activity.activity != null) {
            activity.activity.finish();
        }
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
