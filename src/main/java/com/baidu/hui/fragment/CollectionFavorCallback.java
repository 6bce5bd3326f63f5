/*
 * Handles the server's reply to a request that removes the selected entries from the collection
 * list of the wrapped fragment. On failure it only shows an error toast. On a zero result code it
 * drains the fragment's selectedIds, marks each entry uncollected in the store's counters, drops
 * it from adapter and store, then redraws the list. Both paths end by putting the refresh spinner
 * back at collectionTopOffset and filterTopOffset, whatever the outcome.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.R;
import com.baidu.hui.FavorStatus;
import com.baidu.hui.TargetType;
import com.baidu.hui.green.SNSCount;
import com.baidu.hui.json.collect.CollectionRequestPackager;
import com.baidu.hui.request.CollectionOperateCallback;
import com.baidu.hui.util.StatUtils;

class CollectionFavorCallback
implements CollectionOperateCallback {
    final CollectionFragment fragment;

    CollectionFavorCallback(CollectionFragment collectionFragment) {
        this.fragment = collectionFragment;
    }

    @Override
    public void onFailure(int errorCode, String message) {
        this.fragment.toastHelper.showToast(this.fragment.getResources().getString(R.string.toast_server_error));
        this.fragment.refreshLayout.setProgressViewOffset(false, this.fragment.collectionTopOffset, this.fragment.filterTopOffset);
    }

    @Override
    public void onSuccess(String response, int resultCode) {
        StatUtils.recordEvent(this.fragment.getActivity(), "1401", "CollectionFragment_operateHttp_onSucceed", 1);
        // A non-zero result code leaves the selection and the list untouched; only the spinner
        // offset is reset below.
        if (resultCode == 0) {
            // Drop every selected item from the favourites and update its counters.
            while (this.fragment.selectedIds.size() > 0) {
                // Taking index 0 until the list is empty consumes the whole selection, so
                // selectedIds is empty when the loop ends.
                long id = (Long)this.fragment.selectedIds.remove(0);
                SNSCount sNSCount = this.fragment.collectionStore.getSnsCount(id, TargetType.YOUHUI.getValue());
                sNSCount.setFavorStatus(FavorStatus.UNCOLLECTED.getValue());
                // The favourite count drops by one for each removed entry, e.g. 5 becomes 4.
                sNSCount.setFavorNum(sNSCount.getFavorNum() - 1);
                this.fragment.collectionStore.putSnsCount(sNSCount);
                this.fragment.adapter.removeId(id);
                this.fragment.collectionStore.removeCollectHuiItem(id);
            }
            // The adapter is reloaded from the store's remaining ids as well as getting the per-id
            // removals above.
            this.fragment.adapter.setItemIds(this.fragment.collectionStore.getCollectHuiItemIds());
            this.fragment.adapter.notifyDataSetChanged();
            // The footer is dropped once isOffScreen reports false for the number of remaining
            // items.
            if (this.fragment.listView.getFooterViewsCount() > 0 && !this.fragment.isOffScreen(this.fragment.collectionStore.getCollectHuiItemIds().size())) {
                this.fragment.listView.removeFooterView(this.fragment.footerView);
            }
            this.fragment.selectAllButton.setText(this.fragment.getResources().getString(R.string.select_all_defult));
            // When the last entry has gone, the first page is requested again under the fragment's
            // requestTag.
            if (this.fragment.adapter.getCount() == 0) {
                this.fragment.pageSender.sendTaggedRequest("/facade/store/app/page", new CollectionRequestPackager(TargetType.YOUHUI.getValue(), 1, 16), this.fragment.requestTag);
            }
        }
        this.fragment.refreshLayout.setProgressViewOffset(false, this.fragment.collectionTopOffset, this.fragment.filterTopOffset);
    }
}
