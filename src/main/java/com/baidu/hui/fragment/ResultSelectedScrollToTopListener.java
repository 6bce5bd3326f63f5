/*
 * Returns the selected results list to its top on click, first asking the shared list animator to
 * show the header.
 */
package com.baidu.hui.fragment;

import android.view.View;

import com.baidu.hui.util.ListAnimationManager;

class ResultSelectedScrollToTopListener implements View.OnClickListener {
	final ResultSelectedFragment fragment;
	
	ResultSelectedScrollToTopListener(ResultSelectedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		ListAnimationManager.getListAnimator().showHeader();
        // A jump to row 7 keeps the following smooth scroll short; smoothScrollToPosition needs
        // API level 8, so older devices jump straight to row 0.
        if (fragment.resultListView.getFirstVisiblePosition() > 7) {
        	fragment.resultListView.setSelection(7);
        }
        if (android.os.Build.VERSION.SDK_INT >= 8) {
        	fragment.resultListView.smoothScrollToPosition(0);
        } else {
        	fragment.resultListView.setSelection(0);
        }
    }

}
