/*
 * Handles the discover detail request result. On success it caches the detail and like count and
 * redraws from the cache; on failure it falls back to cached data and, if there is none, schedules
 * a web load.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.TargetType;
import com.baidu.hui.green.DiscoverDetail;
import com.baidu.hui.green.SNSCount;
import com.baidu.hui.request.DiscoverDetailCallback;

class DetailResponseListener implements DiscoverDetailCallback {
		final DiscoverDetailFragment fragment;

		DetailResponseListener(DiscoverDetailFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onFailure(int error) {
			// loadWebDelayed runs whenever loadDetail finds no local data, whatever isLoaded is.
			boolean hasLocalData = fragment.loadDetail(fragment.discoverId, true);
			if (hasLocalData == false && !fragment.isLoaded) {
				fragment.loadWebDelayed();
			}else if(hasLocalData == false){
				fragment.loadWebDelayed();
			}
		}

		@Override
		public void onSuccess(String response, DiscoverDetail data) {
			// Caching comes first because the loadDetail call below redraws from stored data. The
			// like count is merged into the existing SNS record instead of replacing it.
			fragment.dataManager.putDiscoverDetail(data);
			fragment.pageTitle = data.getUrl();
			fragment.pageSubtitle = data.getMerchantName();
			SNSCount snsCount = fragment.dataManager.getSnsCount(fragment.discoverId,
					TargetType.DISCOVER.getValue());
			snsCount.setLikeNum(data.getLikeNum());
			fragment.dataManager.putSnsCount(snsCount);
			fragment.loadDetail(fragment.discoverId, true);
			// The image is set only when the paged view has none, so an image already on screen is
			// kept.
			if (!fragment.pagedView.hasImage()) {
				fragment.showImage(data.getImgUrl());
			}
		}
	}
