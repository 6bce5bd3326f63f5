/*
 * Stand-in for Baidu's push SDK (PushManager), which is not served. Push is a service outside this
 * program: startWork binds at once and hands the app its ids through the RECEIVE broadcast that
 * PushMessageReceiver turns into onBind. The ids are made on the first bind and kept, so later
 * binds hand on the same channel id. Pass-through messages come as MESSAGE broadcasts (see
 * PushMessageReceiver).
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.security.SecureRandom;

public final class PushManager {

    private PushManager() {
    }

    /**
     * @param bindType 0 binds with an API key, the only kind the stand-in knows
     * @param apiKey   an empty key fails the bind, with null ids
     */
    public static void startWork(Context context, int bindType, String apiKey) {
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_METHOD, PushMessageReceiver.METHOD_BIND);
        intent.putExtra(PushMessageReceiver.EXTRA_REQUEST_ID, String.valueOf(System.currentTimeMillis()));
        if (bindType != 0 || TextUtils.isEmpty(apiKey)) {
            intent.putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, 1);
        } else {
            SharedPreferences sp = context.getSharedPreferences("pushservice", Context.MODE_PRIVATE);
            intent.putExtra(PushMessageReceiver.EXTRA_APP_ID, apiKey);
            intent.putExtra(PushMessageReceiver.EXTRA_USER_ID, keptId(sp, "user_id"));
            intent.putExtra(PushMessageReceiver.EXTRA_CHANNEL_ID, keptId(sp, "channel_id"));
        }
        context.sendBroadcast(intent);
    }

    private static String keptId(SharedPreferences sp, String key) {
        String id = sp.getString(key, null);
        if (id == null) {
            id = String.valueOf(new SecureRandom().nextLong() & Long.MAX_VALUE);
            sp.edit().putString(key, id).commit();
        }
        return id;
    }
}
