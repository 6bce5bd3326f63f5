/*
 * Holds the app's server URLs and a cached network type in static fields. setServerEnvironment
 * fills every URL from the server_address string and then refreshes the network type; until it
 * runs, the URL fields are null. isNetworkAvailable and its toast variant only read the cached
 * value, so a change in the connection shows up only after refreshNetworkType runs again.
 */
package com.baidu.hui.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.hui.App;
import com.baidu.hui.NetworkState;
import com.baidu.hui.R;

/**
 * 服务器地址和当前网络类型。
 * 每个服务器环境的地址都来自设置 R.string.server_address (host:port)。
 */
public class ServerConfig {

    /** 接口根地址, 后接 "/facade/..." */
    public static String baseUrl;
    /** CMS 根地址, 后接 "/cms/getPage?..." */
    public static String mallDispatcherUrl;

    /** H5 详情页, 后接 id */
    public static String detailUrl;
    public static String articleUrl;
    public static String discoverDetailUrl;
    public static String promoDetailUrl;
    public static String announcementUrl;

    /** 分享链接, 后接 id */
    public static String shareUrlPrefix;
    public static String articleUrlPrefix;
    public static String discoverDetailUrlPrefix;
    public static String promoDetailUrlPrefix;

    /**
     * Starts as NO_NETWORK, so isNetworkAvailable returns false until refreshNetworkType has run
     * once.
     */
    private static int networkType = NetworkState.NO_NETWORK.getValue();

    /**
     * 设置服务器环境 (0 线上, 1 QA, 2 RD)。所有环境都用设置中的同一个地址。
     */
    public static void setServerEnvironment(int mode) {
        String host = "http://" + App.getContext().getString(R.string.server_address);
        baseUrl = host;
        mallDispatcherUrl = host;
        detailUrl = host + "/h5/detail?id=";
        articleUrl = host + "/h5/article?id=";
        discoverDetailUrl = host + "/h5/discover?id=";
        promoDetailUrl = host + "/h5/promotion?id=";
        announcementUrl = host + "/h5/announcement?id=";
        shareUrlPrefix = host + "/share/detail?id=";
        articleUrlPrefix = host + "/share/article?id=";
        discoverDetailUrlPrefix = host + "/share/discover?id=";
        promoDetailUrlPrefix = host + "/share/promotion?id=";
        // Refreshing here means network checks made right after configuration reflect the current
        // connection.
        refreshNetworkType();
    }

    public static int getNetworkType() {
        return networkType;
    }

    /**
     * 读取当前连接: WIFI, 其他已连接的网络算 GPRS, 没有连接为 NO_NETWORK
     */
    public static void refreshNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no active network, so the type
        // falls to NO_NETWORK instead of throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            networkType = NetworkState.NO_NETWORK.getValue();
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            networkType = NetworkState.WIFI.getValue();
        } else {
            // Any connected type that is not Wi-Fi, such as mobile or Ethernet, counts as GPRS.
            networkType = NetworkState.GPRS.getValue();
        }
    }

    public static boolean isNetworkAvailable() {
        return networkType != NetworkState.NO_NETWORK.getValue();
    }

    /**
     * 没有网络时提示 "网络不可用"
     */
    public static boolean isNetworkAvailableShowingToast() {
        // Returns the same cached result as isNetworkAvailable; the toast is only a side effect
        // when that result is false.
        boolean available = isNetworkAvailable();
        if (!available) {
            AppUtil.getHandler().showToast(R.string.toast_no_network);
        }
        return available;
    }
}
