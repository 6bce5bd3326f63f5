/*
 * Keeps the single Application object in a static field and, in the main process only, sets up the
 * shared helpers at startup. All three static getters return that same object, so they give null
 * until onCreate has run.
 */
package com.baidu.hui;

import android.app.Application;
import android.content.Context;

import com.baidu.hui.common.CollectionManager;
import com.baidu.hui.common.ToastHelper;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.json.PackageParser;
import com.baidu.hui.receiver.PushMessageReceiver;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.DatabaseHolder;
import com.baidu.hui.util.StatUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口: 保存实例, 并完成启动时的初始化
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before the process check, so the getters work in every process of the app.
        instance = this;
        // Other processes return here and build none of the caches, image loader, statistics or
        // database.
        if (!AppUtil.isMainProcess(this)) {
            return;
        }
        AppUtil.installExceptionHandler();
        AppUtil.switchServer(this);
        CacheManager.setInstance(new CacheManager(this));
        AppUtil.setHandler(new ToastHelper(this));
        AppUtil.setCollectionManager(new CollectionManager());
        AppUtil.setPackageParser(new PackageParser());
        // 50 * 1024 * 1024 bytes gives the image loader a 50 MiB disk cache.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .diskCacheSize(50 * 1024 * 1024).build());
        StatUtils.init(this);
        DatabaseHolder.initDao(this);
        PushMessageReceiver.logPushStatus(this);
    }
}
