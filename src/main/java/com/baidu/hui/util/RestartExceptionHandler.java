/*
 * Crash handler that cancels all queued requests and flushes the cache, then schedules
 * RouterActivity to open one second later through AlarmManager, unless the previous crash was less
 * than 10 s earlier. It records the crash time for that check, forwards the exception to
 * AppUtil.defaultExceptionHandler, then ends the process with System.exit(0).
 */
package com.baidu.hui.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.baidu.hui.App;
import com.baidu.hui.activity.RouterActivity;
import com.baidu.hui.data.CacheManager;

final class RestartExceptionHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (null != RequestQueueHolder.getQueue()) {
            RequestQueueHolder.getQueue().cancelAll(new CancelAllFilter());
        }
        if (null != CacheManager.getInstance()) {
            CacheManager.getInstance().flushCache(true);
        }
        AlarmManager mgr = (AlarmManager) App.getInstance().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(App.getInstance(), RouterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent restartIntent = PendingIntent.getActivity(App.getInstance(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
        long currentTime = System.currentTimeMillis();
        // The previous time is read here before it is overwritten below; the new time is recorded
        // even when no restart is scheduled, so crashes a few seconds apart never schedule another
        // restart.
        if (AppUtil.shouldRestart(App.getInstance(), currentTime)) {
            long later = 1000 + currentTime;
            mgr.set(AlarmManager.RTC, later, restartIntent);
        }
        SharedPreferences settings = App.getInstance().getSharedPreferences("BaiduHuiProperties", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong("lastRestartTime", currentTime);
        editor.commit();
        ex.printStackTrace();
        if (null != AppUtil.defaultExceptionHandler) {
            AppUtil.defaultExceptionHandler.uncaughtException(thread, ex);
        }
        System.exit(0);
    }
}
