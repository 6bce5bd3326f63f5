/*
 * On each network-change broadcast, asks ServerConfig to refresh its network type, but only while
 * the app is not in the background.
 */
package com.baidu.hui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.hui.util.ServerConfig;
import com.baidu.hui.util.AppUtil;

/**
 *	网络状态改变receiver
 */
public class NetworkReceiver extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		// Skips the refresh when AppUtil reports the app is in the background.
		if (!AppUtil.isAppInBackground(context)) {
			// 应用不在后台时刷新网络类型
			ServerConfig.refreshNetworkType();
		}
	}
}
