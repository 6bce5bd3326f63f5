/*
 * Stores StartInterface rows in one greenDAO table split by the isBanner flag: rows with true form
 * the banner list, and the other rows hold the single item that getBanner returns. Writes go
 * through BannerSaveTask and BannersReplaceTask, which run inside session.runInTx, so each
 * delete-then-insert either completes or rolls back as a whole. Both tasks read the
 * package-private dao field directly.
 */
package com.baidu.hui.data;

import android.content.Context;

import com.baidu.hui.green.DaoSession;
import com.baidu.hui.green.StartInterface;
import com.baidu.hui.green.StartInterfaceDao;
import com.baidu.hui.util.AppDatabaseHelper;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class StartInterfaceManager {
    static final String TAG = StartInterfaceManager.class.getSimpleName();

    DaoSession session;
    StartInterfaceDao dao;

    public StartInterfaceManager(Context ctx){
        session = AppDatabaseHelper.getSession(ctx);
        dao = session.getStartInterfaceDao();
    }

    public List<StartInterface> getBanners() {
        QueryBuilder<StartInterface> queryBuilder = dao.queryBuilder();
        queryBuilder.where(StartInterfaceDao.Properties.IsBanner.eq(true));
        return queryBuilder.list();
    }

    public void saveBanner(StartInterface banner) {
        Runnable task = new BannerSaveTask(this, banner);
        session.runInTx(task);
    }

    public void saveBanners(List<StartInterface> banners) {
        Runnable task = new BannersReplaceTask(this, banners);
        session.runInTx(task);
    }

    public StartInterface getBanner() {
        QueryBuilder<StartInterface> queryBuilder = dao.queryBuilder();
        queryBuilder.where(StartInterfaceDao.Properties.IsBanner.notEq(true));
        List<StartInterface> banners = queryBuilder.list();
        // Returns the first row whose isBanner is not true, or null when no such row exists.
        return banners != null && banners.size() > 0 ? banners.get(0) : null;
    }

}
