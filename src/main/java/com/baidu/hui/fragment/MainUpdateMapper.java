/*
 * Writes a fetched page into MainFragment's dataManager; MainDataCallback runs it on an io thread.
 * Each item's like, unlike, comment and favor counts and its favor status are copied into its
 * cached SNSCount. Page 1 then clears the cached items and list image urls before storing the new
 * items with the flag true. Later pages are stored with the flag false, and the item images are
 * stored for every page.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.TargetType;
import com.baidu.hui.green.HuiItem;
import com.baidu.hui.green.SNSCount;

import rx.functions.Func1;

class MainUpdateMapper implements Func1 {

    final MainDataCallback parent;
    final HuiItem[] items;
    /**
     * type receives the page number from MainDataCallback, and 1 means the first page.
     */
    final int type;

    MainUpdateMapper(MainDataCallback parent, HuiItem[] items, int type) {
        this.parent = parent;
        this.items = items;
        this.type = type;
    }

    @Override
    public Object call(Object s) {
        return processItems((String) s);
    }

    public String processItems(String from) {
        for (HuiItem item : items) {
            // Each getSnsCount result is used without a null check, so every item needs an entry
            // it can return.
            SNSCount snsCount = parent.fragment.dataManager.getSnsCount(item.getId(), TargetType.YOUHUI.getValue());
            snsCount.setLikeNum(item.getLikeNum());
            snsCount.setUnlikeNum(item.getUnlikeNum());
            snsCount.setCommentNum(item.getCommentNum());
            snsCount.setFavorNum(item.getFavorNum());
            snsCount.setFavorStatus(item.getFavorStatus());
            parent.fragment.dataManager.putSnsCount(snsCount);
        }

        if (1 == type) { // 首页更新
            parent.fragment.dataManager.clearHuiItems();
            parent.fragment.dataManager.clearListImageUrls();
            parent.fragment.dataManager.putHuiItems(items, true);
        } else {
            parent.fragment.dataManager.putHuiItems(items, false);
        }

        parent.fragment.dataManager.putHuiItemImages(items);
        return "";
    }
}
