/*
 * Handles the version-check result. A failure is only logged. On success it saves the latest and
 * minimum supported versions, the update URL and the force flag to private preferences. It then
 * compares them with the running version code to decide whether to show an update dialog and
 * whether to turn strict mode on.
 */
package com.baidu.hui.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.hui.json.version.VersionBean;
import com.baidu.hui.request.VersionGetCallback;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.StatUtils;

class VersionCheckListener implements VersionGetCallback {
    final MainActivity activity;

    VersionCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorCode) {
        StatUtils.recordEvent(activity, "2917", "MainActivity_version_onError", 1);//版本更新接口返回异常
    }

    @Override
    public void onSuccess(String tag, VersionBean versionInfo) {
        StatUtils.recordEvent(activity, "2916", "MainActivity_version_onSucceed", 1);//版本更新接口返回成功
        SharedPreferences defaultPreferences = activity.getSharedPreferences("BaiduHuiProperties", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = defaultPreferences.edit();

        editor.putInt("latestVersionCode", versionInfo.getVersionCode());
        editor.putString("latestVersionName", versionInfo.getVersionName());
        editor.putInt("supportVersionCode", versionInfo.getServerSupportVersionCode());
        editor.putString("appUpdateUrl", versionInfo.getUrl());
        editor.putBoolean("isForceUpdateApp", versionInfo.isForce());
        // commit writes synchronously, so the values are stored before the comparisons below run.
        editor.commit();

        AppUtil.setVersionName(activity.activity, versionInfo.getVersionName());

        int currentVersionCode = AppUtil.getVersionCode(activity.activity);
        boolean isForceUpdate = versionInfo.isForce();
        String url = versionInfo.getUrl();
        // Below the supported minimum the dialog is always forced, whatever isForce says; for
        // example, current 5, minimum 6 and latest 8 forces it.
        if (currentVersionCode < versionInfo.getServerSupportVersionCode()) {
            //当前版本号小于支持的最低版本号, 强制更新
            activity.showUpdateDialog(versionInfo.getVersionName(), url, true);
        } else if (currentVersionCode < versionInfo.getVersionCode()) {
            // Between the minimum and the latest version, the server's force flag decides, and
            // strict mode is turned on.
            activity.showUpdateDialog(versionInfo.getVersionName(), url, isForceUpdate);
            AppUtil.setStrictMode(true);
        } else {
            // When the app is up to date, strict mode is turned off and no dialog is shown.
            AppUtil.setStrictMode(false);
        }
    }
}
