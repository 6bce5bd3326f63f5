/*
 * Opens a redirect page for the detail item in WebActivity once huiDetail is loaded, and records a
 * ubi-2 stat event with the detail id. Normally the url, title and id come from huiDetail. When
 * AppUtil.isMonkeyTest is true, the fragment's itemUrl, merchantName and itemId are used instead,
 * and the tap is dropped if either string is empty.
 */
package com.baidu.hui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.hui.activity.WebActivity;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.StatUtils;

class VipRedirectClickListener implements View.OnClickListener {

    final ItemDetailFragment fragment;

    VipRedirectClickListener(ItemDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Before huiDetail loads, the tap does nothing at all, not even the stat event.
        if (this.fragment.huiDetail != null) {
            StatUtils.recordEvent(fragment.activity, "ubi-2", String.valueOf(fragment.huiDetail.getId()), 1);

            if (!AppUtil.isMonkeyTest(fragment.activity)) {
                Intent intent = new Intent(fragment.activity, WebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("h5url", fragment.huiDetail.getVipRedirectUrl());
                bundle.putString("h5title", fragment.huiDetail.getTitle());
                bundle.putLong("h5id", fragment.huiDetail.getId());
                intent.putExtras(bundle);
                fragment.startActivity(intent);
            } else {
                // TextUtils.isEmpty treats null as empty, so a missing url or merchant name also
                // stops the tap here.
                if (TextUtils.isEmpty(fragment.itemUrl) || TextUtils.isEmpty(fragment.merchantName)) {
                    return;
                }
                Intent intent = new Intent(fragment.activity, WebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("h5url", fragment.itemUrl);
                bundle.putString("h5title", fragment.merchantName);
                bundle.putLong("h5id", fragment.itemId);
                intent.putExtras(bundle);
                fragment.startActivity(intent);
            }
        }
    }
}
