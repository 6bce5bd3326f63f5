/*
 * Opens the big-image viewer for the clicked view, using the detail image URLs cached for this
 * discover item under the DISCOVER target type.
 */
package com.baidu.hui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.baidu.hui.TargetType;
import com.baidu.hui.green.DetailImageUrl;

import java.util.ArrayList;

class DetailImageClickListener implements OnClickListener {
		final DiscoverDetailFragment fragment;
		DetailImageClickListener(DiscoverDetailFragment fragment){
			this.fragment = fragment;
		}
		@Override
		public void onClick(View v) {
			ArrayList<DetailImageUrl> list = 
					fragment.dataManager.getDetailImageUrls(fragment.discoverId, TargetType.DISCOVER.getValue());
			// A null or empty list means no images are known, so the click does nothing.
			if (list != null && list.size() > 0) {
				fragment.openBigImage(list, v);
			}
		}
	}
