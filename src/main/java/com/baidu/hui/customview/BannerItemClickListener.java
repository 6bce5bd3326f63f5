/*
 * Opens WebActivity with the clicked banner entry's URL in the "h5url" extra, after logging a
 * "hui-18" event labelled with the position.
 */
package com.baidu.hui.customview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.hui.activity.WebActivity;
import com.baidu.hui.green.StartInterface;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.StatUtils;

/**
 * Banner item点击监听器
 */
class BannerItemClickListener implements android.view.View.OnClickListener {

    final BannerImageHolder bannerHolder;
    final int position;
    final Context context;

    BannerItemClickListener(BannerImageHolder holder, int position, Context context) {
        this.bannerHolder = holder;
        this.position = position;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // A position outside the holder's items list, such as 5 with 5 items, does nothing.
        if (position >= 0 && position < bannerHolder.items.size()) {
            StartInterface si = bannerHolder.items.get(position);
            // A null entry does nothing, and the click is also skipped when AppUtil.isMonkeyTest()
            // returns true.
            if (si != null && !AppUtil.isMonkeyTest(context)) {
                StatUtils.onEventLabel(context, "hui-18", String.valueOf(position));
                // The intent is built and started with the context of the holder's imageView, not
                // the clicked view's.
                Intent intent = new Intent(bannerHolder.imageView.getContext(), WebActivity.class);
                Bundle bd = new Bundle();
                bd.putString("h5url", si.getUrl());
                intent.putExtras(bd);
                bannerHolder.imageView.getContext().startActivity(intent);
            }
        }
    }
}
