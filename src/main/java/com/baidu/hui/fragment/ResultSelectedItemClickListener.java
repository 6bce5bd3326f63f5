/*
 * Opens the detail screen for a tapped row in the selected results list, looking up the item by
 * its position in dataManager's ID list.
 */
package com.baidu.hui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.hui.activity.DetailFragmentContainerActivity;
import com.baidu.hui.customview.CheapItemView;
import com.baidu.hui.green.HuiItem;
import com.baidu.hui.util.ImageOptions;

class ResultSelectedItemClickListener implements AdapterView.OnItemClickListener{
	final ResultSelectedFragment fragment;
	
	ResultSelectedItemClickListener(ResultSelectedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.reportPageView();
        // The tapped row must be a CheapItemView; its current drawable is stored as the
        // placeholder before the detail arguments are built.
        ImageOptions.setPlaceholder(((CheapItemView) view).getItemImageDrawable());
        // The adapter position indexes dataManager's ID list, which is the same list handed to
        // selectedAdapter through setIds, so the two must stay in the same order.
        Long huiItemId = fragment.dataManager.getHuiItemSetIds().get(position);
        HuiItem huiItem = fragment.dataManager.getHuiItem(huiItemId);
        Bundle bundle;
        int indexType;
        // Item types 3 and 4 open ExpDetailFragment with index type 2; every other type opens
        // ItemDetailFragment with index type 1.
        if (huiItem.getItemType() >= 3 && huiItem.getItemType() <= 4) {
            bundle = ExpDetailFragment.buildArguments(huiItem);
            indexType = 2;
        } else {
            bundle = ItemDetailFragment.buildArgumentsFromItem(huiItem);
            indexType = 1;
        }
        // Hosts other than DetailFragmentContainerActivity show nothing, though reportPageView
        // has already run.
        if (fragment.getActivity() instanceof DetailFragmentContainerActivity) {
            ((DetailFragmentContainerActivity) fragment.getActivity()).showDetailFragment(
                    bundle, indexType);
        }
    }
}
