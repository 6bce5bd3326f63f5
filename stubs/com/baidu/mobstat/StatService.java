/*
 * Stand-in for Baidu's statistics SDK (mobstat), which is not served. Statistics are a service
 * outside this program: every call is accepted and nothing is recorded or sent.
 */
package com.baidu.mobstat;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

public final class StatService {

    private StatService() {
    }

    public static void setAppKey(String appKey) {
    }

    public static void setDebugOn(boolean debugOn) {
    }

    public static void onEvent(Context context, String eventId, String label, int count) {
    }

    public static void onEventStart(Context context, String eventId, String label) {
    }

    public static void onEventEnd(Context context, String eventId, String label) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Fragment fragment) {
    }

    public static void onResume(Fragment fragment) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
