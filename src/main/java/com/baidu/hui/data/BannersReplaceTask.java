/*
 * Runnable that StartInterfaceManager.saveBanners runs inside a session transaction. It deletes
 * every row flagged isBanner=true, then inserts each list element with that flag set, so the list
 * fully replaces the stored banners.
 */
package com.baidu.hui.data;

import com.baidu.hui.green.StartInterface;
import com.baidu.hui.green.StartInterfaceDao;

import java.util.List;

class BannersReplaceTask implements Runnable {

    final StartInterfaceManager manager;
    final List banners;

    BannersReplaceTask(StartInterfaceManager manager, List banners) {
        this.manager = manager;
        this.banners = banners;
    }

    @Override
    public void run() {
        List<StartInterface> existing = manager.dao.queryBuilder()
                .where(StartInterfaceDao.Properties.IsBanner.eq(true))
                .list();
        manager.dao.deleteInTx(existing);
        // A null or empty list leaves no banner rows at all.
        if(banners != null && banners.size() > 0) {
            for(StartInterface banner : (List<StartInterface>)banners) {
                banner.setIsBanner(true);
                manager.dao.insert(banner);
            }
        }
    }
}
