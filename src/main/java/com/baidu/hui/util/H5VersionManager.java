/*
 * Keeps an h5 version string in private preferences: refreshH5Version sends a request whose
 * callback stores the returned version through saveH5Version, and getH5Version reads it back.
 */
package com.baidu.hui.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.hui.request.VersionRequest;

/**
 * h5版本管理
 *
 */
public class H5VersionManager {
    private SharedPreferences prefs;
    private Context context;

    /**
     * constructor
     * @param context -
     */
    public H5VersionManager(Context context) {
        this.context = context;
        // The preferences file is named after this class's fully qualified name.
        prefs = context.getSharedPreferences(getClass().getName(),
            Context.MODE_PRIVATE);
    }

    /**
     * 刷新h5版本号
     * @param context -
     */
    public static void refreshH5Version(Context context) {
        new H5VersionManager(context).requestH5Version();
    }

    void saveH5Version(String version) {
        prefs.edit().putString("h5Version", version).apply();
    }

    private void requestH5Version() {
        VersionRequest request = new VersionRequest(context);
        request.sendRequest("/facade/app/h5/version/get", null);
        request.setListener(new VersionRequestCallback(this));
    }

    /**
     * 获取h5版本号
     * @return h5版本号
     */
    public String getH5Version() {
        // Returns null until a successful refresh has stored a version.
        return prefs.getString("h5Version", null);
    }
}
