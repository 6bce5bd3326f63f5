/*
 * Opens the share screen for the loaded discover item, passing its title, image, link, id, stat
 * event id and target type as extras. If the detail has not loaded yet, it shows a content-loading
 * toast instead.
 */
package com.baidu.hui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.baidu.hui.R;
import com.baidu.hui.TargetType;
import com.baidu.hui.activity.ShareActivity;
import com.baidu.hui.util.ServerConfig;

class ShareClickListener2 implements OnClickListener {
		final DiscoverDetailFragment fragment;

		ShareClickListener2(DiscoverDetailFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			if (fragment.discoverDetail != null) {
				Intent shareIntent = new Intent(fragment.activity,
						ShareActivity.class);
				Bundle arguments = new Bundle();
				arguments.putString("content",
						fragment.discoverDetail.getTitle());
				arguments.putString("title",
						fragment.getString(R.string.detail_share_title));
				arguments.putString("imageUrl",
						fragment.discoverDetail.getImgUrl());
				// The link is the server's discover detail prefix followed by the numeric id, so
				// discoverId 42 gives the prefix plus "42".
				arguments.putString(
						"shareLink",
						ServerConfig.discoverDetailUrlPrefix
								+ fragment.discoverId);
				arguments.putBoolean("isFromH5", false);
				arguments.putLong("remoteId", fragment.discoverId);
				// No stat event is recorded here; the event id and its label, the item id, travel
				// in the extras.
				arguments.putString("eventId", "hui-4");
				arguments.putString("eventLabel",
						String.valueOf(fragment.discoverId));
				arguments.putInt("targetType",
						TargetType.DISCOVER.getValue());
				shareIntent.putExtras(arguments);
				fragment.startActivity(shareIntent);
			} else {
				fragment.detailConfig.showToast(fragment.getString(R.string.detail_share_content_loading));
			}
		}

	};
