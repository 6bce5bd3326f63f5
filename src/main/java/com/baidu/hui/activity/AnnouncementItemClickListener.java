/*
 * Handles taps in the announcement list. Every tap is logged first. It then either opens the
 * tapped announcement's detail page in a web view, or, in edit mode on a row that carries a holder
 * tag, flips that row's checkbox instead.
 */
package com.baidu.hui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.hui.green.AnnouncementItem;
import com.baidu.hui.holder.CheckableItemHolder;
import com.baidu.hui.util.ServerConfig;
import com.baidu.hui.util.StatUtils;

class AnnouncementItemClickListener implements AdapterView.OnItemClickListener {
    final AnnouncementActivity activity;

    AnnouncementItemClickListener(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StatUtils.recordEvent(activity, "1605", "AnnouncementActivity_list_onItemClick", 1);//系统消息列表点击

        // Outside edit mode, or on a row with no holder tag, the tap navigates; otherwise it only
        // toggles selection.
        if (!activity.editMode || view.getTag() == null) {
            // Guards the adapter lookup, so an out-of-range position does nothing beyond the
            // logged event.
            if (position >= 0 && position < activity.adapter.getCount()) {
                AnnouncementItem announcementItem = activity.adapter.getAnnouncement(position);
                if (null != announcementItem) {
                    // The detail URL is the configured base with the item id appended directly,
                    // with no separator added.
                    String url = ServerConfig.announcementUrl + announcementItem.getId();
                    Intent intent = AnnouncementDetailWebViewActivity.createIntent(activity, url);
                    activity.startActivity(intent);
                }
            }
        }
        else {
            CheckableItemHolder holder = (CheckableItemHolder) view.getTag();
            holder.checkBox.setChecked(!holder.checkBox.isChecked());
        }
    }
}
