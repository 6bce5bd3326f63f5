/*
 * Map step of the promotion list pipeline that stores a fetched batch and updates the fragment's
 * id lists. PromotionListCallback runs it on an io scheduler, so UI work is posted to the
 * fragment's handler instead of being done here. The items field is the same array that call
 * receives. Every path returns false, which is the value PromotionPostLoadAction needs in order to
 * continue.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.green.PromotionItem;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;

import java.util.ArrayList;

import rx.functions.Func1;

class PromotionItemMapper
implements Func1<PromotionItem[], Boolean> {
    final PromotionItem[] items;
    final UniversalPageResponseBean pageBean;
    final PromotionListCallback callback;

    PromotionItemMapper(PromotionListCallback promotionListCallback, UniversalPageResponseBean universalPageResponseBean, PromotionItem[] promotionItems) {
        this.callback = promotionListCallback;
        this.pageBean = universalPageResponseBean;
        this.items = promotionItems;
    }

    @Override
    public Boolean call(PromotionItem[] promotionItems) {
        ArrayList<Long> idList = new ArrayList<Long>();
        for (int i = 0; i < promotionItems.length; ++i) {
            idList.add(promotionItems[i].getId());
        }
        // pageNum is set here, on the background thread, before PromotionPostLoadAction reads it
        // on the main thread.
        this.callback.fragment.pageNum = this.pageBean.getPageNo();
        // A non-empty first page wipes the stored items and the id list before the new batch is
        // written; an empty first page keeps them.
        if (1 == this.callback.fragment.pageNum && idList.size() > 0) {
            this.callback.fragment.promotionData.clearPromotionItems();
            this.callback.fragment.promotionData.updatePromotionItemIds(new ArrayList<Long>(), true);
            this.callback.fragment.handler.post(this.callback.fragment.hideRunnable);
        }
        this.callback.fragment.promotionData.putPromotionItems(this.items);
        this.callback.fragment.updateSnsCounts(this.items);
        // The id list is updated with true as the second argument on page one and false on later
        // pages.
        if (idList.size() > 0) {
            if (1 == this.callback.fragment.pageNum) {
                this.callback.fragment.promotionData.updatePromotionItemIds(idList, true);
                return false;
            }
            this.callback.fragment.promotionData.updatePromotionItemIds(idList, false);
            return false;
        }
        // An empty batch schedules loadRunnable.
        this.callback.fragment.handler.post(this.callback.fragment.loadRunnable);
        return false;
    }
}
