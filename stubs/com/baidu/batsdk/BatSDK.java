/*
 * Stand-in for Baidu's crash reporting SDK (BatSDK), which is not served. Crash reporting is a
 * service outside this program: the settings are accepted and nothing is collected or sent.
 */
package com.baidu.batsdk;

import android.app.Application;

public final class BatSDK {

    private BatSDK() {
    }

    public static void setCollectScreenshot(boolean collect) {
    }

    public static void setUserName(String userName) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setSendPrivacyInformation(boolean send) {
    }

    public static void init(Application application, String appKey) {
    }
}
