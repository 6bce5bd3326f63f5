/*
 * Scrolls the promotion list back to its top when the go-to-top view is clicked.
 */
package com.baidu.hui.fragment;

import android.view.View;

class ResultPromotionScrollToTopListener implements View.OnClickListener {
	final ResultPromotionFragment fragment;
	
	ResultPromotionScrollToTopListener(ResultPromotionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
        // Jumping to row 7 first keeps the smooth scroll short; smoothScrollToPosition exists only
        // from API level 8, so older devices jump straight to row 0.
        if (fragment.promotionListView.getFirstVisiblePosition() > 7) {
        	fragment.promotionListView.setSelection(7);
        }
        if (android.os.Build.VERSION.SDK_INT >= 8) {
        	fragment.promotionListView.smoothScrollToPosition(0);
        } else {
        	fragment.promotionListView.setSelection(0);
        }
    }

}
