/*
 * Listener for the h5 version request that passes a returned version name to its H5VersionManager;
 * a null result or name, and any error, leave the stored version as it was.
 */
package com.baidu.hui.util;

import com.baidu.hui.json.version.VersionBean;
import com.baidu.hui.request.VersionCallback;

/**
 * 刷新h5版本结果回调
 */
class VersionRequestCallback implements VersionCallback {
    final H5VersionManager owner;

    VersionRequestCallback(H5VersionManager p) {
        owner = p;
    }

    @Override
    public void onError(int param) { 
    }

    @Override
    public void onSuccess( String message, VersionBean data) {

        if (data != null && data.getVersionName() != null) {
            owner.saveH5Version(data.getVersionName());
        }
    }

}
