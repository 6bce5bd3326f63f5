/*
 * Implements the SDK's receive-share callback with a body that ignores every notification.
 */
package com.baidu.hui.util;

import com.baidu.sapi2.SapiAccountManager;

final class EmptyReceiveShareListener implements SapiAccountManager.ReceiveShareListener {
    @Override
    public void onReceiveShare() {
        // Do nothing
    }
}
