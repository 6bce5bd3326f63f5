/*
 * Runnable that StartInterfaceManager.saveBanner runs inside a session transaction. It deletes
 * every row whose isBanner is not true, then inserts the given item flagged isBanner=false, so at
 * most that one such row remains. A null item only clears those rows.
 */
package com.baidu.hui.data;

import com.baidu.hui.green.StartInterface;
import com.baidu.hui.green.StartInterfaceDao;

import java.util.List;

class BannerSaveTask implements Runnable {

    final StartInterfaceManager manager;
    final StartInterface banner;

    BannerSaveTask(StartInterfaceManager manager, StartInterface banner) {
        this.manager = manager;
        this.banner = banner;
    }

    @Override
    public void run() {
        List<StartInterface> existing = manager.dao.queryBuilder()
                .where(StartInterfaceDao.Properties.IsBanner.notEq(true))
                .list();
        manager.dao.deleteInTx(existing);
        if(banner != null) {
            banner.setIsBanner(false);
            manager.dao.insert(banner);
        }
    }
}
