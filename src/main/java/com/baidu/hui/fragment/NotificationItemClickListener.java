/*
 * Turns a tap on a notification row into an Intent for one of two detail screens. The extras are
 * built from the HuiItem at the same position in the data manager's notification list. The tapped
 * view must be a CheapItemView, because its image drawable goes to ImageOptions first.
 */
package com.baidu.hui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.hui.activity.ExpDetailActivity;
import com.baidu.hui.activity.ItemDetailActivity;
import com.baidu.hui.customview.CheapItemView;
import com.baidu.hui.green.HuiItem;
import com.baidu.hui.util.ImageOptions;

/**
 * Opens the tapped deal: item types 3 and 4 in the article detail, all others in the deal detail.
 */
class NotificationItemClickListener implements AdapterView.OnItemClickListener {
    final SubscribeNotificationFragment fragment;

    NotificationItemClickListener(SubscribeNotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's image is cached before the detail opens, so it can show at once.
        ImageOptions.setPlaceholder(((CheapItemView) view).getItemImageDrawable());
        // position is used as a direct index into the data manager's list. The list view must
        // therefore show that list in the same order, with no header rows to shift the positions.
        HuiItem huiItem = fragment.dataManager.getNotificationList().get(position);
        Intent intent;
        // For example, itemType 3 or 4 opens ExpDetailActivity, and 0, 2 or 5 open
        // ItemDetailActivity.
        if (huiItem.getItemType() >= 3 && huiItem.getItemType() <= 4) {
            intent = new Intent(fragment.getActivity(), ExpDetailActivity.class);
            intent.putExtras(ExpDetailFragment.buildArguments(huiItem));
        } else {
            intent = new Intent(fragment.getActivity(), ItemDetailActivity.class);
            intent.putExtras(ItemDetailFragment.buildArgumentsFromItem(huiItem));
        }
        fragment.startActivity(intent);
    }
}
