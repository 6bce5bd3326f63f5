/*
 * Click handler for a home header link. The URL is first offered to RouterActivity.route. Only
 * when that returns false and the URL starts with http, in any letter case, does it open
 * WebActivity with the URL in the h5url extra.
 */
package com.baidu.hui.customview;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.hui.activity.RouterActivity;
import com.baidu.hui.activity.WebActivity;

class HomeHeaderLinkClickListener implements View.OnClickListener {

  final HomeHeader owner;
  final Context context;
  final String url;

  HomeHeaderLinkClickListener(HomeHeader owner, Context context, String url) {
    this.owner = owner;
    this.context = context;
    this.url = url;
  }

  @Override
  public void onClick(View v) {
    if (!RouterActivity.route(context, url)) {
      if (url.toLowerCase().startsWith("http")) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("h5url", url);
        context.startActivity(intent);
      }
    }
  }
}
