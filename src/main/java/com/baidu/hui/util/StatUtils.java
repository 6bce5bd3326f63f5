/*
 * Static wrapper around the BatSDK and StatService SDKs. init sets up both with the application.
 * Event methods forward to StatService only when the label is non-empty. Page calls keep a set of
 * started names so that starts and ends pair up. Activity and fragment callbacks share a resumed
 * flag and a current fragment, which keep repeated resumes from being reported twice.
 */
package com.baidu.hui.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.baidu.batsdk.BatSDK;
import com.baidu.hui.App;
import com.baidu.mobstat.StatService;

import java.util.HashSet;
import java.util.Set;

public class StatUtils {

    private static final String TAG = StatUtils.class.getSimpleName();

    /**
     * Set on any activity or fragment resume and cleared on pause. A resume that arrives while it
     * is still set is passed to logDebug.
     */
    private static boolean resumed;
    /**
     * Names of pages started but not yet ended. If "home" is started twice, onPageStart is sent
     * only once, and one end removes it.
     */
    private static Set<String> startedPages = new HashSet<String>();
    /**
     * Fragment last reported as resumed, or null after a fragment pause.
     */
    private static Fragment currentFragment;

    public static void init(Application application) {
        BatSDK.setCollectScreenshot(false);
        // When the telephony service and a non-empty device ID are available, the ID is sent as
        // the BatSDK user name.
        TelephonyManager manager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            String userName = manager.getDeviceId();
            if (!TextUtils.isEmpty(userName)) {
                BatSDK.setUserName(userName);
            }
        }
        BatSDK.setDebugMode(false);
        BatSDK.setSendPrivacyInformation(true);
        BatSDK.init(application, "YOUR_BATSDK_APP_KEY");
        StatService.setAppKey("YOUR_MOBSTAT_APP_KEY");
        StatService.setDebugOn(false);
    }

    /**
     * 非特殊统计
     * @param context context
     * @param name key
     */
    public static void onEvent(Context context, String name) {
        // A non-empty default label, so the event passes the label check in recordEvent.
        String label = "默认标签";
        recordEvent(context, name, label, 1);
    }

    public static void onEventLabel(Context context, String name, String label) {
        recordEvent(context, name, label, 1);
    }

    /**
     * du is passed through as the event count. A null or empty label drops the event without any
     * report.
     */
    public static void recordEvent(Context context, String name, String label, int du) {
        if (isValidLabel(label)) {
            StatService.onEvent(context, name, label, du);
        }
    }

    public static void onEventStart(Context context, String name, String label) {
        if (isValidLabel(label)) {
            StatService.onEventStart(context, name, label);
        }
    }

    public static void onEventEnd(Context context, String name, String label) {
        if (isValidLabel(label)) {
            StatService.onEventEnd(context, name, label);
        }
    }

    public static void setPageVisible(String pageName, boolean visible) {
        if (visible) {
            onPageStart(pageName);
        } else {
            onPageEnd(pageName);
        }
    }

    public static void setFragmentVisible(Fragment fragment, boolean visible) {
        if (visible) {
            onFragmentResume(fragment);
        } else {
            onFragmentPause(fragment);
        }
    }

    public static void onActivityPause(Activity activity) {
        StatService.onPause(activity);
        resumed = false;
    }

    public static void onActivityResume(Activity activity) {
        StatService.onResume(activity);
        if (resumed) {
            logDebug("Resume an activity?  Something may be wrong.");
        }
        resumed = true;
    }

    /**
     * Reports a pause only while some fragment is current, whichever fragment is passed in. It
     * also clears the resumed flag shared with activities.
     */
    public static void onFragmentPause(Fragment fragment) {
        if (currentFragment != null) {
            StatService.onPause(fragment);
            resumed = false;
            currentFragment = null;
        }
    }

    public static void onFragmentResume(Fragment fragment) {
        // Skips the fragment that is already current and any fragment whose user-visible hint is
        // false. Repeated visibility callbacks therefore give a single resume.
        if (fragment != currentFragment && fragment.getUserVisibleHint()) {
            currentFragment = fragment;
            StatService.onResume(fragment);
            if (resumed) {
                logDebug("Resume an activity?  Something may be wrong.");
            }
            resumed = true;
        }
    }

    public static void onPageStart(String pageName) {
        // Null or empty names are ignored, and so is a name that is already started.
        if (!startedPages.contains(pageName) && !TextUtils.isEmpty(pageName)) {
            logDebug("onPageStart " + pageName);
            startedPages.add(pageName);
            StatService.onPageStart(App.getAppContext(), pageName);
        }
    }

    public static void onPageEnd(String pageName) {
        // Ends only names that were started earlier, so an end without a matching start sends
        // nothing.
        if (startedPages.contains(pageName) && !TextUtils.isEmpty(pageName)) {
            startedPages.remove(pageName);
            logDebug("onPageEnd " + pageName);
            StatService.onPageEnd(App.getAppContext(), pageName);
        }
    }

    private static boolean isValidLabel(String label) {
        return !TextUtils.isEmpty(label);
    }

    private static void logDebug(String s) {
    }


}
