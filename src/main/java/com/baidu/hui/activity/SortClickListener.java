/*
 * Click handler for the sort arrow and the other sort controls on MainActivity's home page. It
 * either resets the sort to the default or opens and closes the sort panel. Along the way it keeps
 * the filter arrows and the selected icons in step. It then asks the main fragment to refresh,
 * passing whether the sort changed.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.R;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.ListAnimationManager;
import com.baidu.hui.util.StatUtils;

/**
 * Handles clicks on the sort filter controls. Only page 0 has a sort filter.
 */
class SortClickListener implements View.OnClickListener {
	final MainActivity activity;
	SortClickListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Shows the title bar before any panel changes.
		ListAnimationManager.getListAnimator().showHeader();
		// Set only when the sort is reset, and handed to refreshAfterFade at the end.
		boolean needUpdate = false;
		// Only a click on the arrow while a sort other than the default (id 1) is chosen clears it.
		if (1 != activity.homeSortId && v == activity.sortArrow) {
			needUpdate = true;
			activity.sortText.setVisibility(View.INVISIBLE);
			activity.sortDefaultText.setVisibility(View.VISIBLE);
			activity.sortArrow.setImageResource(R.drawable.common_down_arrow);
			activity.selectionPrefs.clearCategorySelection();
			activity.homeSortId = 1;
			activity.homeSortPosition = 0;
			// -1 leaves no row selected in the sort list.
			activity.sortAdapter.setSelected(-1);
			activity.hideFilters(true);
		} else {
			// Any other click toggles the panel, as the category and merchant controls do.
			if (View.GONE == activity.sortPanel.getVisibility()) {
				activity.hideFilters(false);
				StatUtils.onPageStart(activity.getSortFilterTag());
				activity.sortPanel.setVisibility(View.VISIBLE);
				activity.sortPanel.setAnimation(activity.titleInAnimation);
				// Called after the panel is visible and has its animation, and before that
				// animation starts.
				activity.scheduleFilterHide(activity.sortAdapter.getCount());
				activity.titleInAnimation.start();
				activity.categorySelectedIcon.setVisibility(View.INVISIBLE);
				activity.merchantSelectedIcon.setVisibility(View.INVISIBLE);
				activity.sortSelectedIcon.setVisibility(View.VISIBLE);
			} else {
				activity.hideFilters(true);
			}
			// A category or merchant arrow is pointed down only while its filter state is 0; other
			// states keep their arrow as it is.
			if (0 == activity.categoryFilterState) {
				activity.categoryArrow.setImageResource(R.drawable.common_down_arrow);
			}
			if (0 == activity.merchantFilterState) {
				activity.merchantArrow.setImageResource(R.drawable.common_down_arrow);
			}
		}

		// The arrow points up only while the panel is open and the default sort is chosen.
		if (1 == activity.homeSortId) {
			// After a reset, homeSortId is already 1 here, so the arrow is set once more from the
			// panel's visibility after hideFilters.
			if (View.GONE == activity.sortPanel.getVisibility()) {
				activity.sortArrow.setImageResource(R.drawable.common_down_arrow);
			} else {
				activity.sortArrow.setImageResource(R.drawable.common_up_arrow);
			}
		}

		// Runs for every click, after all the state above is updated.
		AppUtil.getCollectionManager().getMainFragment().refreshAfterFade(v, needUpdate);
	}
}
