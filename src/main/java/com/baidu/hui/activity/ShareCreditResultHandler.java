/*
 * Shows how many points a successful share earned, based on the server's send-credit reply.
 */
package com.baidu.hui.activity;

import com.baidu.hui.R;
import com.baidu.hui.ShareStatus;
import com.baidu.hui.json.sendcredit.SendCreditResultBean;
import com.baidu.hui.request.SendCreditListener;

class ShareCreditResultHandler implements SendCreditListener {

    final ShareCreditListener listener;

    ShareCreditResultHandler(ShareCreditListener listener) {
        this.listener = listener;
    }

    /**
     * Request failures are ignored, and the user sees nothing.
     */
    @Override
    public void onError(int status) {

    }

    @Override
    public void onSuccess(String uri, SendCreditResultBean result) {
        // Only a non-null result whose share status equals SHARE_OK triggers the toast, with
        // getPointsToUser filled into the share_ok string.
        if (result != null && result.getShareStatus() == ShareStatus.SHARE_OK.getValue()) {
            listener.activity.toastHelper.showToast(listener.activity.getString(R.string.share_ok,
                    result.getPointsToUser()));
        }
    }
}
