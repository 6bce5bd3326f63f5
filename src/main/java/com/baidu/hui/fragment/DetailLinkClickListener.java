/*
 * Opens the discover item's web page in WebActivity, passing its URL, title and id as the h5url,
 * h5title and h5id extras.
 */
package com.baidu.hui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.baidu.hui.activity.WebActivity;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.StatUtils;

class DetailLinkClickListener implements OnClickListener {
		final DiscoverDetailFragment fragment;

		DetailLinkClickListener(DiscoverDetailFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			// Without loaded detail there is nothing to open, so the click neither opens a page
			// nor records the event.
			if (fragment.discoverDetail == null) {
				return;
			}
			StatUtils.recordEvent(fragment.getActivity(), "ubi-4",
					String.valueOf(fragment.discoverId), 1);
			// In a monkey test run, the page opens only when both pageTitle and pageSubtitle are
			// non-empty. Those two values are the detail's URL and merchant name, as set by
			// DetailResponseListener.onSuccess, and the id comes from discoverId.
			if (!AppUtil.isMonkeyTest(fragment.activity)) {
				Bundle arguments = new Bundle();
				Intent webviewIntent = new Intent(fragment.activity,
						WebActivity.class);
				arguments.putString("h5url", fragment.discoverDetail.getUrl());
				arguments.putString("h5title",
						fragment.discoverDetail.getTitle());
				arguments.putLong("h5id", fragment.discoverDetail.getId());
				webviewIntent.putExtras(arguments);
				fragment.startActivity(webviewIntent);
			} else if (!TextUtils.isEmpty(fragment.pageTitle)
					&& !TextUtils.isEmpty(fragment.pageSubtitle)) {
				Bundle arguments = new Bundle();
				Intent webviewIntent = new Intent(fragment.activity,
						WebActivity.class);
				arguments.putString("h5url", fragment.pageTitle);
				arguments.putString("h5title", fragment.pageSubtitle);
				arguments.putLong("h5id", fragment.discoverId);
				webviewIntent.putExtras(arguments);
				fragment.startActivity(webviewIntent);
			}
		}

	};
